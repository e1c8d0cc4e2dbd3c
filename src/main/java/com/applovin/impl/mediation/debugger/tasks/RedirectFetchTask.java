/*
 * Requests an address that ends with a session value and searches the response text for the first
 * match of a decoded regular expression. The match, or a failure, is reported to the listener.
 * run() takes the session value from one of two sources, builds the request and submits a task.
 * Only a found match reaches onUrlFound.
 */
package com.applovin.impl.mediation.debugger.tasks;

import android.text.TextUtils;

import com.applovin.impl.sdk.e.d_2;
import com.applovin.impl.sdk.task.w_2;
import com.applovin.impl.sdk.n_2;
import com.applovin.impl.sdk.network.c_2;
import com.applovin.impl.sdk.x_2;

import app.util.AppUtils;
import strings.StringDecoder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RedirectFetchTask extends d_2 {

    public interface RedirectListener {
        void onUrlFound(final String url);
        void onFailure(final com.applovin.impl.mediation.debugger.a_2.b_2 errorCode);
    }

    private final RedirectListener listener;

    public RedirectFetchTask(final n_2 sdk, final RedirectListener listener) {
        super(StringDecoder.decode("", ""), sdk);

        this.listener = listener;
    }

    @Override
    public void run() {
        final String sessionId;
        if (sdk.Cr() != null) {
            sessionId = String.valueOf(sdk.Cq().EH().EL());
        } else {
            // A missing map entry becomes the text "null" and is still appended to the address
            // below.
            sessionId = String.valueOf(sdk.Co().Dx().get(StringDecoder.decode("", "")));
        }
        if (x_2.FL())
            AppUtils.logMessage("", "", new StringBuilder(), sessionId, logger, tag);

        final c_2 request = c_2.F(sdk)
                .db(StringDecoder.decode("", ""))
                .da(StringDecoder.decode("", "") + sessionId)
                .ad("")
                .aU(false)
                .Jd();
        // A transport failure, an empty body and a body without a match all report the same error
        // code, so the listener cannot tell them apart.
        w_2<String> postbackTask = new w_2<String>(request, sdk) {
            @Override
            public void a(final String url, final int statusCode, final String message, final String result) {
                if (x_2.FL()) {
                    logger.i(tag, StringDecoder.decode("", "") + message + StringDecoder.decode("", "") + statusCode);
                }
                listener.onFailure(com.applovin.impl.mediation.debugger.a_2.b_2.aos);
            }

            @Override
            public void a(final String url, final String result, final int statusCode) {
                if (TextUtils.isEmpty(result)) {
                    if (x_2.FL()) this.logger.i(this.tag, StringDecoder.decode("", ""));
                    listener.onFailure(com.applovin.impl.mediation.debugger.a_2.b_2.aos);
                    return;
                }

                Pattern pattern = Pattern.compile(StringDecoder.decode("", ""));
                Matcher matcher = pattern.matcher(result);
                // The pattern is compiled again for each response; find() takes the first match,
                // and group() returns the whole matched text, not a capture group.
                if (matcher.find()) {
                    String nativeExternalUrl = matcher.group();
                    if (x_2.FL()) AppUtils.logMessage("", "", new StringBuilder(), nativeExternalUrl, this.logger, this.tag);
                    listener.onUrlFound(nativeExternalUrl);
                } else {
                    if (x_2.FL()) this.logger.i(this.tag, StringDecoder.decode("", ""));
                    listener.onFailure(com.applovin.impl.mediation.debugger.a_2.b_2.aos);
                }
            }
        };
        sdk.Cj().b(postbackTask);
    }
}
