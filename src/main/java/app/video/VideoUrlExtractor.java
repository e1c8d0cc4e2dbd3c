/*
 * Finds video download URLs in parsed JSON, turns each into a FileInfo, queues it with
 * DownloadManager and records it in entryList. parseSdHdUrls looks up SD and HD URL keys anywhere
 * under a JSON object via JsonFinder, while parseEmbeddedUrl scans the object's text with a regex;
 * both feed enqueueDownload. entryList is shared state: it rejects duplicates and lets callers
 * such as VideoParseCallback decide whether to try further parsing. Results are delivered by the
 * subclass's onFinished, which the callback calls.
 */
package app.video;

import android.net.Uri;
import android.text.TextUtils;

import com.applovin.exoplayer2.callback.LabelledCallback;

import download.DownloadManager;

import app.consent.MmkvStore;

import app.model4.FileInfo;

import common.JsonFinder;

import app.tasks.UrlUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import strings.StringDecoder;

public abstract class VideoUrlExtractor {

    /**
     * Implemented by subclasses to receive a request's result list once parsing ends.
     */
    public abstract void onFinished(String url, List<FileInfo> results, boolean finished, String error);

    public static String VIDEO_KEY = "video";
    public static String VIEWER_KEY = "viewer";
    public static String BROWSER_SD_URL_KEY = "browser_native_sd_url";
    public static String BROWSER_HD_URL_KEY = "browser_native_hd_url";
    public static String PLAYBACK_VIDEO_KEY = "playback_video";

    static {
        StringDecoder.decode("", "");
        // The literal initial values are replaced here at class initialization, so all later reads
        // of these keys see the decoded strings.
        VIDEO_KEY = StringDecoder.decode("", "");
        VIEWER_KEY = StringDecoder.decode("", "");
        BROWSER_SD_URL_KEY = StringDecoder.decode("", "");
        BROWSER_HD_URL_KEY = StringDecoder.decode("", "");
        PLAYBACK_VIDEO_KEY = StringDecoder.decode("", "");
    }

    /**
     * Raw list of FileInfo entries that grows with each queued download and is never cleared in
     * this class, so it accumulates across requests on one instance.
     */
    public final ArrayList entryList = new ArrayList<>();

    /**
     * Returns null when the stored flag is set, otherwise the token parameter name.
     */
    public final String resolveTokenParam() {
        String flagKey = StringDecoder.decode("", "");
        // When the key is absent, the store returns the Boolean.FALSE default, so the token
        // parameter name is returned.
        boolean value = ((Boolean) MmkvStore.get(Boolean.FALSE, flagKey)).booleanValue();
        if (value) {
            return null;
        } else {
            return StringDecoder.decode("", "");
        }
    }

    /**
     * Normalizes both URLs, builds a FileInfo, drops it if an equal entry is already listed,
     * otherwise queues the download and records it. requestId becomes the entry name and fileTitle
     * its thumbnail.
     */
    public final void enqueueDownload(String requestId, String sourceUrl, String downloadUrl, String fileTitle) {
        String cleanedDownloadUrl = UrlUtils.normalize(downloadUrl);

        String cleanedSourceUrl = UrlUtils.normalize(sourceUrl);

        FileInfo fileInfo = new FileInfo();
        fileInfo.name = requestId;
        fileInfo.downloadUrl = cleanedDownloadUrl;
        fileInfo.size = 0L;
        fileInfo.thumbnail = fileTitle;
        String uriSegment = Uri.parse(cleanedDownloadUrl).getLastPathSegment();
        // The suffix is the text after the last separator in the last path segment; if the
        // separator is absent, lastIndexOf gives -1, so the whole segment is used, and a missing
        // segment gives an empty suffix.
        fileInfo.source = StringDecoder.decode("", "")
                + (uriSegment == null ? "" : uriSegment.substring(uriSegment.lastIndexOf(StringDecoder.decode("", "")) + 1));

        fileInfo.url = Uri.parse(cleanedDownloadUrl).getEncodedPath();

        // Concatenates the current millisecond time with the last path segment, e.g. 12345 and
        // "clip.mp4" give "12345clip.mp4"; a null segment appends the text "null".
        fileInfo.title = System.currentTimeMillis() + Uri.parse(cleanedDownloadUrl).getLastPathSegment();

        fileInfo.sortDirection = 0;

        fileInfo.setPath(cleanedSourceUrl);

        fileInfo.lastModified = -1L;
        // Equality is decided by FileInfo.equals, so a repeat of an already queued URL is silently
        // ignored.
        if (this.entryList.contains(fileInfo)) {
            fileInfo = null;
        }

        if (fileInfo == null) {
            return;
        }

        File downloadDir = DownloadManager.downloadDir;

        DownloadManager manager = DownloadManager.Holder.INSTANCE;

        // The callback carries this extractor, the new entry, the request id and the value 1 into
        // the download completion path.
        LabelledCallback callback = new LabelledCallback(this, fileInfo, requestId, 1);

        DownloadManager.enqueue(callback, cleanedDownloadUrl, null);

        // The entry is recorded only after enqueue returns, so an exception from enqueue leaves
        // entryList unchanged.
        this.entryList.add(fileInfo);
    }

