package app.task;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import adcallback.AdCallback;
import ads.model.AdRequest;
import com.download.center.goodtool.ad.callback.ListenerImpl;
import kotlin.coroutines.Continuation;

// One loaded ad of a network, kept in the cache until it is shown or expires.
public abstract class AdAdapter {
    public AdRequest request;
    public long timestamp;
    public long requestTime;
    // served from the cache rather than loaded for this show
    public boolean consumed;

    public abstract Object load(FragmentActivity activity, AdRequest request, AdCallback callback, Continuation<? super AdAdapter> continuation);

    public abstract void show(Object target, ListenerImpl callback);

    public abstract void destroy();

    public final void onViewDetached() {
        destroy();
    }

    public final AdRequest getRequest() {
        return request;
    }

    // Moves the ad's view into the container, as its only child.
    public static void attachView(View view, ViewGroup container) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.removeAllViews();
        container.addView(view);
    }
}
