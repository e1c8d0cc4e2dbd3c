/*
 * Turns a response fragment into at most two download jobs. parseBody uses decoded patterns to
 * extract a JSON array of image objects plus keywords, a link and a timestamp, then formats the
 * timestamp. It calls queueImage for each of the first two images that has a url. queueImage
 * builds a FileInfo, skips it when results already holds an equal one, and otherwise enqueues the
 * download with DownloadManager and records the item in results, which ParseCallback later hands
 * to the subclass's onFinished.
 */
package app.parser;

import android.net.Uri;
import android.support.v4.media.BuilderHelper;
import android.support.v4.media.PrefixSuffixHelper;
import android.support.v4.media.ResourceHelper;
import android.text.TextUtils;

import app.consent.MmkvStore;
import app.model4.FileInfo;
import com.applovin.exoplayer2.callback.LabelledCallback;
import download.DownloadManager;
import strings.StringDecoder;
import app.tasks.UrlUtils;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ResponseParser {

    public abstract void onFinished(String url, List<FileInfo> results, boolean finished, String error);

    /**
     * Raw list of FileInfo that only grows; no shown code removes entries.
     */
    public final ArrayList results = new ArrayList();

    public final void queueImage(String keywordE, String timeSortStr, String title, String source, String path, String imageScore) {
        String url = UrlUtils.normalize(source);
        String link = UrlUtils.normalize(path);
        String lastPathSegment = Uri.parse(source).getLastPathSegment();
        // The extension runs from the last decoded separator to the end of the source's last path
        // segment, separator included; it is empty when there is no segment or no separator.
        int extensionStart = lastPathSegment == null ? -1 : lastPathSegment.lastIndexOf(StringDecoder.decode("", ""));
        String fileExtension = extensionStart < 0 ? "" : lastPathSegment.substring(extensionStart);

        String md5 = PrefixSuffixHelper.buildWithPrefix("", "", BuilderHelper.newBuilder(timeSortStr), imageScore);
        // Local name is built as keyword, separator, the md5 string, then the extension.
        String fileName = BuilderHelper.newBuilder(keywordE).append(StringDecoder.decode("", "")).append(md5).append(fileExtension).toString();

        FileInfo fileInfo = new FileInfo();
        fileInfo.name = title;
        fileInfo.link = url;
        fileInfo.setPath(link);
        fileInfo.thumbnail = imageScore;
        String lastPathSegment2 = Uri.parse(url).getLastPathSegment();
        // When the separator is absent, lastIndexOf gives -1 and the +1 turns it into 0, so the
        // whole last segment is used.
        fileInfo.source = StringDecoder.decode("", "") + (lastPathSegment2 == null ? "" : lastPathSegment2.substring(lastPathSegment2.lastIndexOf(StringDecoder.decode("","")) + 1));
        fileInfo.url = Uri.parse(url).getEncodedPath();
        // Prefixing the current milliseconds makes each call produce a different title.
        fileInfo.title = System.currentTimeMillis() + fileName;
        fileInfo.sortDirection = 1;
        fileInfo.lastModified = -1;

        // The duplicate test relies on FileInfo's equals; a duplicate returns before any download
        // is queued.
        FileInfo newItem = !results.contains(fileInfo) ? fileInfo : null;
        if (newItem == null) {
            return;
        }
        File dir = DownloadManager.downloadDir;
        DownloadManager instance = DownloadManager.Holder.INSTANCE;
        // The callback keeps this parser, the item and the page title; the enqueued address is the
        // normalized source.
        LabelledCallback callback = new LabelledCallback(this, newItem, title, 2);
        DownloadManager.enqueue(callback, url, null);
        results.add(newItem);
    }

    public final String resolveAgent() {
        String key = StringDecoder.decode("", "");
        // A true flag makes resolveAgent return null; otherwise it returns a decoded string.
        Boolean b = (Boolean) MmkvStore.get(false, key);
        return b.booleanValue() ? null : StringDecoder.decode("", "");
    }

    // 解析响应内容，并加入下载队列
    public final void parseBody(String url, String imagesArrayStr) throws Throwable {

        Matcher imagesMatcher = Pattern.compile(StringDecoder.decode("", "")).matcher(imagesArrayStr);
        // The find result is ignored, so a non-matching input makes group(1) throw
        // IllegalStateException; that escapes through throws Throwable to ParseCallback, and
        // nothing is queued.
        imagesMatcher.find();

        // A malformed array makes the constructor throw JSONException, which ParseCallback handles
        // the same way.
        JSONArray imgArr = new JSONArray(StringDecoder.decode("", "") + imagesMatcher.group(1) + StringDecoder.decode("", ""));
        String imgUrl1 = null, imgUrlw1 = null;
        // Each of the first two entries is read independently; a missing index or url key leaves
        // its url null, and the TextUtils checks below then skip it. If the url is read but the
        // width lookup throws, the url stays set and the width stays null.
        try {
            JSONObject firstImage = imgArr.getJSONObject(0);
            imgUrl1 = firstImage.getString(urlKey);
            imgUrlw1 = firstImage.getString(widthKey);
        } catch (Exception e) {
        }
        String imgUrl2 = null, imgUrlw2 = null;
        try {
            JSONObject secondImage = imgArr.getJSONObject(1);
            imgUrl2 = secondImage.getString(urlKey);
            imgUrlw2 = secondImage.getString(widthKey);
        } catch (Exception e) {
        }

        // Keywords fall back to a decoded default unless the pattern's second group matches.
        String keywords = StringDecoder.decode("", "");
        Matcher keywordsMatcher = Pattern.compile(StringDecoder.decode("", "")).matcher(imagesArrayStr);
        if (keywordsMatcher.find()) {
            keywords = keywordsMatcher.group(2);
        }

        Matcher linkMatcher = Pattern.compile(StringDecoder.decode("", "")).matcher(imagesArrayStr);
        String link = "";
        if (linkMatcher.find()) {
            link = linkMatcher.group(1);
        }

        String date = "";

        // date stays empty when no match is found (parseLong("") throws and is caught), when the
        // group is null, or when the value is not positive.
        try {
            Matcher timeMatcher = Pattern.compile(StringDecoder.decode("", "")).matcher(imagesArrayStr);
            String timeStr = "";
            if (timeMatcher.find()) {
                timeStr = timeMatcher.group(1);
            }
            if (timeStr != null) {
                long time = Long.parseLong(timeStr);
                if (time > 0) {
                    String pattern = StringDecoder.decode("", "");
                    DateFormat formater = new SimpleDateFormat(pattern, Locale.ENGLISH);
                    // 不足13位的按秒处理，乘以1000转为毫秒
                    if (String.valueOf(time).length() < 13) {
                        time = 1000 * time;
                    }
                    // For example, 1234567890 has 10 digits and becomes 1234567890000 ms; the
                    // Calendar uses the default time zone.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(time);
                    date = formater.format(calendar.getTime());
                }
            }
        } catch (Exception e) {
        }

        if (!TextUtils.isEmpty(imgUrl1)) {
            // Arguments map keywords to keywordE, date to timeSortStr, the page url to title, and
            // the image url to source, with the width passed through buildWithSuffix.
            queueImage(keywords, date, url, imgUrl1, link, ResourceHelper.buildWithSuffix("", "", BuilderHelper.newBuilder(imgUrlw1)));
        }

        if (!TextUtils.isEmpty(imgUrl2)) {
            queueImage(keywords, date, url, imgUrl2, link, ResourceHelper.buildWithSuffix("", "", BuilderHelper.newBuilder(imgUrlw2)));
        }
    }

    /**
     * The static block below replaces both literals during class initialization, so parseBody
     * always reads the decoded keys.
     */
    public static String urlKey = "url";
    public static String widthKey = "width";
    static {
        urlKey = StringDecoder.decode("", "");
        widthKey = StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }
}
