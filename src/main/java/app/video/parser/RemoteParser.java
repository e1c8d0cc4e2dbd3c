package app.video.parser;

import app.consent.CookieHelper;
import app.media.ItemParser;
import app.model4.FileInfo;
import ih.f0_2;
import ih.x_2;
import java.util.List;
import strings.StringDecoder;
import useragent.UserAgent;
import xf.z_2;

public final class RemoteParser extends BaseParser {

    public String lastUrl = "";

    public RemoteParser(int i) {
        super(null);
    }

    @Override
    public final Object parseHtmlCore(String html, String url, String extra, bg.d_2<? super z_2> continuation) {
        // Skip a URL that is the same as the one parsed last
        if (pg.n_2.w0(lastUrl) || !ig.l.a(lastUrl, url)) {
            lastUrl = url;

            ItemParser tempParser = new ItemParser(new ListHandler(url));
            
            StringDecoder.decode("", "");
            
            try {
                String regexCookies = ItemParser.selectText(url);
                if (pg.n_2.w0(regexCookies)) throw new Exception(StringDecoder.decode("", ""));
                
                int i = CookieHelper.defaultValue;
                String cookieString = CookieHelper.getCookie(url);

                String content = tempParser.fetchPageText(html);
                if (pg.n_2.w0(content)) throw new Exception(StringDecoder.decode("", ""));

                String regexKey1 = ItemParser.findNameByKey(content);
                if (pg.n_2.w0(regexKey1)) throw new Exception(StringDecoder.decode("", ""));

                String regexKeyValue = ItemParser.selectValue(content);
                if (pg.n_2.w0(regexKeyValue)) throw new Exception(StringDecoder.decode("", ""));

                xf.k tokenData = tempParser.resolveToken(regexKeyValue, cookieString);
                String token = (String) tokenData.n;
                boolean isHtml = ((Boolean) tokenData.t).booleanValue();

                if (pg.n_2.w0(token)) {
                    throw new Exception(StringDecoder.decode("", "") + isHtml + StringDecoder.decode("", ""));
                }
                
                String targetUrl = ItemParser.buildUrl(regexCookies, regexKey1);
                
                if (pg.n_2.w0(targetUrl)) throw new Exception(StringDecoder.decode("", ""));

                ih.z_2.a_2 requestBuilder = new ih.z_2.a_2();
                requestBuilder.i(targetUrl);
                
                requestBuilder.a(StringDecoder.decode("", ""), cookieString);
                requestBuilder.a(StringDecoder.decode("", ""), UserAgent.buildUserAgent());
                
                String refHeader = StringDecoder.decode("", "") + regexKeyValue;
                requestBuilder.a(StringDecoder.decode("", ""), refHeader);
                
                if (isHtml) {
                    requestBuilder.a(StringDecoder.decode("", ""), token);
                } else {
                    requestBuilder.a(StringDecoder.decode("", ""), token);
                }
                
                ih.z_2 request2 = requestBuilder.b();
                f0_2 responseBody = ((x_2) tempParser.client.getValue()).b(request2).execute().y;
                
                String bodyString;
                if (responseBody == null || (bodyString = responseBody.string()) == null) {
                    bodyString = "";
                }
                
                StringDecoder.decode("", "");

                tempParser.parseItemsAndNotify(bodyString, url);

            } catch (Exception e) {
                StringDecoder.decode("", "");
                e.toString();
            }

            return z_2.a;
        }
        return z_2.a;
    }

    public RemoteParser() {
        this(0);
    }

    @Override
    public final z_2 loadResource(String filterFormat, String listType) {
        return z_2.a;
    }

    // Receives the parsed item list and hands it on for size lookup
    final class ListHandler extends ig.m_2 implements hg.l {
        private final String url;

        ListHandler(String url) {
            super(1);
            this.url = url;
        }

        @Override
        public final Object invoke(Object obj) {
            List<FileInfo> items = (List) obj;
            RemoteParser parser = RemoteParser.this;
            parser.querySize(items, new ResultCallback2(parser, url, items));
            return z_2.a;
        }
    }
}
