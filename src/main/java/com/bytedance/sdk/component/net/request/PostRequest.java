/*
 * Sends an HTTP POST through a client built from a ClientConfig, either asynchronously with a
 * listener or blocking with a returned result. Callers first store a RequestBody in the shared
 * body field through a setBody overload or setBodyCompressed, and also need the inherited url set.
 * Both send paths check url and body, apply the inherited headers and tag, post, then copy the
 * response headers into a map, read the body in one of three modes and wrap everything in an
 * HttpResponse. execute reports problems as failing HttpResponse objects, while enqueue routes
 * them to the listener's onFailure.
 */
package com.bytedance.sdk.component.net.request;

import android.text.TextUtils;

import com.bytedance.sdk.component.http.client.Call;
import com.bytedance.sdk.component.http.client.Callback;
import com.bytedance.sdk.component.http.client.ClientConfig;
import com.bytedance.sdk.component.http.client.Headers;
import com.bytedance.sdk.component.http.client.MediaType;
import com.bytedance.sdk.component.http.client.Request;
import com.bytedance.sdk.component.http.client.RequestBody;
import com.bytedance.sdk.component.http.client.RequestHolder;
import com.bytedance.sdk.component.http.client.Response2;
import com.bytedance.sdk.component.http.client.internal.CharsetUtil;
import com.bytedance.sdk.component.net.HttpResponse;
import com.bytedance.sdk.component.net.callback.DownloadListener2;
import com.bytedance.sdk.component.download.log.HeaderUtils;
import com.bytedance.sdk.component.net.utils.NetLogger;
import com.bytedance.sdk.component.utils.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

public class PostRequest extends AbstractCacheLoader {
  /**
   * Stays null until a setBody variant runs; while null, enqueue and execute fail without sending
   * anything.
   */
  public RequestBody body = null;

  public PostRequest(ClientConfig config) {
    super(config);
  }

  public void setBody(String body) {
    // A null or empty string is swapped for a fixed default text, so the body is never built from
    // null.
    if (TextUtils.isEmpty(body)) {
      body = a2.a_2.k("", "");
    }
    this.body = RequestBody.create(MediaType.parse(a2.a_2.k("", "")), body);
  }

  public void setBody(JSONObject body) {
    // Starts as the same fixed default and is replaced by the JSON serialization only when an
    // object is given.
    String str = a2.a_2.k("", "");
    if (body != null) {
      str = body.toString();
    }
    this.body = RequestBody.create(MediaType.parse(a2.a_2.k("", "")), str);
  }

  public RequestBody getBody() {
    return body;
  }

  /**
   * The caller chooses the media type here; setBodyCompressed uses this overload for the gzip
   * bytes.
   */
  public void setBody(String mediaType, byte[] body) {
    this.body = RequestBody.create(MediaType.parse(mediaType), body);
  }