    /**
     * Looks up the SD and HD URL keys separately, so a failure on one still allows the other, then
     * queues each usable URL under a source taken from a fixed nested path.
     */
    public final void parseSdHdUrls(String requestId, JSONObject sourceJson) {
        try {
            String sdKey = BROWSER_SD_URL_KEY;
            String hdUrl = null;
            String sdUrl;
            try {
                JSONObject sdData = (JSONObject) JsonFinder.find(sourceJson, sdKey);
                if (sdData != null && sdData.has(sdKey)) {
                    // A key present with a non-string value yields the empty default, which the
                    // isEmpty check below rejects.
                    sdUrl = sdData.optString(sdKey, "");
                } else {
                    sdUrl = null;
                }
            } catch (Exception e1) {
                sdUrl = null;
            }

            String hdKey = BROWSER_HD_URL_KEY;
            try {
                JSONObject hdData = (JSONObject) JsonFinder.find(sourceJson, hdKey);
                if (hdData != null && hdData.has(hdKey)) {
                    hdUrl = hdData.optString(hdKey, "");
                }
            } catch (Exception e2) {
            }

            // If either nested object is missing, getJSONObject throws and the outer catch returns
            // without queuing either URL.
            String source = sourceJson.getJSONObject(StringDecoder.decode("", ""))
                    .getJSONObject(StringDecoder.decode("", ""))
                    .optString(StringDecoder.decode("", ""));

            if (!TextUtils.isEmpty(sdUrl) && !TextUtils.equals(sdUrl, StringDecoder.decode("", ""))) {
                enqueueDownload(requestId, source, sdUrl, StringDecoder.decode("", ""));
            }
            // An HD URL identical to the SD one is skipped so the same file is not queued twice.
            if (!TextUtils.isEmpty(hdUrl)
                    && !TextUtils.equals(hdUrl, StringDecoder.decode("", ""))
                    && !TextUtils.equals(hdUrl, sdUrl)) {
                enqueueDownload(requestId, source, hdUrl, StringDecoder.decode("", ""));
            }
        } catch (Exception e3) {
        }
    }

    /**
     * Regex fallback over the object's normalized JSON text: group 1 is a key and group 2 a
     * URL-encoded value.
     */
    public final void parseEmbeddedUrl(String requestId, JSONObject sourceJson) {
        try {
            String jsonStr = sourceJson.toString();
            String video = UrlUtils.normalize(jsonStr);
            Pattern pattern = Pattern.compile(StringDecoder.decode("", ""));

            Matcher matcher = pattern.matcher(video);
            while (matcher.find()) {
                try {
                    String key = matcher.group(1);
                    String value = matcher.group(2);

                    // Uri.decode undoes percent-encoding, so the enqueued URL is the readable form
                    // of the matched value.
                    String decodedUrl = Uri.decode(value);

                    if (key != null && key.startsWith(VIDEO_KEY) && !TextUtils.isEmpty(decodedUrl)) {
                        enqueueDownload(requestId, "", decodedUrl, "");
                        // Only the first matching key with a non-empty decoded URL is queued;
                        // later matches are ignored.
                        return;
                    }
                } catch (Exception e1) {
                }
            }
        } catch (Exception e2) {
        }
    }


}
