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

    public static final Lazy scope = LazyKt.lazy(ScopeFactory.instance);

    public static final AtomicBoolean running = new AtomicBoolean(false);

    public static final Map<String, String> replacements = MapsKt.mapOf(new Pair(StringDecoder.decode("", ""), StringDecoder.decode("", "")), new Pair(StringDecoder.decode("", ""), StringDecoder.decode("", "")));

    public static void handleResult(DownloadJsHelper downloadJsHelper, boolean z, String str) {
        downloadJsHelper.getClass();
        if (!z) {
            running.set(false);
            StringDecoder.decode("", "");
        } else {
            OnRequestResultCoroutine parse = new OnRequestResultCoroutine(str, null);
            BuildersKt.launch((CoroutineScope) scope.getValue(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, parse);
        }
    }

    public static void saveJsonValues(DownloadJsHelper downloadJsHelper, JSONObject jSONObject) {
        downloadJsHelper.getClass();
        Iterator<String> keys = jSONObject.keys();
        while (keys.hasNext()) {
            String next = keys.next();
            try {
                String optString = jSONObject.optString(next);
                if (!(next == null || StringsKt.isBlank(next))) {
                    if (!(optString == null || StringsKt.isBlank(optString))) {
                        MmkvStore.put(next, optString);
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                    }
                }
            } catch (Exception unused) {
            }
        }
    }

    public static String readValue(String str) {
        try {
            if (StringsKt.isBlank(str)) {
                return "";
            }
            String str2 = (String) MmkvStore.get("", str);
            if (str2 == null || StringsKt.isBlank(str2)) {
                // fall back to the value stored under the replacement key
                String replacement = replacements.get(str);
                if (replacement != null) {
                    return (String) MmkvStore.get("", replacement);
                }
            }
            return str2;
        } catch (Exception exception) {
            return "";
        }
    }

    public static ArrayList buildTaskList(ArrayList arrayList) {
        ArrayList<FileInfo> file = new ArrayList();
        int size = arrayList.size();
        Iterator iterator = arrayList.iterator();
        int i2 = 0;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            int i3 = i2 + 1;
            if (i2 < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            JsQueryData data = (JsQueryData) next;
            String url = data.getUrl();
            if (!(url == null || StringsKt.isBlank(url))) {
                String desc = data.getDescription();
                if ((desc == null || StringsKt.isBlank(desc)) && data.getHeight() > 0) {
                    desc = data.getHeight() + "";
                }
                if (desc == null || StringsKt.isBlank(desc)) {
                    desc = size > 1 ? String.valueOf(i2) : "";
                }
                String name;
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
                String upperCase = desc.toUpperCase(Locale.ROOT);
                fileInfo.thumbnail = upperCase;
                fileInfo.size = data.getDuration() * 1000L;
                fileInfo.lastModified = data.getSize();
                fileInfo.hidden = data.isM3u8();
                file.add(fileInfo);
            }
            i2 = i3;
        }
        return file;
    }

    public static void refreshConfig() {
        String k = StringDecoder.decode("", "");
        long longValue = ((Long) MmkvStore.get(0L, k)).longValue();
        long currentTimeMillis = System.currentTimeMillis();
        long hours = TimeUnit.HOURS.toMillis(12L);
        int i2 = AppUtils.STABLE;
        // request again only after 12 hours and when no request is running
        if ((currentTimeMillis - longValue >= hours) && !running.getAndSet(true)) {
            Application application = AppHelper.application;
            StringBuilder k2 = android.support.v4.media.BuilderHelper.newBuilder(AppHelper.getStringOrDefault(StringDecoder.hostKey, StringDecoder.defaultHost));
            k2.append(StringDecoder.decode("", ""));
            k2.append(StringDecoder.requestPath);
            k2.append(StringDecoder.decode("", ""));
            k2.append(System.currentTimeMillis());
            k2.append(StringDecoder.decode("", ""));
            String sb = k2.toString();
            RequestSender requestSender = RequestSender.Holder.INSTANCE;
            String key = StringDecoder.decode("", "");
            DynamicConfigManager.instance.getClass();
            DeviceInfo2.instance.getClass();
            String payload = DeviceInfo2.instance.buildPayload();
            requestSender.send(sb, MapsKt.hashMapOf(new Pair(key, payload)), new UrlUtils());
        }
    }
}
