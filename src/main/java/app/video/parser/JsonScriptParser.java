/*
 * Pulls video links from JSON blocks embedded in a page. For each regex match, group 1 is parsed
 * as a JSON object and searched by key for a sources object; each entry of that object becomes a
 * `FileInfo` labelled by its upper-cased key. When no match yields an item, the first selected
 * element whose attribute (or its first child's) starts with a decoded prefix gives a single item
 * instead. The items are sorted and passed to `querySize` with a `ResultAction`, which reports
 * them once the size query calls back.
 */
package app.video.parser;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.text.TextUtils;
import app.model4.FileInfo;
import app.handler.ResultHandler;
import app.tasks.UrlUtils;
import kotlin.LazyKt;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONObject;
import strings.StringDecoder;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import org.json.JSONArray;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;

public final class JsonScriptParser extends BaseParser {

    /**
     * Returns the first value inside the object stored under key, as a string. It returns "" when
     * no object holds key, when the value isn't an object, or when that object is empty, because
     * the null check or `keys().next()` throws and is caught.
     */
    public static String firstValueOf(String key, JSONObject data) {
        String extractedValue = "";
        try {
            Object dataNode = findObjectWithKey(data, key);
            Intrinsics.checkNotNull(dataNode, StringDecoder.decode("", ""));
            JSONObject innerNode = ((JSONObject) dataNode).optJSONObject(key);
            if (innerNode != null) {
                extractedValue = String.valueOf(innerNode.get(((String) innerNode.keys().next())));
            }
        } catch (Exception e) {}
        return extractedValue;
    }

