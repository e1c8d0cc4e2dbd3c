/*
 * Process-wide holder of the pop and secondary item lists built from stored config. refresh
 * launches a ConfigResultTask on a lazily created IO-dispatcher coroutine scope; the task fills
 * the lists through parseItems and then calls preloadImages to fetch each pop item's image into
 * Glide's disk cache. Once that run finishes, configLoaded is true and later non-forced refreshes
 * do nothing. ConfigFetchCallback decides whether to force a reload based on whether the fetched
 * config changed.
 */
package ads.interstitial;

import app.util2.AppHelper;
import app.model5.Bookmark;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.bumptech.glide.signature.ObjectKey;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import strings.StringDecoder;

public final class PopConfigManager {

    /**
     * Built once by InstanceHolder's static initializer when that holder class first loads.
     */
    public static final PopConfigManager INSTANCE = InstanceHolder.instance;

    /**
     * The scope is built on the first refresh that launches and is kept; its jobs run on
     * Dispatchers.IO.
     */
    public final Lazy scope = LazyKt.lazy(ScopeProvider.instance);

    /**
     * Holds Bookmark items and is replaced in place by ConfigResultTask on each reload.
     */
    public final ArrayList popItems = new ArrayList();
    public final ArrayList secondaryItems = new ArrayList();

    public final AtomicBoolean configLoaded = new AtomicBoolean(false);

    public static final class InstanceHolder {
        public static final PopConfigManager instance = new PopConfigManager();
    }

    public static final class ScopeProvider extends Lambda implements Function0 {
        public static final ScopeProvider instance = new ScopeProvider();

        public ScopeProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        }
    }

    // Reloads the stored config unless it was already loaded and no reload is forced
    public final void refresh(boolean force) {
        StringDecoder.decode("", "");

        StringDecoder.decode("", "");

        // Without force, any call after a completed load is skipped.
        if (force || !configLoaded.get()) {
            BuildersKt.launch((CoroutineScope) scope.getValue(),
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    new ConfigResultTask(force, this, null)
            );
        }
    }

    // Warms the image cache for every pop item
    public static final void preloadImages(PopConfigManager manager) {
        manager.getClass();
        long startTime = System.currentTimeMillis();

        CounterPair counter = new CounterPair();

        // Copies the list so the loop works on a fixed snapshot even if a later reload replaces
        // popItems meanwhile.
        ArrayList popItems = new ArrayList(manager.popItems);

        int size = popItems.size();

        // The target is the item count, so IndexMatchCheck acts when the finished-count reaches
        // it, e.g. on the fifth result for five items.
        IndexMatchCheck indexMatchCheck = new IndexMatchCheck(size, startTime);

        for (Bookmark bookmark : (ArrayList<Bookmark>) popItems) {
            String title = bookmark.title;

            String url = bookmark.url;

            // Each request is keyed by the bookmark's title as signature, so a changed title gives
            // a new cache entry even for the same URL. The memory cache is skipped and results go
            // to disk, with a 15000 ms HTTP timeout.
            RequestBuilder request = Glide.with(AppHelper.application)
                    .asBitmap()
                    .signature(new ObjectKey(title))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .load(url)
                    .set(HttpGlideUrlLoader.TIMEOUT, 15000)
                    .listener(new CountingBitmapListener(counter, indexMatchCheck));
            // PreloadTarget drops each result; only the disk cache entry and the counters remain.
            request.into(new PreloadTarget());
        }
    }

    /**
     * Reads an array from the given JSON object and builds one Bookmark per element from one int
     * and two string fields. Returns an empty list for an empty array, and null on any parse error
     * such as malformed JSON, a missing field or an element that is not an object.
     */
    public static final ArrayList parseItems(PopConfigManager manager, String json) {
        manager.getClass();
        try {
            JSONArray entries = new JSONObject(json).getJSONArray(StringDecoder.decode("", ""));

            ArrayList items = new ArrayList();

            int size = entries.length();

            for (int idx = 0; idx < size; idx++) {
                Object entry = entries.get(idx);

                Intrinsics.checkNotNull(entry, StringDecoder.decode("", ""));

                JSONObject item = (JSONObject) entry;

                items.add(
                        new Bookmark(
                                item.getInt(StringDecoder.decode("", "")),
                                item.getString(StringDecoder.decode("", "")),
                                item.getString(StringDecoder.decode("", ""))
                        )
                );
            }
            return items;
        } catch (Exception exception) {
            exception.printStackTrace();

            return null;
        }
    }
}
