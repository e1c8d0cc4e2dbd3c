/*
 * Drives timed pop notifications from a remote JSON config. load parses the Firebase Remote Config
 * string into config, and start runs tryShow every minute on the main thread. tryShow fixes
 * currentTime and then calls checkConstraints, selectItem and showAd in that order; each signals
 * failure by throwing, which tryShow turns into false. selectItem leaves the chosen time slot in
 * pendingItem for showAd, which picks a title resource and an unused bookmark and hands a
 * ShowCallback to NotificationHelper. That callback does the bookkeeping, raising counts and
 * timestamps in MmkvStore that later checks read.
 */
package ads.interstitial;

import com.download.center.goodtool.R;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.WindowManager;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.content.ContextCompat;

import app.consent.MmkvStore;
import ad.appopen.AppLifecycleTracker;
import app.util2.AppHelper;
import app.model5.Bookmark;
import app.model5.DownloadState;
import app.model5.Margins;
import app.model5.Slot;
import app.model5.Thumbnail;

import app.util3.CoroutineDebug;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.LazyKt;

import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.Objects;

import kotlin.random.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import strings.Strings;

import kotlin.Lazy;

import kotlin.collections.CollectionsKt;

/**
 * 展示控制器
 *
 * 负责配置解析、时段判断、配额检查、条件检测、项目选择和展示流程。
 */
public final class InterstitialController {

    /**
     * Holder class for the singleton; INSTANCE below is the same object.
     */
    public static final class InstanceHolder {
        public static final InterstitialController INSTANCE = new InterstitialController();
    }

    public static final InterstitialController INSTANCE = InstanceHolder.INSTANCE;

    public final String tag = Strings.k("", "");
    public final Lazy controller = LazyKt.lazy(ControllerFactory.INSTANCE);
    /**
     * Last raw config string seen, so load can skip reparsing an unchanged value.
     */
    public String configJson;
    /**
     * Stays null until load parses successfully; every check throws while it is null.
     */
    public DownloadState config;
    /**
     * Set once per tryShow so every window and cooldown comparison uses the same instant.
     */
    public long currentTime;
    /**
     * Slot chosen by selectItem; showAd requires it and ShowCallback reads its index and then
     * clears it.
     */
    public Slot pendingItem;

    public NotificationHelper getController() {
        return (NotificationHelper) controller.getValue();
    }

    /**
     * 检查默认时段当天的展示次数是否未达上限（-1 表示不限）
     */
    public void checkCurrentQuota() throws Throwable {
        DownloadState current = config;
        if (current != null) {
            Margins slot = current.current;
            if (slot != null) {
                String countKey = Strings.k("", "");
                String lastKey = Strings.k("", "");
                // If the stored last time is not today (a missing value reads as 0), the count is
                // reset first, so the quota is per day.
                if (!DateUtils.isToday(((Number) MmkvStore.get(0L, lastKey)).longValue())) {
                    MmkvStore.put(countKey, 0);
                }
                int count = ((Number) MmkvStore.get(0, countKey)).intValue();
                int limit = slot.gravity;
                // Example: limit 3 with count 2 passes and count 3 throws; a limit of -1 always
                // passes.
                if (count < limit || limit == -1) {
                    return;
                }
            }
        }
        // Reached when config or its default slot is null or the quota is used up.
        throw new Throwable(Strings.k("", ""));
    }

    /**
     * 检查当前时间是否位于默认时段内
     */
    public void checkCurrentWindow() throws Throwable {
        DownloadState current = config;
        if (current != null) {
            Margins slot = current.current;
            if (slot != null) {
                // The slot's left and top give today's start and its right and bottom give the
                // end; both bounds are inclusive.
                long start = CoroutineDebug.todayAt(slot.left, slot.top);
                long end = CoroutineDebug.todayAt(slot.right, slot.bottom);
                if (start <= currentTime && currentTime <= end) {
                    return;
                }
            }
        }
        throw new Throwable(Strings.k("", ""));
    }

