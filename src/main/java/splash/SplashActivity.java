/*
 * Splash screen that copies launch extras into its SplashViewModel, logs where the launch came
 * from, and starts a consent request once the activity is resumed. The view model drives the
 * screen through three LiveData streams observed in setupViews: message, launchIntent and
 * progress. Back presses are swallowed, and the view model's progress animator is paused and
 * resumed along with the activity.
 */
package splash;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.work.impl.i;

import analytics.AnalyticsManager;
import app.base.BaseActivity;
import app.consent.CmpHandler;
import app.consent.CmpRequestCoroutine;
import app.consent.IntentFactory;
import app.event.AdPlacement;
import app.event.Analytics;
import app.event.Category;
import app.event.Event;
import app.launcher.LaunchRedirectActivity;
import app.ui.binding.ProgressBinding;
import app.ui.tab.RouterObserver;
import app.ui.tab.UpdateObserver;
import app.ui2.LiveDataObserver;
import com.applovin.exoplayer2.h.l0_2;
import com.download.center.goodtool.view.AppProgress;
import com.tradplus.ads.ironsource.R;
import strings.Strings;
import tracking.EventType;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends BaseActivity {

    /** The splash screen's starting status, which its observers read. */
    public static int defaultStatus;

    /**
     * The observers are tied to this activity's lifecycle, so they receive updates only while it
     * is at least started, and they are removed when it is destroyed.
     */
    @Override
    public final void setupViews() {
        ((SplashViewModel) this.viewModel).message.observe(this, new LiveDataObserver(this, 5));
        ((SplashViewModel) this.viewModel).launchIntent.observe(this, new RouterObserver(this, 6));
        ((SplashViewModel) this.viewModel).progress.observe(this, new UpdateObserver(this, 9));
    }

    @Override
    public final void setupListeners() {
        // Registered with this activity as lifecycle owner; since the callback is always enabled,
        // it blocks back navigation for the whole splash.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback());
    }

    @Override
    public final ViewBinding createBinding() {
        // Each required child is checked in turn, and id is updated before each lookup, so a
        // missing view raises a NullPointerException naming that exact resource. The app name view
        // is required even though the binding does not keep it.
        View view = getLayoutInflater().inflate(R.layout.activity_launch, null, false);
        int id = R.id.app_icon;
        AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(view, R.id.app_icon);
        if (appCompatImageView != null) {
            id = R.id.app_progress;
            AppProgress appProgress = ViewBindings.findChildViewById(view, R.id.app_progress);
            if (appProgress != null) {
                id = R.id.countdown_progress;
                ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.countdown_progress);
                if (progressBar != null) {
                    id = R.id.tv_app_name;
                    AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(view, R.id.tv_app_name);
                    if (appCompatTextView != null)
                        return new ProgressBinding((ConstraintLayout) view, appProgress, progressBar);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(Strings.decode("", "").concat(resourceName));
    }

    @Override
    public final Class<SplashViewModel> getViewModelClass() {
        return SplashViewModel.class;
    }

    @Override
    public final void init() {
        // A non-empty player key extra replaces the default placement name in languageKey; the
        // secondary key defaults to -1 when it is absent.
        String stringExtra = getIntent().getStringExtra(IntentFactory.playerKey);
        int intValue = getIntent().getIntExtra(IntentFactory.secondaryKey, -1);
        ((SplashViewModel) this.viewModel).languageCode = getIntent().getStringExtra(LaunchRedirectActivity.launchExtra);
        SplashViewModel splashViewModel = (SplashViewModel) this.viewModel;
        splashViewModel.getClass();
        if (!TextUtils.isEmpty(stringExtra)) {
            splashViewModel.languageKey = stringExtra;
        }
        ((SplashViewModel) this.viewModel).resultCode = intValue;
        // resultCode is later passed on by launchNext. A matching navigation id also logs a launch
        // event here, while -1 or any other value logs nothing.
        switch (intValue) {
            default:
                break;
            case R.id.nav_settings:
                AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, Strings.decode("", ""), EventType.LAUNCH, null, null, null, 16);
                break;
            case R.id.nav_files:
                AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, Strings.decode("", ""), EventType.LAUNCH, null, null, null, 16);
                break;
            case R.id.nav_downloading:
                AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, Strings.decode("", ""), EventType.LAUNCH, null, null, null, 16);
                break;
            case R.id.nav_home:
                AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, Strings.decode("", ""), EventType.LAUNCH, null, null, null, 16);
                break;
        }
        SplashViewModel viewModel = (SplashViewModel) this.viewModel;
        String stringExtra2 = getIntent().getStringExtra(Strings.decode("", ""));
        viewModel.getClass();
        Event splashEvent = null;
        // Only a notification or widget placement gets this extra launch event; any other
        // placement leaves splashEvent null, so the category parsing below matters only for those
        // two.
        if (AdPlacement.NOTIFICATION.name().equals(viewModel.languageKey)) {
            splashEvent = new Event(Strings.decode("", ""));
        } else {
            if (AdPlacement.WIDGET.name().equals(viewModel.languageKey))
                splashEvent = new Event(Strings.decode("", ""));
        }
        // Category.valueOf throws for a null or unknown extra; that is swallowed, and the event is
        // still sent without a category.
        try {
            app.event.Category category = Category.valueOf(stringExtra2);
            if (splashEvent != null)
                splashEvent.putCategory(category);
        } catch (Exception ignored) {}
        if (splashEvent != null) {
            splashEvent.level = EventType.LAUNCH;
            Analytics.send(splashEvent);
        }
        SplashViewModel trace = (SplashViewModel) this.viewModel;
        trace.getClass();
        Analytics analytics = Analytics.instance;
        // The same placement event that AnimatorEndListener sends when the progress animation
        // ends, sent here at init as well.
        Event event = new Event(Strings.decode("", ""));
        event.putValue(trace.getMode());
        Category category;
        if (trace.getMode() == AdPlacement.DEFAULT) {
            category = Category.PRIMARY;
        } else {
            category = Category.SECONDARY;
        }
        event.putCategory(category);
        analytics.getClass();
        Analytics.send(event);
        CmpHandler cmpHandler=new CmpHandler();
        l0_2 dispatcher=new l0_2(this, 10);
        i task=new i(17,this,stringExtra);
        // launchWhenResumed holds the consent request until the activity reaches the resumed state
        // and suspends it whenever the activity drops below that state.
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenResumed(new CmpRequestCoroutine(dispatcher, cmpHandler, this, false, task, null));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The animator may still be null, in which case pausing here and resuming in onResume are
        // skipped.
        ValueAnimator valueAnimator = ((SplashViewModel) this.viewModel).animator;
        if (valueAnimator != null)
            valueAnimator.pause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ValueAnimator valueAnimator = ((SplashViewModel) this.viewModel).animator;
        if (valueAnimator != null)
            valueAnimator.resume();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public final boolean shouldShowToolbar() {
        return false;
    }

    @Override
    public final void updateBackground() {}
}
