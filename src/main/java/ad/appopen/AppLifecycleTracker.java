/*
 * Observes every activity of the process to keep notifications, the screen list and background
 * timing in step. Each creation cancels the download notification, rebuilds the foreground
 * notification and either re-posts it or starts the notifier, and adds the activity class to
 * ScreenStack. While activityCount is 0, it also asks for notification permission on API 33+.
 * Starts and stops keep a shared started count; when that count drops to zero, the current time is
 * stored in MmkvStore. Resumes hand the activity to the callback, and destroys undo the screen
 * entry and the count.
 */
package ad.appopen;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCaller;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import app.base.BaseActivity;

import com.download.center.goodtool.AppOpenAdCallback;

import app.consent.MmkvStore;
import app.consent.NotifyPermitRequestHelper;
import app.consent.RequestSimpleContinuation;
import app.consent.ScreenStack;

import notify.ForegroundNotifier;

import kotlin.jvm.internal.Intrinsics;

import ads.interstitial.InterstitialController;
import ads.interstitial.NotificationHelper;

import strings.StringDecoder;

public final class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Static, so it is shared by every tracker: starts minus stops, read in onActivityStopped to
     * detect that no activity is visible.
     */
    public static int startedCount = 0;
    /**
     * Per tracker: creations minus destructions. It is 0 before the first activity exists and
     * again once all are destroyed, and that zero gates the permission request.
     */
    public int activityCount = 0;
    /**
     * Receives each resumed activity, so it always holds the most recently resumed one.
     */
    @NonNull
    public final AppOpenAdCallback callback;

    public AppLifecycleTracker(@NonNull AppOpenAdManager manager,
                               @NonNull AppOpenAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onActivityCreated(@NonNull Activity activity,
                                        @Nullable Bundle savedInstanceState) {
        NotificationHelper downloadNotifier = InterstitialController.INSTANCE.getController();
        downloadNotifier.getClass();
        try {
            // Any exception is swallowed, so a failed cancel never stops the activity from being
            // created.
            downloadNotifier.getNotificationManager().cancel(downloadNotifier.notificationId);
        } catch (Exception e) {
        }
        Context applicationContext = activity.getApplicationContext();
        ForegroundNotifier foregroundNotifier = ForegroundNotifier.INSTANCE;
        // The provider is called on every creation, so the stored notification carries the latest
        // content before it is posted or started.
        foregroundNotifier.notification = foregroundNotifier.notificationProvider.invoke();
        // A running notifier is re-posted only while channelReady is false. A notifier that has
        // not started yet is started instead, which uses the notification built just above.
        if (foregroundNotifier.started) {
            if (!foregroundNotifier.channelReady) {
                // Re-post the notification with the freshly built content
                try {
                    NotificationManagerCompat compat = NotificationManagerCompat.from(applicationContext);
                    int notificationId = foregroundNotifier.foregroundType;
                    Notification notification = foregroundNotifier.notification;
                    // A null notification raises an uninitialized-property exception here, which
                    // the catch below prints, so the re-post is skipped.
                    if (notification == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                        throw null;
                    }
                    compat.notify(notificationId, notification);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            foregroundNotifier.start(applicationContext);
        }
        ScreenStack.ScreenStackHolder.INSTANCE.screens.add(activity.getClass());
        // Checked before the increment at the end of this method, so the very first activity, seen
        // with a count of 0, is the one that asks.
        if (activityCount == 0 && activity instanceof ActivityResultCaller) {
            ActivityResultCaller caller = (ActivityResultCaller) activity;
            new NotifyPermitRequestHelper();
            androidx.constraintlayout.core.state.StatelessCallback permitCallback = new androidx.constraintlayout.core.state.StatelessCallback(11);
            // The request is made only on API 33 and above. Lifecycle owners run it as a coroutine
            // in their lifecycle scope; other callers use the direct request.
            if (Build.VERSION.SDK_INT >= 33) {
                if (caller instanceof LifecycleOwner) {
                    kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope((LifecycleOwner) caller), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                            kotlinx.coroutines.CoroutineStart.DEFAULT, new RequestSimpleContinuation(caller, permitCallback, null));
                } else {
                    NotifyPermitRequestHelper.requestPermissionDirect(caller, permitCallback);
                }
            }
        }
        activityCount++;
        if (activity instanceof BaseActivity) {
            BaseActivity<?, ?> baseActivity = (BaseActivity<?, ?>) activity;
        }
    }

    @Override
    public final void onActivityDestroyed(@NonNull Activity activity) {
        ScreenStack.ScreenStackHolder.INSTANCE.screens.remove(activity.getClass());
        // Pairs with the increment in onActivityCreated. When it returns to 0, the next created
        // activity asks for permission again.
        activityCount--;
    }

    @Override
    public final void onActivityResumed(@NonNull Activity activity) {
        callback.activity = activity;
    }

    @Override
    public final void onActivityStarted(@NonNull Activity activity) {
        // Counted before the cancel, so the count stays right even if cancelling fails.
        startedCount += 1;
        NotificationHelper downloadNotifier = InterstitialController.INSTANCE.getController();
        downloadNotifier.getClass();
        try {
            downloadNotifier.getNotificationManager().cancel(downloadNotifier.notificationId);
        } catch (Exception e) {
        }
    }
    @Override
    public final void onActivityStopped(@NonNull Activity activity) {
        // No started activity left: the app went to the background
        if (--startedCount <= 0) {
            String key = StringDecoder.decode("", "");
            // The value is epoch milliseconds from the moment the last started activity stopped.
            MmkvStore.put(key, System.currentTimeMillis());
        }
    }

    @Override
    public final void onActivityPaused(@NonNull Activity activity) {
        // 暂无处理
    }

    @Override
    public final void onActivitySaveInstanceState(@NonNull Activity activity,
                                                  @NonNull Bundle outState) {
        // 暂无处理
    }
}