    /**
     * 检查冷却时间、启动计数、屏幕方向、通知开关和通知权限，不满足时抛出异常
     */
    public void checkConstraints() throws Throwable {
        if (config == null) {
            throw new Throwable(Strings.k("", ""));
        }
        Long lastTime = (Long) MmkvStore.get(0L, Strings.k("", ""));
        // config.total is in seconds. Example: total 600 with the stored time 200 s ago throws,
        // and the message carries the remaining 400.0 seconds.
        if (currentTime - lastTime < config.total * 1000L) {
            throw new Throwable(Strings.k("", "") + (((config.total * 1000L) - (currentTime - lastTime.longValue())) / 1000.0f) + "");
        }
        Long lastTime2 = (Long) MmkvStore.get(0L, Strings.k("", ""));
        // Same cooldown check, using config.downloaded seconds against a second stored timestamp.
        if (currentTime - lastTime2 < config.downloaded * 1000L) {
            throw new Throwable(Strings.k("", "") + (((config.downloaded * 1000L) - (currentTime - lastTime2.longValue())) / 1000.0f) + "");
        }
        // Any positive started count blocks showing, so a show happens only while
        // AppLifecycleTracker counts no started activities.
        if (AppLifecycleTracker.startedCount > 0) {
            throw new Throwable(Strings.k("", ""));
        }
        boolean isScreenLandscape = false;
        WindowManager wm = (WindowManager) AppHelper.application.getSystemService(Strings.k("", ""));
        if (wm != null) {
            int rotation = wm.getDefaultDisplay().getRotation();
            // Rotations 1 and 3 are the 90 and 270 degree Surface constants, treated as landscape;
            // without a WindowManager the display counts as portrait.
            isScreenLandscape = (1 == rotation || 3 == rotation);
        }
        if (isScreenLandscape) {
            throw new Throwable(Strings.k("", ""));
        }
        NotificationHelper helper = getController();
        boolean notificationsOn = false;
        // Notifications must be enabled for the app, and the helper's channel must not have
        // importance 0; a channel that does not exist yet counts as enabled.
        if (helper.getNotificationManager().areNotificationsEnabled()) {
            NotificationChannelCompat channel = helper.getNotificationManager().getNotificationChannelCompat(helper.channelId);
            notificationsOn = channel == null || channel.getImportance() != 0;
        }
        if (!notificationsOn) {
            throw new Throwable(Strings.k("", ""));
        }
        // From API 33 a runtime permission must be granted (0 is PERMISSION_GRANTED); below API 33
        // the check is skipped.
        if (!(Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(AppHelper.application, Strings.k("", "")) == 0)) {
            throw new Throwable(Strings.k("", ""));
        }
    }

    /**
     * 展示主入口
     *
     * 执行展示流程：条件检查 -&gt; 时段选择 -&gt; 展示；
     * 任何步骤失败都会抛异常，最终返回布尔结果通知调用方。
     *
     * @return true 展示成功，false 展示失败
     */
    public boolean tryShow() {
        try {
            currentTime = System.currentTimeMillis();
            // Clear any earlier selection so showAd never uses an item from a previous run.
            pendingItem = null;
            checkConstraints();
            selectItem();
            showAd();
            return true;
        } catch (Throwable th) {
            Strings.k("", "");
            th.getMessage();
            return false;
        }
    }

