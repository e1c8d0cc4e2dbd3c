/*
 * Parses a page URL through a chain of `ItemParser` steps: a text selected for the URL, the URL's
 * cookies, the fetched page content, two values found in that content, and a resolved token. It
 * then builds a request URL, sends it synchronously through the `ItemParser`'s OkHttp client with
 * cookie, agent, referer-style and token headers, and hands the body to `parseItemsAndNotify`. Any
 * blank step throws and is caught, which clears `lastUrl`. `ListHandler`, given to the
 * `ItemParser`, passes a parsed item list to `querySize` with a `ResultCallback`.
 */
package app.video.parser;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import okhttp3.Request;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import app.consent.CookieHelper;
import app.media.ItemParser;
import app.model4.FileInfo;
import okhttp3.ResponseBody;
import okhttp3.OkHttpClient;
import java.util.List;
import strings.StringDecoder;
import useragent.UserAgent;
import kotlin.Unit;
import kotlin.Pair;
import kotlin.jvm.internal.Lambda;

public final class RemoteParser extends BaseParser {

    /**
     * This is the URL of the last parse started, or "" after a failure, which lets any URL
     * through.
     */
    public String lastUrl = "";

    public RemoteParser(int i) {
        super(null);
    }

    @Override
    public final Object parseHtmlCore(String html, String url, String extra, Continuation<? super Unit> continuation) {
        // Skip a URL that is the same as the one parsed last
        if (StringsKt.isBlank(lastUrl) || !Intrinsics.areEqual(lastUrl, url)) {
            // It is set before the work starts, so a second call with the same URL while this one
            // runs is skipped.
            lastUrl = url;

            // This `ItemParser` carries a `ListHandler` bound to this URL for the items it parses.
            ItemParser tempParser = new ItemParser(new ListHandler(url));
            
            StringDecoder.decode("", "");
            
            try {
                String regexCookies = ItemParser.selectText(url);
                if (StringsKt.isBlank(regexCookies)) throw new Exception(StringDecoder.decode("", ""));
                
                int i = CookieHelper.STABLE;
                String cookieString = CookieHelper.getCookies(url);

                // The page content comes from the html argument, not from the URL.
                String content = tempParser.fetchPageText(html);
                if (StringsKt.isBlank(content)) throw new Exception(StringDecoder.decode("", ""));

                String regexKey1 = ItemParser.findTaggedGroup(content);
                if (StringsKt.isBlank(regexKey1)) throw new Exception(StringDecoder.decode("", ""));

                String regexKeyValue = ItemParser.findLastMatchValue(content);
                if (StringsKt.isBlank(regexKeyValue)) throw new Exception(StringDecoder.decode("", ""));

                // The pair holds the token and a flag that chooses which header carries it.
                Pair tokenData = tempParser.resolveToken(regexKeyValue, cookieString);
                String token = (String) tokenData.getFirst();
                boolean isHtml = ((Boolean) tokenData.getSecond()).booleanValue();

                if (StringsKt.isBlank(token)) {
                    // The exception message includes the flag, and like every other throw here it
                    // lands in the catch below.
                    throw new Exception(StringDecoder.decode("", "") + isHtml + StringDecoder.decode("", ""));
                }
                
                String targetUrl = ItemParser.buildRequestUrl(regexCookies, regexKey1);
                
                if (StringsKt.isBlank(targetUrl)) throw new Exception(StringDecoder.decode("", ""));

                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(targetUrl);
                
                requestBuilder.addHeader(StringDecoder.decode("", ""), cookieString);
                requestBuilder.addHeader(StringDecoder.decode("", ""), UserAgent.buildUserAgent());
                
                String refHeader = StringDecoder.decode("", "") + regexKeyValue;
                requestBuilder.addHeader(StringDecoder.decode("", ""), refHeader);
                
                // The two header names are chosen by the flag; the token value is the same either
                // way.
                if (isHtml) {
                    requestBuilder.addHeader(StringDecoder.decode("", ""), token);
                } else {
                    requestBuilder.addHeader(StringDecoder.decode("", ""), token);
                }
                
                Request request = requestBuilder.build();
                // `execute()` is synchronous and blocks the calling thread until the response
                // arrives.
                ResponseBody responseBody = ((OkHttpClient) tempParser.client.getValue()).newCall(request).execute().body();
                
                String bodyString;
                // A missing body is treated as an empty string.
                if (responseBody == null || (bodyString = responseBody.string()) == null) {
                    bodyString = "";
                }
                
                StringDecoder.decode("", "");

                tempParser.parseItemsAndNotify(bodyString, url);

            } catch (Exception e) {
                StringDecoder.decode("", "");
                e.toString();
                // A failed parse is not kept as the last one, so the same URL can be tried again
                lastUrl = "";
            }

            return Unit.INSTANCE;
        }
        // The same URL as the last parse: nothing is fetched or reported.
        return Unit.INSTANCE;
    }

    public RemoteParser() {
        this(0);
    }

    @Override
    public final Unit loadResource(String filterFormat, String listType) {
        return Unit.INSTANCE;
    }

    // Receives the parsed item list and hands it on for size lookup
    final class ListHandler extends Lambda implements Function1 {
        private final String url;

        ListHandler(String url) {
            super(1);
            this.url = url;
        }

        @Override
        public final Object invoke(Object obj) {
            List<FileInfo> items = (List) obj;
            RemoteParser parser = RemoteParser.this;
            // The size lookup gets the list together with a `ResultCallback` for this URL.
            parser.querySize(items, new ResultCallback(parser, url, items));
            return Unit.INSTANCE;
        }
    }
}
