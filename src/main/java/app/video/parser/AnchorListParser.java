/*
 * Turns an HTML page into a list of FileInfo items, one for each element of a chosen tag that has
 * a child carrying a usable link. parseHtmlCore reads page-level values once and hands them to
 * collectItems. collectItems walks the matching elements, makes each link absolute, takes a
 * quality label from the child's text through extractQualityLabel and builds the item with
 * buildItem. If the first tag name yields nothing, a second tag name is tried on the same list.
 * The list is then sorted and passed to querySize, whose callback reports it through callOnResult
 * wrapped by wrapWithSummary.
 */
package app.video.parser;

import app.model4.FileInfo;
import app.tasks.UrlUtils;
import app.handler.ResultHandler;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;

import strings.StringDecoder;

import kotlin.Unit;

import org.jsoup.Jsoup;
import org.jsoup.helper.Validate;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Collector;
import org.jsoup.select.Elements;
import org.jsoup.select.Evaluator;

public final class AnchorListParser extends BaseParser {
    public AnchorListParser(ResultHandler.ParseListener parseListener) {
        super(parseListener);
    }

    /**
     * Applies a decoded regex to the element's trimmed text and keeps the part of capture group 1
     * before the first decoded delimiter. No match, a blank group or any exception gives "".
     */
    public static String extractQualityLabel(Element element) {
        try {
            String text = StringsKt.trim((CharSequence) element.text()).toString();
            Matcher matcher = Pattern.compile(StringDecoder.decode("", "")).matcher(text);
            if (matcher.find()) {
                String group = matcher.group(1);
                if (!(group == null || StringsKt.isBlank(group))) {
                    List parts = StringsKt.split(group, new String[]{StringDecoder.decode("", "")}, false, 0);
                    if (!parts.isEmpty()) {
                        // Locale.ROOT keeps the upper-casing the same whatever the device locale
                        // is, so a Turkish locale, for example, cannot turn "i" into a dotted
                        // capital.
                        return ((String) parts.get(0)).toUpperCase(Locale.ROOT);
                    }
                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    @Override
    public final Unit loadResource(String url, String content) {
        // Nothing is loaded here; the whole result comes from parseHtmlCore.
        return Unit.INSTANCE;
    }

    @Override
    public final Object parseHtmlCore(String html, final String url, String baseUrl, Continuation<? super Unit> continuation) {
        final ArrayList items = new ArrayList();
        Document document = Jsoup.parse(html);
        String pageTitle = findFallbackValue(document);
        collectItems(document, StringDecoder.decode("", ""), pageTitle, url, baseUrl, items);
        // The second tag name is tried only when the first pass added nothing, so results from the
        // two passes are never mixed.
        if (items.isEmpty()) {
            collectItems(document, StringDecoder.decode("", ""), pageTitle, url, baseUrl, items);
        }
        sortByKey(items);
        // Captures the same items list given to querySize, so it reports the list as it stands
        // when querySize invokes it.
        final class ResultAction extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                AnchorListParser.this.callOnResult(url, BaseParser.wrapWithSummary(url, items), true);
                return Unit.INSTANCE;
            }

            public ResultAction() {
                super(0);
            }
        }
        querySize(items, new ResultAction());
        return Unit.INSTANCE;
    }

    /**
     * collectItems passes the parseMaxAgeMillis value as size. The page url goes into name, the
     * link into both path and url, and the quality label serves as thumbnail, title suffix and the
     * input to parseDuration for type.
     */
    public final FileInfo buildItem(long size, String title, String url, String source, String quality, String link) {
        FileInfo fileInfo = new FileInfo();
        fileInfo.name = url;
        fileInfo.setPath(source);
        fileInfo.path = link;
        fileInfo.url = link;
        fileInfo.lastModified = -1L;
        fileInfo.title = UrlUtils.sanitizeName(title) + "_" + quality + StringDecoder.decode("", "");
        fileInfo.thumbnail = quality;
        fileInfo.size = size;
        fileInfo.type = UrlUtils.parseDuration(quality);
        return fileInfo;
    }

    /**
     * Validate.notEmpty throws on an empty query and the catch swallows it, so nothing is added.
     * An exception part way through keeps the items added before it.
     */
    public final void collectItems(Document document, String query, String title, String url, String baseUrl, ArrayList items) {
        try {
            Validate.notEmpty(query);
            // Collects every element with that tag name, in document order.
            AbstractCollection elements = Collector.collect(new Evaluator.Tag(query), document);
            // Computed once per call and shared by every item built in the loop.
            long duration = parseMaxAgeMillis(document);
            String source = findFirstValue(document);
            Iterator it = elements.iterator();
            while (it.hasNext()) {
                Element element = (Element) it.next();
                Elements children = element.select(StringDecoder.decode("", ""));
                // Only the first child matching the decoded selector is used. Elements without
                // such a child are skipped.
                Element child = children.isEmpty() ? null : (Element) children.get(0);
                if (child == null) {
                    continue;
                }
                String link = child.hasAttr(StringDecoder.decode("", "")) ? child.attr(StringDecoder.decode("", "")) : "";
                // make relative links absolute
                if (!StringsKt.isBlank(link) && !StringsKt.startsWith(link, StringDecoder.decode("", ""), false)) {
                    // A plain concatenation with no separator added, so baseUrl and the link must
                    // already fit together.
                    link = baseUrl + link;
                }
                if (!StringsKt.isBlank(link) && !StringsKt.startsWith(link, StringDecoder.decode("", ""), false)) {
                    link = StringDecoder.decode("", "") + link;
                }
                if (StringsKt.isBlank(link)) {
                    continue;
                }
                String quality = extractQualityLabel(child);
                String encodedLink;
                // A null from extractId gives "", and the item is still added with an empty link.
                if (link.length() == 0 || (encodedLink = UrlUtils.extractId(link)) == null) {
                    encodedLink = "";
                }
                items.add(buildItem(duration, title, url, source, quality, encodedLink));
            }
        } catch (Exception e) {
        }
    }
}