    // Started with the application: checks once a minute, on the main thread, whether an item is due.
    public void start() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                tryShow();
                // The runnable reposts itself after each attempt, so each call to start begins
                // another independent chain.
                handler.postDelayed(this, 60000L);
            }
        });
    }

    public void load() {
        String json = FirebaseRemoteConfig.getInstance().getString(Strings.k("", ""));
        if (Objects.equals(configJson, json)) {
            return;
        }
        // Stored before parsing, so a malformed string is not parsed again until the remote value
        // changes.
        configJson = json;
        try {
            JSONObject obj = new JSONObject(json);
            long downloaded = obj.getLong(Strings.k("", ""));
            long total = obj.getLong(Strings.k("", ""));
            boolean done = obj.getBoolean(Strings.k("", ""));
            JSONArray items = obj.getJSONArray(Strings.k("", ""));
            ArrayList<Margins> itemList = new ArrayList<>();
            // The default slot is parsed separately from the list; each array entry must be a
            // JSONObject or the cast throws.
            Margins current = CoroutineDebug.fromJson(obj.getJSONObject(Strings.k("", "")));
            for (int i = 0; i < items.length(); i++) {
                Object item = items.get(i);
                itemList.add(CoroutineDebug.fromJson((JSONObject) item));
            }
            // config is replaced only after every field has parsed; on any exception the previous
            // config stays in place.
            config = new DownloadState(downloaded, total, done, itemList, current);
            Strings.k("", "");
            Strings.k("", "");
            String.valueOf(config);
        } catch (Exception ex) {
            Strings.k("", "");
            ex.toString();
        }
    }

    /**
     * Picks the first item in list order whose window today contains currentTime and whose daily
     * count is below its gravity limit, where -1 means unlimited.
     */
    public void selectItem() {
        try {
            if (config == null || config.items == null) {
                throw new Throwable(Strings.k("", ""));
            }
            int index = 0;
            for (Margins item : config.items) {
                int curIndex = index++;
                boolean inWindow = CoroutineDebug.todayAt(item.left, item.top) <= currentTime && currentTime <= CoroutineDebug.todayAt(item.right, item.bottom);
                // The count key comes from the item's position, so reordering the remote list
                // moves counts between items.
                String countKey = "" + curIndex + "";
                String lastKey = Strings.k("", "");
                // One shared last-time key controls the reset, so when it is not today each
                // visited item's count is zeroed.
                if (!DateUtils.isToday(((Number) MmkvStore.get(0L, lastKey)).longValue())) {
                    MmkvStore.put(countKey, 0);
                }
                boolean withinQuota = ((Number) MmkvStore.get(0, countKey)).intValue() < item.gravity || item.gravity == -1;
                if (inWindow && withinQuota) {
                    // The index is kept so ShowCallback can raise this item's count after the
                    // show.
                    pendingItem = new Slot(curIndex, item);
                    return;
                }
            }
            throw new Throwable(Strings.k("", ""));
        } catch (Throwable th) {
            // Propagates the Throwable unchanged; tryShow catches it.
            throw rethrow(th);
        }
    }


    public void showAd() throws Throwable {
        if (pendingItem == null) {
            throw new Throwable(Strings.k("", ""));
        }
        // Five title resources; the one stored by the last ShowCallback is removed by value so the
        // same title is not used twice in a row.
        ArrayList<Integer> pool = CollectionsKt.arrayListOf(R.string.notify_pop_title_1, R.string.notify_pop_title_2, R.string.notify_pop_title_3, R.string.notify_pop_title_4, R.string.notify_pop_title_5);
        pool.remove(MmkvStore.get(0, Strings.k("", "")));
        Strings.k("", "");
        if (pool.isEmpty()) {
            throw new NoSuchElementException(Strings.k("", ""));
        }
        int picked = ((Number) CollectionsKt.elementAt(pool, Random.Default.nextInt(pool.size()))).intValue();
        PopConfigManager manager = PopConfigManager.INSTANCE;
        // Candidates are all pop items minus those already recorded as used.
        ArrayList<Bookmark> candidates = new ArrayList<>(manager.popItems);
        candidates.removeAll(manager.secondaryItems);
        if (candidates.isEmpty()) {
            // 全部用过后重新开始一轮
            candidates.addAll(manager.popItems);
            manager.secondaryItems.clear();
            // The persisted used list is cleared as well, so the new round survives a restart.
            MmkvStore.put(Strings.k("", ""), "");
        }
        Strings.k("", "");
        Strings.k("", "");
        // Picks uniformly at random; this throws only when popItems itself is empty.
        Bookmark bookmark = candidates.isEmpty() ? null : (Bookmark) CollectionsKt.elementAt(candidates, Random.Default.nextInt(candidates.size()));
        if (bookmark == null) {
            throw new Throwable(Strings.k("", ""));
        }
        Thumbnail item = new Thumbnail(picked, bookmark.level, bookmark.title, bookmark.url);
        // The done flag from config is passed through; ShowCallback runs the bookkeeping once the
        // helper invokes it.
        getController().showNotification(item, config != null && config.done, new ShowCallback(picked, bookmark, this, item));
    }

    // 不声明受检异常而直接抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown as is; the
        // RuntimeException return type lets callers write throw rethrow(th).
        throw (T) thrown;
    }
}
