/*
 * Takes a segment of the page url, finds a configuration URL in JSON embedded in the page (placing
 * that segment into it), and fetches and parses that URL with PlaylistLoader. PlaylistLoader
 * receives ResultCallback when it is built. Items are reported only when that callback runs with a
 * list of Track2, converting each track to a FileInfo and calling callOnResult. If no url segment
 * can be taken, nothing is fetched or reported, and every failure is swallowed.
 */
package app.video.parser;

import android.text.TextUtils;

import app.media.PlaylistLoader;
import app.model4.FileInfo;
import app.tasks.UrlUtils;
import app.handler.ResultHandler;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import kotlin.text.StringsKt;

import strings.StringDecoder;

import kotlin.Unit;

public final class ScriptJsonParser extends BaseParser {
    public ScriptJsonParser(ResultHandler.ParseListener parseListener) {
        super(parseListener);
    }

    @Override
    public final Unit loadResource(String url, String content) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object parseHtmlCore(final String html, final String url, String baseUrl, Continuation<? super Unit> continuation) {
        // Maps each track's fields onto a FileInfo one to one and reports the whole list wrapped
        // by wrapWithSummary.
        final class ResultCallback extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object value) {
                List tracks = (List) value;
                ArrayList items = new ArrayList();
                Iterator it = tracks.iterator();
                while (it.hasNext()) {
                    PlaylistLoader.Track2 track = (PlaylistLoader.Track2) it.next();
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.hidden = track.active;
                    fileInfo.name = track.group;
                    fileInfo.path = track.tag;
                    fileInfo.url = track.url;
                    // The 1000L makes the product a long.
                    fileInfo.size = track.seq * 1000L;
                    fileInfo.lastModified = track.score;
                    fileInfo.thumbnail = track.label;
                    fileInfo.title = android.support.v4.media.PrefixSuffixHelper.buildWithSuffix(
                            new StringBuilder().append(UrlUtils.sanitizeName(track.owner)).append('_'),
                            track.label, "", "");
                    fileInfo.type = track.rank;
                    fileInfo.setPath(track.title);
                    items.add(fileInfo);
                }
                ScriptJsonParser.this.callOnResult(url, BaseParser.wrapWithSummary(url, items), true);
                return Unit.INSTANCE;
            }

            public ResultCallback() {
                super(1);
            }
        }

        PlaylistLoader playlistLoader = new PlaylistLoader(new ResultCallback());
        String configUrl = "";
        String urlPart;
        try {
            // Finds the last index of each of two decoded markers. If the first is missing (-1),
            // the substring starts at index 0. When the second marker lies more than one place
            // past the first, only the text between them is kept. For example, indexes 10 and 20
            // keep characters 11 to 19. Otherwise everything after the first marker is kept.
            int firstIndex = url.lastIndexOf(StringDecoder.decode("", ""));
            int secondIndex = url.lastIndexOf(StringDecoder.decode("", ""));
            if (secondIndex > firstIndex + 1) {
                urlPart = url.substring(firstIndex + 1, secondIndex);
            } else {
                urlPart = url.substring(firstIndex + 1);
            }
        } catch (Exception e) {
            urlPart = "";
        }
        // An empty segment ends the call with no fetch and no report.
        if (TextUtils.isEmpty(urlPart)) {
            return Unit.INSTANCE;
        }
        try {
            Matcher matcher = Pattern.compile(StringDecoder.decode("", "")).matcher(html);
            if (matcher.find()) {
                // Capture group 1 must be a JSON object containing the decoded nested key. When
                // both candidate keys exist, the first one checked wins.
                JSONObject jsonObject = new JSONObject(matcher.group(1)).getJSONObject(StringDecoder.decode("", ""));
                if (jsonObject.has(StringDecoder.decode("", ""))) {
                    configUrl = jsonObject.optString(StringDecoder.decode("", ""), "");
                } else if (jsonObject.has(StringDecoder.decode("", ""))) {
                    configUrl = jsonObject.optString(StringDecoder.decode("", ""), "");
                }
                // fill the placeholder in the configured url with the part taken from the page url
                if (!TextUtils.isEmpty(configUrl) && StringsKt.contains(configUrl, StringDecoder.decode("", ""), false)) {
                    // Replaces every occurrence of the placeholder.
                    configUrl = StringsKt.replace(configUrl, StringDecoder.decode("", ""), urlPart, false);
                }
            }
        } catch (Exception e) {
        }
        try {
            String prefix = StringDecoder.decode("", "");
            try {
                if (TextUtils.isEmpty(configUrl)) {
                    // The page url is URL-encoded with a decoded charset name. If the encoding
                    // throws, the catch falls back to just the prefix and the segment.
                    configUrl = new StringBuilder(prefix).append(urlPart)
                            .append(StringDecoder.decode("", ""))
                            .append(URLEncoder.encode(url, StringDecoder.decode("", "")))
                            .append(StringDecoder.decode("", "")).toString();
                }
            } catch (Exception e) {
                configUrl = new StringBuilder(prefix).append(urlPart).toString();
            }
            if (!TextUtils.isEmpty(configUrl)) {
                String body = playlistLoader.fetchBody(configUrl);
                // The body is parsed only when the fetch returned text, and the page url is passed
                // along with it.
                if (!TextUtils.isEmpty(body)) {
                    playlistLoader.parseResponse(body, url);
                }
            }
        } catch (Exception e) {
        }
        return Unit.INSTANCE;
    }
}
