package tests.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.appopen.AppLifecycleTracker;
import ad.appopen.AppOpenAdManager;
import ad.appopen.ForegroundChecker;
import app.base.BaseActivity;
import app.consent.MmkvStore;
import com.download.center.goodtool.AppOpenAdCallback;
import com.tencent.mmkv.MMKV;

/** The app-open ad on return to the foreground: AppOpenAdCallback with ad/appopen's hot-splash coroutines. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {
    // A screen of the app: any BaseActivity.
    public static final class Screen extends BaseActivity<ViewBinding, Screen.Model> {
        public static final class Model extends ViewModel {
        }

        @Override
        public ViewBinding createBinding() {
            FrameLayout root = new FrameLayout(this);
            return () -> root;
        }

        @Override
        public Class<Model> getViewModelClass() {
            return Model.class;
        }

        @Override
        public void setupViews() {
        }

        @Override
        public void setupListeners() {
        }

        @Override
        public void init() {
        }

        @Override
        public void updateBackground() {
        }
    }

    // Joined as the Application's onCreate joins them, the callback follows the resumed screen and,
    // when the process comes back to the foreground, runs the hot splash on it; the splash asks
    // ForegroundChecker first, whose hidden service name gives no ActivityManager, so it stops there:
    // the splash is not marked shown and no ad is asked for.
    @Test
    public void returnToTheForegroundRunsTheHotSplashUpToTheForegroundCheck() {
        Application application = RuntimeEnvironment.getApplication();
        MMKV.initialize(application);
        MmkvStore.mmkv = MMKV.mmkvWithID("ads-test");
        AppOpenAdManager manager = new AppOpenAdManager();
        AppOpenAdCallback callback = new AppOpenAdCallback(manager);
        application.registerActivityLifecycleCallbacks(new AppLifecycleTracker(manager, callback));
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        assertSame(screen, callback.activity);

        List<Throwable> stopped = new ArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> stopped.add(e));
        try {
            callback.onStart(ProcessLifecycleOwner.get());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(previous);
        }

        assertEquals(1, stopped.size());
        assertEquals(NullPointerException.class, stopped.get(0).getClass());
        assertTrue(java.util.Arrays.stream(stopped.get(0).getStackTrace())
                .anyMatch(frame -> frame.getClassName().equals(ForegroundChecker.class.getName())));
        assertFalse(manager.hasShownHotSplash);
        assertFalse(manager.isAdShowing);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
