/*
 * Rewrites the authority of a given URI into two addresses, sends a request built with both, and
 * reports the outcome together with the first address to a listener. run() splits the authority on
 * a decoded separator and drops the first part if it equals either of two decoded values. It then
 * rejoins the remaining parts and builds both addresses with a decoded scheme and path. An empty
 * response body counts as a failure.
 */
package com.applovin.impl.mediation.debugger.tasks;

import android.net.Uri;
import android.text.TextUtils;

import com.applovin.impl.sdk.e.d_2;
import com.applovin.impl.sdk.task.w_2;
import com.applovin.impl.sdk.n_2;
import com.applovin.impl.sdk.network.c_2;
import com.applovin.impl.sdk.x_2;

import strings.StringDecoder;

import java.util.ArrayList;
import java.util.Arrays;

public class UriRedirectTask extends d_2 {

    private final UriRedirectListener listener;
    private final String uriString;
    /**
     * Not final: it is set in run() before the task is submitted and is read by both callbacks
     * when they report.
     */
    private String redirectUrl;

    public interface UriRedirectListener {
        void onSuccess(final String uri, final String url);

        void onFailure(final com.applovin.impl.mediation.debugger.a_2.b_2 errorCode, final String url);
    }

    public UriRedirectTask(final n_2 sdk, final String uri, final UriRedirectListener listener) {
        super(StringDecoder.decode("", ""), sdk);

        uriString = uri;
        this.listener = listener;
    }

    @Override
    public void run() {
        Uri nativeExternalUri = Uri.parse(uriString);
        // A URI without an authority gives null here, and the split below then throws.
        String nativeExternalUrlString = nativeExternalUri.getAuthority();
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size, and
        // remove(0) on it would throw UnsupportedOperationException.
        ArrayList<String> nativeExternalUrlParts = new ArrayList<>(Arrays.asList(nativeExternalUrlString.split(StringDecoder.decode("", ""))));
        if (nativeExternalUrlParts.size() > 0) {
            String first = nativeExternalUrlParts.get(0);
            // Example: parts [A, B, C], where A equals either decoded value, become [B, C] and are
            // rejoined below with the join separator; otherwise all parts are kept.
            if (StringDecoder.decode("", "").equals(first) || StringDecoder.decode("", "").equals(first)) {
                nativeExternalUrlParts.remove(0);
            }
        }
        nativeExternalUrlString = TextUtils.join(StringDecoder.decode("", ""), nativeExternalUrlParts);
        Uri nativeExternalUrl = new Uri.Builder()
                .scheme(StringDecoder.decode("", ""))
                .authority(nativeExternalUrlString)
                .appendPath(StringDecoder.decode("", ""))
                .build();
        Uri nativeExternalUrlBackup = new Uri.Builder()
                .scheme(StringDecoder.decode("", ""))
                .authority(nativeExternalUrlString)
                .appendPath(StringDecoder.decode("", ""))
                .build();

        final c_2 request = c_2.F(sdk)
                .db(StringDecoder.decode("", ""))
                .da(nativeExternalUrl.toString())
                .dc(nativeExternalUrlBackup.toString())
                .ad("")
                .aU(false)
                .Jd();

        redirectUrl = nativeExternalUrl.toString();
        if (x_2.FL()) {
            logger.f(tag, StringDecoder.decode("", "") + redirectUrl);
        }

        final w_2<String> postbackTask = new w_2<String>(request, sdk) {

            @Override
            public void a(final String url, final int statusCode, final String message, final String responseJSON) {
                if (x_2.FL())
                    logger.i(tag, StringDecoder.decode("", "") + message + StringDecoder.decode("", "") + statusCode);

                listener.onFailure(com.applovin.impl.mediation.debugger.a_2.b_2.aot, redirectUrl);
            }

            @Override
            public void a(final String url, final String uri, final int statusCode) {
                // The response body arrives as uri. An empty body fails with the same code as a
                // transport failure, and a non-empty body is passed to onSuccess with the first
                // address.
                if (TextUtils.isEmpty(uri)) {
                    if (x_2.FL())
                        logger.i(tag, StringDecoder.decode("", ""));

                    listener.onFailure(com.applovin.impl.mediation.debugger.a_2.b_2.aot, redirectUrl);
                } else {
                    if (x_2.FL())
                        logger.f(tag, StringDecoder.decode("", ""));

                    listener.onSuccess(uri, redirectUrl);
                }
            }
        };

        sdk.Cj().b(postbackTask);
    }
}
