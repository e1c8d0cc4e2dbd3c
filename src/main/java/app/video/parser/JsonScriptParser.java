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

public final class JsonScriptParser extends BaseParser {

    public static String firstValueOf(String key, JSONObject data) {
        String extractedValue = "";
        try {
            Object dataNode = h0_2.b(data, key);
            Intrinsics.checkNotNull(dataNode, StringDecoder.decode("", ""));
            JSONObject innerNode = ((JSONObject) dataNode).optJSONObject(key);
            if (innerNode != null) {
                extractedValue = String.valueOf(innerNode.get(((String) innerNode.keys().next())));
            }
        } catch (Exception e) {}
        return extractedValue;
    }

    @Override
    public final Object parseHtmlCore(String html, String url, String extra, Continuation<? super Unit> continuation) {
        String regexPattern = StringDecoder.decode("", "");
        Matcher matcher = Pattern.compile(regexPattern).matcher(html);
        
        ArrayList items = new ArrayList();
        String key1 = StringDecoder.decode("", "");
        String key2 = StringDecoder.decode("", "");
        String key3 = StringDecoder.decode("", "");
        String key4 = StringDecoder.decode("", "");
        
        String folderPath = BaseParser.findFallbackValue(ai.a_2.a(html));

        while (matcher.find()) {
            try {
                String groupMatch = matcher.group(1);
                JSONObject mainJson = new JSONObject("" + groupMatch + "");
                
                Object level1 = h0_2.b(mainJson, key1);
                Intrinsics.checkNotNull(level1, StringDecoder.decode("", ""));
                JSONObject match1 = ((JSONObject) level1).optJSONObject(key1);
                
                Object level2 = h0_2.b(match1, key2);
                Intrinsics.checkNotNull(level2, StringDecoder.decode("", ""));
                JSONObject sourcesJson = ((JSONObject) level2).getJSONObject(key2);
                
                String qualityStr = firstValueOf(key3, mainJson);
                
                long durationMs = 0L;
                try {
                    Object level3 = h0_2.b(mainJson, key4);
                    Intrinsics.checkNotNull(level3, StringDecoder.decode("", ""));
                    durationMs = ((JSONObject) level3).optLong(key4);
                } catch (Exception e) {}
                
                durationMs *= 1000;
                
                addItemsFromJson(folderPath, url, qualityStr, durationMs, sourcesJson, items);
            } catch (Exception e) {}
        }

        if (items.isEmpty()) {
            try {
                di.f_2 configDeep = ai.a_2.a(html);
                Iterator<di.h> sourceIter = configDeep.H(StringDecoder.decode("", "")).iterator();

                while (sourceIter.hasNext()) {
                    di.h scriptTag = sourceIter.next();
                    String extractedSrc = "";
                    
                    if (scriptTag.l(StringDecoder.decode("", ""))) {
                        extractedSrc = scriptTag.d(StringDecoder.decode("", ""));
                    } else {
                        fi.c_2 nestedNodes = scriptTag.D();
                        di.m_2 targetNode = nestedNodes.isEmpty() ? null : (di.h) nestedNodes.get(0);
                        
                        if (targetNode != null && targetNode.l(StringDecoder.decode("", ""))) {
                            extractedSrc = targetNode.d(StringDecoder.decode("", ""));
                        }
                    }

                    if (!TextUtils.isEmpty(extractedSrc)) {
                        String httpPrefix = StringDecoder.decode("", "");
                        if (StringsKt.startsWith(extractedSrc, httpPrefix, false)) {
                            
                            String safeUrl = "";
                            if (extractedSrc.length() != 0) {
                                String resolvedUrl = yh.a_2.a(extractedSrc);
                                if (resolvedUrl != null) safeUrl = resolvedUrl;
                            }
                            
                            items.add(buildItem(0L, folderPath, url, "", "", safeUrl));
                            // Only the first matching source is used
                            break;
                        }
                    }
                }
            } catch (Exception e2) {}
        }

        BaseParser.sortByKey(items);
        
        querySize(items, new ResultAction(url, items));
        
        return Unit.INSTANCE;
    }

    public final FileInfo buildItem(long durationMs, String folderPath, String videoUrl, String tail, String qualityLabel, String fileName) {
        FileInfo newItem = new FileInfo();
        
        newItem.name = videoUrl;
        newItem.setPath(tail);
        newItem.label = fileName;
        newItem.url = fileName;
        newItem.lastModified = -1L;
        
        String extensions = StringDecoder.decode("", "");
        String combinedTitle = UrlUtils.sanitizeName(folderPath) + "" + qualityLabel + extensions;
        newItem.title = combinedTitle;
        newItem.thumbnail = qualityLabel;
        
        newItem.size = durationMs;
        newItem.type = UrlUtils.parseDuration(qualityLabel);
        
        return newItem;
    }

    public final void addItemsFromJson(String folderPath, String videoUrl, String tail, long durationMs, JSONObject targetNode, ArrayList items) {
        Iterator<String> keys = targetNode.keys();
        
        while (keys.hasNext()) {
            String nodeKey = keys.next();
            try {
                String uppercaseKey = nodeKey.toUpperCase(Locale.ROOT);
                
                Intrinsics.checkNotNullExpressionValue(uppercaseKey, StringDecoder.decode("", ""));
                
                String linkValue = targetNode.optString(nodeKey);
                // Treat a null value like an empty one
                String expectedEmpty = (linkValue == null || linkValue.length() == 0) ? "" : linkValue;
                
                String actualData = "";
                if (expectedEmpty.length() != 0) {
                    String resolvedLink = yh.a_2.a(expectedEmpty);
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
    final class ResultAction extends ig.m_2 implements Function0 {
        private final String url;
        private final List<FileInfo> items;

        ResultAction(String url, List items) {
            super(0);
            this.url = url;
            this.items = items;
        }

        @Override
        public final Object invoke() {
            BaseParser parser = JsonScriptParser.this;
            parser.getClass();
            parser.callOnResult(url, BaseParser.wrapWithSummary(url, items), true);
            return Unit.INSTANCE;
        }
    }
}
