/*
 * Handles the outcome of a page fetch for a VideoUrlExtractor and always ends by calling its
 * onFinished with the request id. On success it runs regex matches over the page HTML, parses each
 * match as JSON and hands video-related objects to parseSdHdUrls or parseEmbeddedUrl, which add
 * found downloads to the extractor's entryList. A second, broader pattern is tried only when the
 * first pass leaves that list empty. Cancel, failure and a matching domain all finish with an
 * empty list instead.
 */
package app.video;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.loader.FetchResultForwarder;

import app.model4.FileInfo;

import common.JsonFinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import strings.StringDecoder;

import network.ParseResultCallback;

public final class VideoParseCallback implements ParseResultCallback {

    public final VideoUrlExtractor extractor;
    public final Long timestamp;
    public final String formData;

    /**
     * The extractor argument is typed FetchResultForwarder but stored as a VideoUrlExtractor; it
     * is cast back when onFinished is called. formData serves as the request id for every parse
     * and finish call.
     */
    public VideoParseCallback(FetchResultForwarder extractor, Long timestamp, String formData) {
        this.extractor = extractor;
        this.timestamp = timestamp;
        this.formData = formData;
    }

    /**
     * Success path: returns early for a marked domain, otherwise fills the extractor's entryList
     * through two parsing passes and reports whatever it holds.
     */
    @Override
    public final void onSuccess(@NonNull String html, @Nullable String domain) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        System.currentTimeMillis();
        timestamp.longValue();
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        final VideoUrlExtractor extractor = this.extractor;
        final String requestId = this.formData;
        String marker = StringDecoder.decode("", "");
        // A domain containing the marker is not parsed at all; the request finishes at once with
        // an empty list.
        if (domain != null && domain.contains(marker)) {
            StringDecoder.decode("", "");
            List<FileInfo> emptyList = Collections.emptyList();
            String token = extractor.resolveTokenParam();
            ((FetchResultForwarder) extractor).onFinished(requestId, emptyList, false, token);
            return;
        }
        final Long startTimestamp = System.currentTimeMillis();
        StringDecoder.decode("", "");
        // Group 1 of each match must be the text of a JSON object, or the JSONObject constructor
        // throws and that match is skipped.
        Pattern pattern = Pattern.compile(StringDecoder.decode("", ""));

        Matcher matcher = pattern.matcher(html);
        // The try sits inside the loop, so one malformed match is ignored and the remaining
        // matches are still parsed.
        while (matcher.find()) {
            try {
                JSONObject json = new JSONObject(matcher.group(1));
                String videoKey = VideoUrlExtractor.VIDEO_KEY;
                if (json.has(videoKey)) {
                    JSONObject videoObject = json.getJSONObject(videoKey);
                    // The whole video object is searched first; the nested object below is a
                    // second chance for the same request.
                    extractor.parseSdHdUrls(requestId, videoObject);

                    // If JsonFinder.find returns null, getJSONObject throws NullPointerException,
                    // which the catch below absorbs.
                    JSONObject videoUrl = ((JSONObject) JsonFinder.find(videoObject,
                            StringDecoder.decode("", "")))
                            .getJSONObject(StringDecoder.decode("", ""));
                    // The nested object is parsed only when its field equals the expected value;
                    // any URL already found is not queued twice, since enqueueDownload skips
                    // entries entryList already contains.
                    if (TextUtils.equals(videoUrl.optString(StringDecoder.decode("", "")),
                            StringDecoder.decode("", ""))) {
                        extractor.parseSdHdUrls(requestId, videoUrl);
                    }
                }
            } catch (Exception ignored) {
            }
        }

        final Long endTimestamp = System.currentTimeMillis();
        StringDecoder.decode("", "");
        extractor.entryList.size();
        StringDecoder.decode("", "");
        endTimestamp.longValue();
        startTimestamp.longValue();
        StringDecoder.decode("", "");

