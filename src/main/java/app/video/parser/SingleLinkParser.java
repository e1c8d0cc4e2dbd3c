/*
 * Scans the page for elements matching a decoded selector and keeps the first one whose decoded
 * attribute holds a non-blank value starting with a decoded prefix, turning it into a single
 * FileInfo. The list, holding one entry or none, goes to querySize, whose callback reports it
 * through callOnResult without wrapWithSummary.
 */
package app.video.parser;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import app.model4.FileInfo;
import app.handler.ResultHandler;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.text.StringsKt;

import strings.StringDecoder;

import kotlin.Unit;

public final class SingleLinkParser extends BaseParser {
    public SingleLinkParser(ResultHandler.ParseListener parseListener) {
        super(parseListener);
    }

    @Override
    public final Unit loadResource(String url, String content) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object parseHtmlCore(String html, final String url, String baseUrl, Continuation<? super Unit> continuation) {
        final ArrayList items = new ArrayList();
        try {
            // A parse or selection failure is swallowed, and the possibly empty list is still
            // reported below.
            Iterator<Element> it = Jsoup.parse(html).select(StringDecoder.decode("", "")).iterator();
            while (it.hasNext()) {
                Node node = it.next();
                if (node.hasAttr(StringDecoder.decode("", ""))) {
                    String link = node.attr(StringDecoder.decode("", ""));
                    if (!(link == null || StringsKt.isBlank(link))
                            && StringsKt.startsWith(link, StringDecoder.decode("", ""), false)) {
                        FileInfo fileInfo = new FileInfo();
                        fileInfo.hidden = false;
                        fileInfo.name = url;
                        fileInfo.path = link;
                        fileInfo.url = link;
                        fileInfo.size = 0L;
                        fileInfo.lastModified = 0L;
                        // The current time is placed between the decoded prefix and suffix, so
                        // titles differ from call to call.
                        fileInfo.title = StringDecoder.decode("", "") + System.currentTimeMillis()
                                + StringDecoder.decode("", "");
                        fileInfo.type = 0;
                        fileInfo.setPath("");
                        items.add(fileInfo);
                        // Stops at the first qualifying link, so there is never more than one
                        // item.
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }
        final class ResultAction extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                // The raw list is reported, with no summary wrapper around it.
                SingleLinkParser.this.callOnResult(url, items, true);
                return Unit.INSTANCE;
            }

            public ResultAction() {
                super(0);
            }
        }
        // Reporting happens even when no link was found.
        querySize(items, new ResultAction());
        return Unit.INSTANCE;
    }
}
