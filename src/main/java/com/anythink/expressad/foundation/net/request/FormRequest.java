/*
 * Builds a multipart form POST. prepare adds a header whose value includes the boundary. getBody
 * renders the plain params as boundary-delimited text fields. writeBody streams each FormPart as a
 * part header, its data and a trailing CRLF, then ends with a closing boundary line. writeBody
 * reports upload progress to the listener and closes the output stream when done. Replies are
 * decoded as a String in the charset named by HeaderUtils.getCookieValue. The only constructor is
 * private.
 */
package com.anythink.expressad.foundation.net.request;

import com.anythink.expressad.foundation.net.NetCallback;
import com.anythink.expressad.foundation.net.NetResponse;
import com.anythink.expressad.foundation.net.Request;
import com.anythink.expressad.foundation.core.net.error.ErrorInfo;
import com.anythink.expressad.foundation.net.part.FormPart;
import com.anythink.expressad.foundation.request.executor.NetRawResponse;
import com.anythink.expressad.foundation.net.util.HeaderUtils;
import strings.StringDecoder;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 默认post表单请求  【multipart/form-data】
 */
public class FormRequest extends Request<String> {
    private static String tag;
    /**
     * One boundary value per instance is shared by prepare, getBody and writeBody. The header and
     * both bodies must agree on it, or the parts cannot be split apart.
     */
    private String boundary = StringDecoder.decode("", "");
    private FormPart[] formParts;
    private Map<String, String> params;

    static {
        tag = StringDecoder.decode("", "");
        tag = "";
    }

    private FormRequest(int method, String url, Map<String, String> params, FormPart[] formParts, NetCallback<String> listener) {
        super(method, url, listener);
        this.params = params;
        this.formParts = formParts;
    }

    @Override
    public final NetResponse<String> parseNetworkResponse(NetRawResponse response) {
        try {
            // An unsupported charset name becomes error code 8 instead of an exception.
            String str = new String(response.data, HeaderUtils.getCookieValue(response.headers));
            return NetResponse.success(str, response);
        } catch (UnsupportedEncodingException e) {
            e.getMessage();
            return NetResponse.error(new ErrorInfo(8, response));
        }
    }

    @Override
    public final void writeBody(OutputStream out) {
        // Precondition: the caller must pass a DataOutputStream; any other stream type throws
        // ClassCastException here.
        DataOutputStream dos = (DataOutputStream)out;
        FormPart[] parts;
        try {
            // A null formParts skips every part and goes straight to the closing boundary line.
            if (!(this.formParts == null || (parts = this.formParts) == null)) {
                for (FormPart formPart : parts) {
                    // Each part header is a boundary line ending in CRLF, then text holding the
                    // field name and part name, then text holding the content type, then a blank
                    // line before the data.
                    dos.write(new StringBuilder(new StringBuilder(new StringBuilder(StringDecoder.decode("", "")).append(this.boundary).append("\r\n").toString())).append(new StringBuilder(StringDecoder.decode("", "")).append(formPart.getFieldName()).append(StringDecoder.decode("", "")).append(formPart.getName()).append(StringDecoder.decode("", "")).toString()).append(new StringBuilder(StringDecoder.decode("", "")).append(formPart.getContentType()).append("\r\n\r\n").toString()).toString().getBytes());
                    // A stream-backed part is copied in 1024-byte chunks and its stream is closed
                    // at end of input. A byte-backed part is written in a single call.
                    if (formPart.getStream() != null) {
                        byte[] buffer = new byte[1024];
                        int totalSize = 0;
                        while (true) {
                            int length = formPart.getStream().read(buffer);
                            if (length != -1) {
                                dos.write(buffer, 0, length);
                                totalSize += length;
                                NetCallback<String> netCallback = this.listener;
                                if (netCallback != null) {
                                    // totalSize restarts at 0 for each part, so progress is per
                                    // part. For example, a 3000-byte file read in full buffers
                                    // reports 1024, 2048 and then 3000 against the part's declared
                                    // size.
                                    netCallback.onProgress(formPart.getSize(), totalSize);
                                }
                            } else {
                                formPart.getStream().close();
                                break;
                            }
                        }
                    } else {
                        dos.write(formPart.getBytes(), 0, formPart.getBytes().length);
                    }
                    dos.write("\r\n".getBytes());
                }
            }
            // The closing boundary line is written even when there are no parts.
            dos.writeBytes(new StringBuilder(StringDecoder.decode("", "")).append(this.boundary).append(StringDecoder.decode("", "")).toString());
            dos.flush();
        } catch (IOException e) {
            e.getMessage();
            // An I/O failure goes to the listener as error code 2 instead of being thrown. The
            // finally block still closes the stream.
            this.listener.onError(new ErrorInfo(2, null));
        } finally {
            try {
                dos.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    public final byte[] getBody() {
        StringBuilder stringBuilder = new StringBuilder();
        // params must be non-null. Each entry becomes a boundary line, a header line built around
        // the key, then the value and CRLF. The text is encoded with String.getBytes() and the
        // platform default charset.
        for (Map.Entry<String, String> entry : this.params.entrySet()) {
            stringBuilder.append(StringDecoder.decode("", ""));
            stringBuilder.append(this.boundary);
            stringBuilder.append("\r\n");
            stringBuilder.append(new StringBuilder(StringDecoder.decode("", "")).append(entry.getKey()).append(StringDecoder.decode("", "")).toString());
            stringBuilder.append(entry.getValue());
            stringBuilder.append("\r\n");
        }
        return stringBuilder.toString().getBytes();
    }

    @Override
    public final void prepare() {
        // The base preparation runs first, and the boundary header is then added through
        // addHeaders.
        super.prepare();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(StringDecoder.decode("", ""), new StringBuilder(StringDecoder.decode("", "")).append(this.boundary).toString());
        addHeaders(hashMap);
    }
}