  /**
   * Returns as soon as the call is queued; the outcome reaches the listener later from the
   * client's Callback, on whatever thread the client uses.
   */
  public void enqueue(DownloadListener2 listener) {
    try {
      final Request.Builder req = new Request.Builder();
      if (TextUtils.isEmpty(url)) {
        listener.onFailure(this, new IOException(a2.a_2.k("", "")));
        return;
      }
      req.url(url);
      // The field is read once, so the null check and post(body) use the same object.
      final RequestBody body = this.body;
      if (body == null) {
        if (listener != null) {
          listener.onFailure(this, new IOException(a2.a_2.k("", "")));
        }
        return;
      }
      // Headers and tag are applied only after both checks pass, so a rejected request builds
      // nothing further.
      applyHeaders(req);
      req.tag(getTag());
      final Request request = req.post(body).build();
      client.newCall(request).enqueue(new Callback() {
        @Override
        public void onFailure(Call call, IOException e1) {
          if (listener != null) {
            listener.onFailure(PostRequest.this, e1);
          }
        }

        @Override
        public void onResponse(Call call, Response2 response) throws IOException {
          if (listener != null) {
            if (response == null) {
              listener.onFailure(
                  PostRequest.this, new IOException(a2.a_2.k("", "")));
              return;
            }
            HttpResponse httpResponse = null;
            IOException er = null;
            try {
              // Each header name keeps one value: HashMap.put replaces, so for "X: a" then "X: b"
              // the map ends with X = "b".
              Map<String, String> hd = new HashMap<>();

              Headers heads = response.headers();
              if (heads != null) {
                for (int i = 0; i < heads.size(); i++) {
                  String key = heads.name(i);
                  String value = heads.value(i);
                  hd.put(key, value);
                  // also store a lower-cased copy of the matching header's value
                  if (key != null
                      && key.equalsIgnoreCase(a2.a_2.k("", ""))) {
                    hd.put(
                        a2.a_2.k("", ""),
                        value == null ? "" : value.toLowerCase());
                  }
                }
              }
              // Three read modes: with the marker the body is kept only as bytes and the text is
              // null; with keepRawBytes both bytes and decoded text are kept; otherwise only text
              // from string(). Each branch reads the body exactly once.
              if (HeaderUtils.containsMarker(hd)) {
                byte[] data = response.body().bytes();
                httpResponse =
                    new HttpResponse(
                        response.isSuccessful(),
                        response.code(),
                        response.message(),
                        hd,
                        null,
                        response.sentRequestAtMillis(),
                        response.receivedResponseAtMillis());
                httpResponse.setBodyBytes(data);
              } else if (keepRawBytes) {
                byte[] data = response.body().bytes();
                // The charset comes from the body's content type, falling back to
                // CharsetUtil.DEFAULT_CHARSET when the type is missing, has no charset or throws.
                String body = new String(data, getCharset(getMediaType(response.body())));
                httpResponse =
                    new HttpResponse(
                        response.isSuccessful(), response.code(), response.message(), hd, body,
                        response.sentRequestAtMillis(), response.receivedResponseAtMillis());
                httpResponse.setBodyBytes(data);
              } else {
                httpResponse =
                    new HttpResponse(
                        response.isSuccessful(),
                        response.code(),
                        response.message(),
                        hd,
                        response.body().string(),
                        response.sentRequestAtMillis(),
                        response.receivedResponseAtMillis());
              }
              attachResponse(httpResponse, response);
            } catch (Throwable err) {
              // Any throwable while reading becomes an IOException wrapping it. If it is thrown in
              // attachResponse, httpResponse is already set and onResponse still runs.
              er = new IOException(err);
            }
            if (httpResponse != null) {
              listener.onResponse(PostRequest.this, httpResponse);
            } else {
              listener.onFailure(
                  PostRequest.this,
                  er == null ? new IOException(a2.a_2.k("", "")) : er);
            }
          }
        }
      });
    } catch (Throwable ex) {
      ex.printStackTrace();
      // Errors while building or queuing the request reach onFailure with only the message; the
      // original cause is not attached.
      listener.onFailure(this, new IOException(ex.getMessage()));
    }
  }

