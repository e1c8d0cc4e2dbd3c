package ads.interstitial;

import rg.f0_2;
import app.consent.MmkvStore;
import strings.StringDecoder;
import xf.z_2;

import java.util.ArrayList;

@dg.e_2(
        c = "com.download.center.goodtool.notification.pop.VideoPopConfigManager$handleConfigResult$1",
        f = "VideoPopConfigManager.kt",
        l = {
        },
        m = "invokeSuspend"
)
public final class ConfigResultTask extends dg.i implements hg.p_2 {

    public final boolean force;
    public final PopConfigManager manager;

    public ConfigResultTask(boolean force,
                            PopConfigManager popConfigManager,
                            bg.d_2<? super ConfigResultTask> continuation) {
        super(2, (bg.d_2) continuation);
        this.force = force;
        this.manager = popConfigManager;
    }

    @Override
    public final bg.d_2<z_2> create(Object obj, bg.d_2<?> continuation) {
        return (bg.d_2<z_2>) (bg.d_2) new ConfigResultTask(this.force, this.manager, (bg.d_2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConfigResultTask) create((f0_2) obj, (bg.d_2) obj2))
                .invokeSuspend(z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        cg.a_2 coroutineSingletons = cg.a_2.n;
        eh.j1_2.e0(obj);
        try {
            if (force) {
                PopConfigManager current = manager;

                PopConfigManager instance = PopConfigManager.INSTANCE;

                current.getClass();

                MmkvStore.put(StringDecoder.decode("", ""), "");
            }

            ArrayList popItems = PopConfigManager.parseItems(manager, (String) MmkvStore.get(
                    "",
                    StringDecoder.decode("", "")
            ));

            if (popItems != null) {
                PopConfigManager target = manager;

                target.popItems.clear();

                if (!popItems.isEmpty()) {
                    target.popItems.addAll(popItems);
                }
            }

            ArrayList secondaryItems = PopConfigManager.parseItems(manager, (String) MmkvStore.get(
                    "",
                    StringDecoder.decode("", "")
            ));

            if (secondaryItems != null) {
                PopConfigManager target = manager;

                target.secondaryItems.clear();

                if (!secondaryItems.isEmpty()) {
                    target.secondaryItems.addAll(secondaryItems);
                }
            }

            PopConfigManager.preloadImages(manager);

            manager.configLoaded.set(true);

        } catch (Exception e) {
        }
        return z_2.a;
    }
}
