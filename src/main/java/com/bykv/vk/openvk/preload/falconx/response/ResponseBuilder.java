/*
 * Wraps a stream and a header map into a WebView resource response, returning null when the stream
 * is null or when building throws. One header is read, with a second key tried when the first
 * value is null or empty. If that value contains a decoded marker, the response gets status 200
 * and a reason phrase through the full constructor. Otherwise the plain constructor is used and
 * the headers are attached afterwards.
 */
package com.bykv.vk.openvk.preload.falconx.response;

import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import strings.StringDecoder;

import java.io.InputStream;
import java.util.Map;

public final class ResponseBuilder {
   public static WebResourceResponse buildResponse(InputStream stream, Map<String, String> headers) {
      WebResourceResponse response;
      if (stream != null) {
         try {
            // A null header map throws here, and the catch below turns that into a null result.
            String firstValue = (String)headers.get(StringDecoder.decode("", ""));
            String value = firstValue;
            if (TextUtils.isEmpty(firstValue)) {
               value = (String)headers.get(StringDecoder.decode("", ""));
            }

            boolean matches;
            if (value != null) {
               matches = value.contains(StringDecoder.decode("", ""));
            } else {
               matches = false;
            }

            if (matches) {
               // MIME type and encoding stay null in both branches.
               response = new WebResourceResponse((String)null, (String)null, 200, StringDecoder.decode("", ""), headers, stream);
               return response;
            }

            WebResourceResponse plainResponse = new WebResourceResponse((String)null, (String)null, stream);
            plainResponse.setResponseHeaders(headers);
            response = plainResponse;
         } catch (Throwable t) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            return null;
         }
      } else {
         response = null;
      }

      return response;
   }
}