  /**
   * Blocks the calling thread until the client returns, and never throws: failures come back as an
   * HttpResponse with isSuccessful false. Returns null if the client yields a null response.
   */
  public HttpResponse execute() {
    try {
      final Request.Builder req = new Request.Builder();
      if (TextUtils.isEmpty(url)) {
        NetLogger.log(a2.a_2.k("", ""), a2.a_2.k("", ""));
        // Code 5000 marks a request rejected before sending, with both timestamps fixed at 1L and
        // no headers.
        return new HttpResponse(
            false, 5000, a2.a_2.k("", ""), null, a2.a_2.k("", ""),
            1L, 1L);
      }
      req.url(url);
      final RequestBody body = this.body;
      if (body == null) {
        NetLogger.log(a2.a_2.k("", ""), a2.a_2.k("", ""));
        return new HttpResponse(
            false, 5000, a2.a_2.k("", ""), null, a2.a_2.k("", ""),
            1L, 1L);
      }
      applyHeaders(req);
      req.tag(getTag());

      final Request request = req.post(body).build();
      // Blocks until the server answers or the client raises an error, which the outer catch turns
      // into code 5001.
      Response2 response = client.newCall(request).execute();
      HttpResponse httpResponse = null;
      if (response != null) {
        Map<String, String> hd = new HashMap<>();

        Headers heads = response.headers();
        if (heads != null) {
          for (int i = 0; i < heads.size(); i++) {
            String key = heads.name(i);
            String value = heads.value(i);
            hd.put(key, value);
            // also store a lower-cased copy of the matching header's value
            if (key != null
                && key.equalsIgnoreCase(a2.a_2.k("", ""))) {
              hd.put(
                  a2.a_2.k("", ""),
                  value == null ? "" : value.toLowerCase());
            }
          }
        }
        if (HeaderUtils.containsMarker(hd)) {
          byte[] data = response.body().bytes();
          httpResponse =
              new HttpResponse(
                  response.isSuccessful(),
                  response.code(),
                  response.message(),
                  hd,
                  null,
                  response.sentRequestAtMillis(),
                  response.receivedResponseAtMillis());
          httpResponse.setBodyBytes(data);
        } else if (keepRawBytes) {
          byte[] data = response.body().bytes();
          String body1 = new String(data, getCharset(getMediaType(response.body())));
          httpResponse =
              new HttpResponse(
                  response.isSuccessful(), response.code(), response.message(), hd, body1,
                  response.sentRequestAtMillis(), response.receivedResponseAtMillis());
          httpResponse.setBodyBytes(data);
        } else {
          httpResponse =
              new HttpResponse(
                  response.isSuccessful(),
                  response.code(),
                  response.message(),
                  hd,
                  response.body().string(),
                  response.sentRequestAtMillis(),
                  response.receivedResponseAtMillis());
        }
        // Copies the client response's extra data onto the result, as in enqueue.
        attachResponse(httpResponse, response);
      }
      return httpResponse;
    } catch (Throwable e) {
      // Catches everything, including body-read and charset errors, so the caller always gets an
      // object; the message may be null when the throwable has none.
      return new HttpResponse(false, 5001, e.getMessage(), null, a2.a_2.k("", ""), 1L, 1L);
    }
  }

  /**
   * With comp set, the text is gzipped, stored as a byte body under a fixed media type and a
   * matching header is added; otherwise it takes the plain setBody(String) path.
   */
  public void setBodyCompressed(final String str, final boolean comp) {
    if (comp) {
      byte[] bodyGZIP = gzip(str);
      setBody(a2.a_2.k("", ""), bodyGZIP);
      setHeaders(a2.a_2.k("", ""), a2.a_2.k("", ""));
    } else {
      setBody(str);
    }
  }

  /**
   * Returns null for null or empty input; otherwise the bytes of str in a fixed charset,
   * gzip-compressed in memory.
   */
  private byte[] gzip(String str) {
    if (str == null || str.length() == 0) {
      return null;
    }
    byte[] result = new byte[0];
    ByteArrayOutputStream out = null;
    OutputStream gzip = null;
    try {
      out = new ByteArrayOutputStream();
      gzip = new GZIPOutputStream(out);
      gzip.write(str.getBytes(a2.a_2.k("", "")));
    } catch (IOException e) {
      Logger2.e(a2.a_2.k("", ""), e.toString());
    } finally {
      if (gzip != null) {
        try {
          // Closing the GZIPOutputStream writes the gzip trailer, so it must happen before
          // out.toByteArray() or the data would be cut short.
          gzip.close();
        } catch (IOException e) {
          Logger2.e(a2.a_2.k("", ""), e.toString());
        }
      }
      if (out != null) {
        // Reached even after a write error, in which case the result holds whatever the closed
        // gzip stream had emitted.
        result = out.toByteArray();
        try {
          out.close();
        } catch (IOException e) {
          Logger2.e(a2.a_2.k("", ""), e.toString());
        }
      }
    }
    return result;
  }

  /**
   * A null type or a parsing exception both give CharsetUtil.DEFAULT_CHARSET, so decoding always
   * has a charset.
   */
  private Charset getCharset(MediaType t) {
    try {
      return t != null ? t.charset(CharsetUtil.DEFAULT_CHARSET) : CharsetUtil.DEFAULT_CHARSET;
    } catch (Exception e) {
      return CharsetUtil.DEFAULT_CHARSET;
    }
  }

  /**
   * Any exception, including a null body, is turned into a null type, which getCharset maps to the
   * default charset.
   */
  private MediaType getMediaType(RequestHolder body) {
    try {
      return body.contentType();
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Does nothing unless both objects are present; otherwise the client response's extra() value is
   * set on the result.
   */
  private void attachResponse(HttpResponse rsp, Response2 ory) {
    if ((rsp != null) && (ory != null)) {
      rsp.setExtra(ory.extra());
    }
  }

}
