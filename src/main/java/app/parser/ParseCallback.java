/*
 * Handles the network response for one URL on behalf of a CacheResultForwarder that also serves as
 * the ResponseParser. onSuccess joins groups 3 and 4 of a decoded pattern match and passes the
 * text to parseBody, which queues images into parser.results. Whether or not the pattern matched,
 * the forwarder's onFinished then receives the url, the collected results, false and
 * resolveAgent's value. onFailed reports an empty list instead, and onCanceled reports nothing.
 */
package app.parser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.loader.CacheResultForwarder;
import app.model4.FileInfo;
import network.ParseResultCallback;
import strings.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ParseCallback implements ParseResultCallback {
    public final ResponseParser parser;
    public final String url;


    @Override
    public final void onSuccess(@NonNull String content, @Nullable String extra) {
        ResponseParser parser = this.parser;
        String url = this.url;
        Matcher matcher = Pattern.compile(StringDecoder.decode("", "")).matcher(content);
        if (matcher.find()) {
            try {
                // Parse errors are caught here, so onFinished below still runs with whatever was
                // queued before the failure.
                parser.parseBody(url, (matcher.group(3) + StringDecoder.decode("", "") + matcher.group(4)).trim());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            StringDecoder.decode("", "");
        }
        // results is never cleared by the parser, so it holds every item queued so far, not only
        // those from this response.
        ArrayList results = parser.results;
        String resolveAgent = parser.resolveAgent();
        ((CacheResultForwarder) parser).onFinished(url, results, false, resolveAgent);
    }

    @Override
    public final void onFailed(String message) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        String url = this.url;
        List<FileInfo> emptyList = Collections.emptyList();
        String resolveAgent = this.parser.resolveAgent();
        ((CacheResultForwarder) this.parser).onFinished(url, emptyList, false, resolveAgent);
    }

    @Override
    public final void onCanceled() {
    }

    public ParseCallback(CacheResultForwarder forwarder, String url) {
        // The forwarder is stored as its ResponseParser supertype; the casts back to
        // CacheResultForwarder in onSuccess and onFailed depend on this.
        this.parser = forwarder;
        this.url = url;
    }
}