        // The fallback runs only when the first pass produced nothing. entryList is not cleared
        // here, so entries left from an earlier call on the same extractor also suppress it.
        if (extractor.entryList.isEmpty()) {
            Long fallbackStart = System.currentTimeMillis();
            StringDecoder.decode("", "");
            Pattern fallbackPattern = Pattern.compile(StringDecoder.decode("", ""));

            Matcher fallbackMatcher = fallbackPattern.matcher(html);
            while (fallbackMatcher.find()) {
                try {
                    JSONObject json = new JSONObject(fallbackMatcher.group(1));
                    String videoKey = VideoUrlExtractor.VIDEO_KEY;
                    if (json.has(videoKey)) {
                        // This inner try keeps a failure in the playback path from skipping the
                        // viewer branch below for the same match.
                        try {
                            JSONObject videoObject = json.getJSONObject(videoKey);
                            String playbackKey = VideoUrlExtractor.PLAYBACK_VIDEO_KEY;
                            JSONObject videoUrl = ((JSONObject) JsonFinder.find(videoObject, playbackKey))
                                    .getJSONObject(playbackKey);

                            extractor.parseSdHdUrls(requestId, videoUrl);

                            // The embedded-URL search is a last resort for this object, used only
                            // when the SD/HD keys yielded nothing.
                            if (extractor.entryList.isEmpty()) {
                                extractor.parseEmbeddedUrl(requestId, videoUrl);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    // The viewer branch is tried only while nothing has been found, so earlier
                    // successes in this match or previous matches skip it.
                    if (extractor.entryList.isEmpty()) {
                        final String viewerKey = VideoUrlExtractor.VIEWER_KEY;
                        if (json.has(viewerKey)) {
                            JSONArray nodesArr = ((JSONObject) JsonFinder.find(json.getJSONObject(viewerKey),
                                    StringDecoder.decode("", "")))
                                    .getJSONArray(StringDecoder.decode("", ""));
                            // Each node is parsed in its own try, so a node lacking the playback
                            // object does not stop the rest of the array.
                            for (int i = 0; i < nodesArr.length(); i++) {
                                try {
                                    JSONObject node = (JSONObject) nodesArr.get(i);
                                    String playbackKey = VideoUrlExtractor.PLAYBACK_VIDEO_KEY;
                                    extractor.parseSdHdUrls(requestId,
                                            ((JSONObject) JsonFinder.find(node, playbackKey)).getJSONObject(playbackKey));
                                } catch (Exception ignored) {
                                }
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }
            final Long fallbackEnd = System.currentTimeMillis();
            StringDecoder.decode("", "");
            extractor.entryList.size();
            StringDecoder.decode("", "");
            fallbackEnd.longValue();
            fallbackStart.longValue();
            StringDecoder.decode("", "");
        }

        // The extractor's own list is handed to onFinished, holding every entry added by both
        // passes.
        final ArrayList videoList = extractor.entryList;
        final String tokenParam = extractor.resolveTokenParam();
        ((FetchResultForwarder) extractor).onFinished(requestId, videoList, false, tokenParam);
    }

    /**
     * Cancellation reports no results, with the same empty list and token parameter as the
     * marked-domain case.
     */
    @Override
    public final void onCanceled() {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        System.currentTimeMillis();
        timestamp.longValue();
        StringDecoder.decode("", "");
        final VideoUrlExtractor extractor = this.extractor;
        final String requestId = this.formData;
        List<FileInfo> emptyList = Collections.emptyList();

        final String videoUrl = this.extractor.resolveTokenParam();
        ((FetchResultForwarder) extractor).onFinished(requestId, emptyList, false, videoUrl);
    }

    /**
     * The failure text is not used; the request finishes with an empty list.
     */
    @Override
    public final void onFailed(String printJson) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        System.currentTimeMillis();
        timestamp.longValue();
        StringDecoder.decode("", "");
        final VideoUrlExtractor extractor = this.extractor;
        final String requestId = this.formData;

        List<FileInfo> emptyList = Collections.emptyList();

        final String videoUrl = this.extractor.resolveTokenParam();
        ((FetchResultForwarder) extractor).onFinished(requestId, emptyList, false, videoUrl);
    }

}