    // The object, this one or one nested in it, that holds the key; null when none does
    public static JSONObject findObjectWithKey(JSONObject data, String key) {
        // The object itself is checked before its children, so the shallowest holder on the
        // current path wins; otherwise the search is depth-first in key iteration order.
        if (data == null || data.has(key)) {
            return data;
        }
        Iterator<String> keys = data.keys();
        while (keys.hasNext()) {
            Object value = data.opt(keys.next());
            if (value instanceof JSONArray) {
                JSONArray array = (JSONArray) value;
                for (int i = 0; i < array.length(); i++) {
                    // `optJSONObject` gives null for elements that aren't objects, and the null
                    // check at the top returns null for them, so they are skipped.
                    JSONObject found = findObjectWithKey(array.optJSONObject(i), key);
                    if (found != null) {
                        return found;
                    }
                }
            } else if (value instanceof JSONObject) {
                JSONObject found = findObjectWithKey((JSONObject) value, key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public final Object parseHtmlCore(String html, String url, String extra, Continuation<? super Unit> continuation) {
        String regexPattern = StringDecoder.decode("", "");
        // Each match's group 1 is treated as the text of one JSON object.
        Matcher matcher = Pattern.compile(regexPattern).matcher(html);
        
        ArrayList items = new ArrayList();
        String key1 = StringDecoder.decode("", "");
        String key2 = StringDecoder.decode("", "");
        String key3 = StringDecoder.decode("", "");
        String key4 = StringDecoder.decode("", "");
        
        // The page value is used as the base of every item's title.
        String folderPath = BaseParser.findFallbackValue(Jsoup.parse(html));

        while (matcher.find()) {
            try {
                String groupMatch = matcher.group(1);
                // A match that isn't valid JSON throws and is skipped by the outer catch.
                JSONObject mainJson = new JSONObject("" + groupMatch + "");
                
                // This is a two-level lookup: an object under key1 anywhere in the JSON, then an
                // object under key2 inside it. If either is missing, the match is skipped.
                Object level1 = findObjectWithKey(mainJson, key1);
                Intrinsics.checkNotNull(level1, StringDecoder.decode("", ""));
                JSONObject match1 = ((JSONObject) level1).optJSONObject(key1);
                
                Object level2 = findObjectWithKey(match1, key2);
                Intrinsics.checkNotNull(level2, StringDecoder.decode("", ""));
                JSONObject sourcesJson = ((JSONObject) level2).getJSONObject(key2);
                
                // Despite its name, this value becomes each item's path via the tail argument of
                // `buildItem`.
                String qualityStr = firstValueOf(key3, mainJson);
                
                long durationMs = 0L;
                try {
                    // The key4 number is optional: if it is missing, the value stays 0 instead of
                    // skipping the match.
                    Object level3 = findObjectWithKey(mainJson, key4);
                    Intrinsics.checkNotNull(level3, StringDecoder.decode("", ""));
                    durationMs = ((JSONObject) level3).optLong(key4);
                } catch (Exception e) {}
                
                // This converts the value to milliseconds, for example 125 → 125000, which
                // `buildItem` stores as the item's size.
                durationMs *= 1000;
                
                addItemsFromJson(folderPath, url, qualityStr, durationMs, sourcesJson, items);
            } catch (Exception e) {}
        }

        // The HTML fallback runs only when no JSON match produced an item.
        if (items.isEmpty()) {
            try {
                Document configDeep = Jsoup.parse(html);
                Iterator<Element> sourceIter = configDeep.select(StringDecoder.decode("", "")).iterator();

                while (sourceIter.hasNext()) {
                    Element scriptTag = sourceIter.next();
                    String extractedSrc = "";
                    
                    if (scriptTag.hasAttr(StringDecoder.decode("", ""))) {
                        extractedSrc = scriptTag.attr(StringDecoder.decode("", ""));
                    } else {
                        Elements nestedNodes = scriptTag.children();
                        // When the element lacks the attribute, only its first child element is
                        // checked.
                        Node targetNode = nestedNodes.isEmpty() ? null : (Element) nestedNodes.get(0);
                        
                        if (targetNode != null && targetNode.hasAttr(StringDecoder.decode("", ""))) {
                            extractedSrc = targetNode.attr(StringDecoder.decode("", ""));
                        }
                    }

                    if (!TextUtils.isEmpty(extractedSrc)) {
                        String httpPrefix = StringDecoder.decode("", "");
                        // The prefix comparison is case-sensitive.
                        if (StringsKt.startsWith(extractedSrc, httpPrefix, false)) {
                            
                            String safeUrl = "";
                            if (extractedSrc.length() != 0) {
                                String resolvedUrl = UrlUtils.extractId(extractedSrc);
                                // A null from `extractId` leaves the url as "".
                                if (resolvedUrl != null) safeUrl = resolvedUrl;
                            }
                            
                            // The fallback item has no size (0), an empty path and an empty
                            // quality label.
                            items.add(buildItem(0L, folderPath, url, "", "", safeUrl));
                            // Only the first matching source is used
                            break;
                        }
                    }
                }
            } catch (Exception e2) {}
        }

        BaseParser.sortByKey(items);
        
        // Reporting happens inside `ResultAction`, after `querySize` finishes with the sorted
        // list.
        querySize(items, new ResultAction(url, items));
        
        return Unit.INSTANCE;
    }

    /**
     * `name` holds the page URL, while `label` and `url` both hold the resolved link.
     * `lastModified` is fixed at -1. The quality label appears in the title, in the thumbnail,
     * and, parsed, in `type`.
     */
    public final FileInfo buildItem(long durationMs, String folderPath, String videoUrl, String tail, String qualityLabel, String fileName) {
        FileInfo newItem = new FileInfo();
        
        newItem.name = videoUrl;
        newItem.setPath(tail);
        newItem.label = fileName;
        newItem.url = fileName;
        newItem.lastModified = -1L;
        
        String extensions = StringDecoder.decode("", "");
        // The title is the sanitized page value, then the quality label, then a decoded suffix.
        String combinedTitle = UrlUtils.sanitizeName(folderPath) + "" + qualityLabel + extensions;
        newItem.title = combinedTitle;
        newItem.thumbnail = qualityLabel;
        
        newItem.size = durationMs;
        newItem.type = UrlUtils.parseDuration(qualityLabel);
        
        return newItem;
    }

    /**
     * Adds one item for each key of `targetNode`. An entry that throws is skipped alone, and an
     * empty value still adds an item with url "".
     */
    public final void addItemsFromJson(String folderPath, String videoUrl, String tail, long durationMs, JSONObject targetNode, ArrayList items) {
        Iterator<String> keys = targetNode.keys();
        
        while (keys.hasNext()) {
            String nodeKey = keys.next();
            try {
                // `Locale.ROOT` keeps the upper-cased label independent of the device locale.
                String uppercaseKey = nodeKey.toUpperCase(Locale.ROOT);
                
                Intrinsics.checkNotNullExpressionValue(uppercaseKey, StringDecoder.decode("", ""));
                
                String linkValue = targetNode.optString(nodeKey);
                // Treat a null value like an empty one
                String expectedEmpty = (linkValue == null || linkValue.length() == 0) ? "" : linkValue;
                
                String actualData = "";
                if (expectedEmpty.length() != 0) {
                    String resolvedLink = UrlUtils.extractId(expectedEmpty);
                    if (resolvedLink != null) actualData = resolvedLink;
                }
                
                FileInfo createdItem = buildItem(durationMs, folderPath, videoUrl, tail, uppercaseKey, actualData);
                items.add(createdItem);
                
            } catch (Exception e) {}
        }
    }

    public JsonScriptParser(ResultHandler.ParseListener listener) {
        super(listener);
    }

    @Override
    public final Unit loadResource(String filterFormat, String listType) {
        return Unit.INSTANCE;
    }

    // Reports the collected items once their sizes are known
    final class ResultAction extends Lambda implements Function0 {
        private final String url;
        private final List<FileInfo> items;

        ResultAction(String url, List items) {
            super(0);
            this.url = url;
            this.items = items;
        }

        @Override
        public final Object invoke() {
            // This runs as the `querySize` callback, reporting the same list object that was
            // sized.
            JsonScriptParser.this.callOnResult(url, BaseParser.wrapWithSummary(url, items), true);
            return Unit.INSTANCE;
        }
    }
}
