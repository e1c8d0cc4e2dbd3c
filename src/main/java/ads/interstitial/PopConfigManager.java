package ads.interstitial;

import core.AppHolder;
import ig.h0_2;
import ig.m_2;
import app.model5.Bookmark;
import rg.f0_2;
import xf.n_2;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import strings.StringDecoder;

public final class PopConfigManager {

    public static final PopConfigManager INSTANCE = InstanceHolder.instance;

    public final n_2 scope = h0_2.g(ScopeProvider.instance);

    public final ArrayList popItems = new ArrayList();
    public final ArrayList secondaryItems = new ArrayList();

    public final AtomicBoolean configLoaded = new AtomicBoolean(false);

    public static final class InstanceHolder {
        public static final PopConfigManager instance = new PopConfigManager();
    }

    public static final class ScopeProvider extends m_2 implements hg.a_2 {
        public static final ScopeProvider instance = new ScopeProvider();

        public ScopeProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return rg.g0_2.a(rg.t0_2.b);
        }
    }

    // Reloads the stored config unless it was already loaded and no reload is forced
    public final void refresh(boolean force) {
        StringDecoder.decode("", "");

        StringDecoder.decode("", "");

        if (force || !configLoaded.get()) {
            rg.f_2.d((f0_2) scope.getValue(),
                    null,
                    null,
                    new ConfigResultTask(force, this, null),
                    3
            );
        }
    }

    // Warms the image cache for every pop item
    public static final void preloadImages(PopConfigManager manager) {
        manager.getClass();
        long startTime = System.currentTimeMillis();

        CounterPair counter = new CounterPair();

        ArrayList popItems = new ArrayList(manager.popItems);

        int size = popItems.size();

        IndexMatchCheck indexMatchCheck = new IndexMatchCheck(size, startTime);

        for (Bookmark bookmark : (ArrayList<Bookmark>) popItems) {
            String title = bookmark.title;

            String url = bookmark.url;

            com.bumptech.glide.n_2 request = com.bumptech.glide.b_2.e(AppHolder.application)
                    .i()
                    .p(new l0.d_2(title))
                    .r(true)
                    .f(t.l.a)
                    .D(url)
                    .o(y.a_2.b, 15000)
                    .w(new CountingBitmapListener(counter, indexMatchCheck));
            request.C(new PreloadTarget(), request);
        }
    }

    public static final ArrayList parseItems(PopConfigManager manager, String str) {
        manager.getClass();
        try {
            JSONArray jSONArray = new JSONObject(str).getJSONArray(StringDecoder.decode("", ""));

            ArrayList arrayList = new ArrayList();

            int size = jSONArray.length();

            for (int idx = 0; idx < size; idx++) {
                Object obj = jSONArray.get(idx);

                ig.l.d(obj, StringDecoder.decode("", ""));

                JSONObject jSONObject = (JSONObject) obj;

                arrayList.add(
                        new Bookmark(
                                jSONObject.getInt(StringDecoder.decode("", "")),
                                jSONObject.getString(StringDecoder.decode("", "")),
                                jSONObject.getString(StringDecoder.decode("", ""))
                        )
                );
            }
            return arrayList;
        } catch (Exception exception) {
            exception.printStackTrace();

            return null;
        }
    }
}
