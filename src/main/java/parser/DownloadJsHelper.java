/*
 * Fetches a remote key/value set at most once every 12 hours, stores its entries in MmkvStore, and
 * turns parsed page queries into FileInfo download entries. refreshConfig sends a request only
 * when the interval has passed and the shared running flag was clear. Given the request outcome,
 * handleResult either clears the flag or launches OnRequestResultCoroutine on the shared IO scope.
 * That coroutine stores the entries through saveJsonValues, records the time and clears the flag.
 * readValue reads entries back, with a fallback key table.
 */
package parser;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlin.collections.CollectionsKt;
import android.app.Application;
import android.support.v4.media.ResourceHelper;

import app.config2.DynamicConfigManager;
import app.consent.AppUtils;
import app.consent.MmkvStore;
import app.event.manager.DeviceInfo2;
import app.model4.FileInfo;
import app.tasks.UrlUtils;
import app.util2.AppHelper;

import com.download.center.goodtool.ui.tab.web.parse.parser.data.JsQueryData;

import kotlin.ResultKt;

import kotlin.LazyKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import network.RequestSender;

import org.json.JSONObject;

import kotlin.text.StringsKt;

import strings.StringDecoder;

import kotlin.collections.MapsKt;

public final class DownloadJsHelper {

    static {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    public static final DownloadJsHelper instance = new DownloadJsHelper();

    /**
     * Built on first use by ScopeFactory and shared by every result-handling launch.
     */
    public static final Lazy scope = LazyKt.lazy(ScopeFactory.instance);

    /**
     * True while a config request is outstanding; it is cleared by handleResult on failure or at
     * the end of OnRequestResultCoroutine.
     */
    public static final AtomicBoolean running = new AtomicBoolean(false);

    public static final Map<String, String> replacements = MapsKt.mapOf(new Pair(StringDecoder.decode("", ""), StringDecoder.decode("", "")), new Pair(StringDecoder.decode("", ""), StringDecoder.decode("", "")));

    /**
     * On failure only clears running, so the next refreshConfig may retry. On success, running
     * stays set until the launched coroutine finishes.
     */
    public static void handleResult(DownloadJsHelper helper, boolean success, String response) {
        helper.getClass();
        if (!success) {
            running.set(false);
            StringDecoder.decode("", "");
        } else {
            BuildersKt.launch((CoroutineScope) scope.getValue(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OnRequestResultCoroutine(response, null));
        }
    }

    /**
     * Skips blank keys and blank values; optString gives "" for non-string-convertible gaps, so
     * those are skipped too. A failure on one key is swallowed, so the remaining keys are still
     * saved.
     */
    public static void saveJsonValues(DownloadJsHelper helper, JSONObject values) {
        helper.getClass();
        Iterator<String> keys = values.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                String value = values.optString(key);
                if (!(key == null || StringsKt.isBlank(key))) {
                    if (!(value == null || StringsKt.isBlank(value))) {
                        MmkvStore.put(key, value);
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                    }
                }
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Returns "" for a blank key or any exception. If nothing non-blank is stored and replacements
     * maps the key, the value under the mapped key is returned, which may be null. Otherwise the
     * stored value is returned, possibly null or blank.
     */
    public static String readValue(String key) {
        try {
            if (StringsKt.isBlank(key)) {
                return "";
            }
            String value = (String) MmkvStore.get("", key);
            if (value == null || StringsKt.isBlank(value)) {
                // fall back to the value stored under the replacement key
                String replacement = replacements.get(key);
                if (replacement != null) {
                    return (String) MmkvStore.get("", replacement);
                }
            }
            return value;
        } catch (Exception exception) {
            return "";
        }
    }

    /**
     * Queries with a blank url are skipped. The url, base url and thumbnail of each kept query are
     * rewritten in place through UrlUtils.extractId.
     */
    public static ArrayList buildTaskList(ArrayList queries) {
        ArrayList<FileInfo> tasks = new ArrayList();
        int size = queries.size();
        Iterator iterator = queries.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            JsQueryData data = (JsQueryData) iterator.next();
            // index counts skipped queries too, so the fallback label is the query's position in
            // the input list.
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            String url = data.getUrl();
            if (!(url == null || StringsKt.isBlank(url))) {
                String desc = data.getDescription();
                // Label order is description, then height, then position. For example, with three
                // queries, a third one with no description and height 0 gets "2"; with height 720
                // it gets "720". A lone query with neither gets "".
                if ((desc == null || StringsKt.isBlank(desc)) && data.getHeight() > 0) {
                    desc = data.getHeight() + "";
                }
                if (desc == null || StringsKt.isBlank(desc)) {
                    desc = size > 1 ? String.valueOf(index) : "";
                }
                String name;
                // A name ending in the fixed suffix (case-sensitive) is kept; any other usable
                // name is sanitized and joined to the label with '_'. A blank name or one equal to
                // the fixed marker becomes current millis plus label plus suffix.
                if (!StringsKt.isBlank(data.getName()) && !Intrinsics.areEqual(data.getName(), StringDecoder.decode("", ""))) {
                    name = StringsKt.endsWith(data.getName(), StringDecoder.decode("", ""), false) ? data.getName() : ResourceHelper.buildWithSuffix("", "", new StringBuilder().append(UrlUtils.sanitizeName(data.getName())).append('_').append(desc));
                } else {
                    name = System.currentTimeMillis() + "" + desc + StringDecoder.decode("", "");
                }
                data.setUrl(UrlUtils.extractId(data.getUrl()));
                data.setBaseUrl(UrlUtils.extractId(data.getBaseUrl()));
                data.setThumbImage(UrlUtils.extractId(data.getThumbImage()));
                FileInfo fileInfo = new FileInfo();
                fileInfo.title = name;
                fileInfo.thumbnail = desc;
                fileInfo.name = data.getWeb();
                fileInfo.originUrl = data.getUrl();
                fileInfo.url = data.getBaseUrl();
                fileInfo.setPath(data.getThumbImage());
                // Overwrites the label set above with its upper-case form; Locale.ROOT keeps it
                // independent of the device language.
                fileInfo.thumbnail = desc.toUpperCase(Locale.ROOT);
                fileInfo.size = data.getDuration() * 1000L;
                fileInfo.lastModified = data.getSize();
                fileInfo.hidden = data.isM3u8();
                tasks.add(fileInfo);
            }
            index = nextIndex;
        }
        return tasks;
    }

    /**
     * The stored time defaults to 0, so the first call always passes the 12-hour check. The time
     * test runs before getAndSet, so running is claimed only when a request is sent. The time is
     * stored only after a successful reply, so failed requests are retried on the next call.
     */
    public static void refreshConfig() {
        String lastRequestKey = StringDecoder.decode("", "");
        long lastRequestMillis = ((Long) MmkvStore.get(0L, lastRequestKey)).longValue();
        long currentTimeMillis = System.currentTimeMillis();
        long interval = TimeUnit.HOURS.toMillis(12L);
        int i2 = AppUtils.STABLE;
        // request again only after 12 hours and when no request is running
        if ((currentTimeMillis - lastRequestMillis >= interval) && !running.getAndSet(true)) {
            Application application = AppHelper.application;
            // The url is a configurable host or its default, then the request path, then the
            // current time in milliseconds.
            StringBuilder urlBuilder = android.support.v4.media.BuilderHelper.newBuilder(AppHelper.getStringOrDefault(StringDecoder.hostKey, StringDecoder.defaultHost));
            urlBuilder.append(StringDecoder.decode("", ""));
            urlBuilder.append(StringDecoder.requestPath);
            urlBuilder.append(StringDecoder.decode("", ""));
            urlBuilder.append(System.currentTimeMillis());
            urlBuilder.append(StringDecoder.decode("", ""));
            String url = urlBuilder.toString();
            RequestSender requestSender = RequestSender.Holder.INSTANCE;
            String key = StringDecoder.decode("", "");
            DynamicConfigManager.instance.getClass();
            DeviceInfo2.instance.getClass();
            String payload = DeviceInfo2.instance.buildPayload();
            // Sends one form entry holding the device payload, with a new UrlUtils object as the
            // result callback.
            requestSender.send(url, MapsKt.hashMapOf(new Pair(key, payload)), new UrlUtils());
        }
    }
}
