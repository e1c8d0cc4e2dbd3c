package ads;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import ad.error.AdErrorCode;
import app.task.AdAdapter;
import com.download.center.goodtool.ad.callback.ListenerImpl;
import dialog.AdLoadingDialog;

// The show side that the screens call: loads an ad of a placement into the cache, shows a
// cached one in an activity or a container, or waits for one behind the loading dialog.
public final class AdManager {
    public static final class AdManagerHolder {
        public static final AdManager INSTANCE = new AdManager();
    }

    public static void loadAd(FragmentActivity activity, String key, String scene, AdListener listener) {
        adload.AdManager.INSTANCE.startLoad(activity, key, false, listener);
    }

    public final void showAd(FragmentActivity activity, Object target, String key, String scene, AdListener listener) {
        AdAdapter adapter = adload.AdManager.INSTANCE.dequeue(key, true);
        if (adapter == null) {
            listener.onAdShowFailed(AdErrorCode.NOT_READY.code, AdErrorCode.NOT_READY.name());
            return;
        }
        ListenerImpl l = new ListenerImpl((ads.callback.AdCallback) listener);
        l.setAdInfo(adapter.getRequest());
        l.sourceTag = scene;
        l.showTime = adapter.timestamp;
        adapter.show(target, l);
    }

    // A banner: loaded for the placement, then shown in the container once its load is over.
    public final void loadBanner(FragmentActivity activity, ViewGroup container, String key, String scene, boolean reload, AdListener listener, Object extra) {
        adload.AdManager.INSTANCE.startLoad(activity, key, reload, new AdListener() {
            @Override
            public void onComplete(boolean cached, boolean late) {
                showAd(activity, container, key, scene, listener);
            }

            @Override
            public void onStop() {
                showAd(activity, container, key, scene, listener);
            }
        });
    }

    public static void loadAndShow(FragmentActivity activity, String key, String scene, AdListener listener) {
        loadAd(activity, key, scene, listener);
        AdLoadingDialog dialog = AdLoadingDialog.Factory.newInstance(key);
        dialog.listener = success -> {
            dialog.dismissAllowingStateLoss();
            if (success) {
                AdManagerHolder.INSTANCE.showAd(activity, activity, key, scene, listener);
            } else {
                listener.onAdShowFailed(AdErrorCode.NOT_READY.code, AdErrorCode.NOT_READY.name());
            }
        };
        dialog.show(activity.getSupportFragmentManager(), key);
    }
}
