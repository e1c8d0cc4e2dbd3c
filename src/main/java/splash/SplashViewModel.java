/*
 * Holds splash state shared by SplashActivity and its listeners: launch extras, the progress
 * animator, and LiveData for messages, the next-screen intent and progress. launchNext publishes
 * the next-screen intent through launchIntent, which the activity observes. setFinishing lets ad
 * callbacks shorten the progress run. The run length comes from a remote config value in seconds.
 */
package splash;

import android.animation.ValueAnimator;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.consent.IntentFactory;
import app.consent.MmkvStore;
import app.event.AdPlacement;
import app.event.Analytics;
import app.launcher.LaunchRedirectActivity;
import com.download.center.goodtool.ui.square.HomeActivity;
import com.download.center.goodtool.ui.square.SelectLanguageActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import strings.Strings;

import java.util.concurrent.TimeUnit;

public final class SplashViewModel extends ViewModel {

    public final boolean firstLaunch;

    public String languageCode;

    public ValueAnimator animator;

    /**
     * Set once from remote config seconds; for example, 5 gives 5000 ms. setFinishing measures
     * remaining play time against it.
     */
    public final long durationMs;

    public String languageKey;

    public boolean finishing;

    public int resultCode;

    public final MutableLiveData<String> message;

    public final MutableLiveData<Intent> launchIntent;

    public final MutableLiveData<Integer> progress;

    public SplashViewModel() {
        this.progress = new MutableLiveData<>();
        this.languageKey = AdPlacement.DEFAULT.name();
        this.finishing = false;
        this.message = new MutableLiveData<>();
        this.launchIntent = new MutableLiveData<>();
        long seconds = FirebaseRemoteConfig.getInstance().getLong(Strings.decode("", ""));
        this.durationMs = TimeUnit.SECONDS.toMillis(seconds);
        String firstLaunchKey = Strings.decode("", "");
        firstLaunch = (Boolean) MmkvStore.get(Boolean.FALSE, firstLaunchKey);
    }

    public final AdPlacement getMode() {
        Analytics analytics = Analytics.instance;
        String placement = this.languageKey;
        analytics.getClass();
        AdPlacement def = AdPlacement.DEFAULT;
        // Falls back to DEFAULT when languageKey is null or not a placement name, since valueOf
        // throws for both.
        try {
            return AdPlacement.valueOf(placement);
        } catch (Exception e) {
            return def;
        }
    }

    public final void launchNext() {
        String pkg = Strings.decode("", "");
        Class<?> targetClass = SelectLanguageActivity.class;
        // Home screen when the stored flag is true, language selection otherwise; the stored flag
        // defaults to false.
        if (firstLaunch)
            targetClass = HomeActivity.class;
        String targetClassName = targetClass.getName();
        // New-task plus clear-task replaces the whole back stack, so the user cannot return to the
        // splash; the result code, placement and language code are carried along.
        Intent intent = new Intent().setClassName(pkg, targetClassName)
                .putExtra(Strings.decode("", ""), true).putExtra(IntentFactory.secondaryKey, resultCode)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra(IntentFactory.playerKey, languageKey);
        Intent data = intent.putExtra(LaunchRedirectActivity.launchExtra, languageCode);
        launchIntent.setValue(data);
    }

    public final void setFinishing(boolean finishing) {
        this.finishing = finishing;
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator == null)
            return;
        // Only shorten the animation when at least two seconds of it remain
        long currentPlayTime = this.durationMs - valueAnimator.getCurrentPlayTime() - 2000L;
        // With 10000 ms total and 7500 played, 10000 - 7500 - 2000 = 500, so the run is rebuilt;
        // at 8500 played the result is -500, and nothing changes.
        if (currentPlayTime < 0L)
            return;
        valueAnimator.pause();
        ValueAnimator animator = this.animator;
        int[] values = new int[2];
        values[0] = (Integer)animator.getAnimatedValue();
        values[1] = 100;
        // Restarts from the value shown at the pause, so progress keeps rising to 100 over the new
        // 2000 ms duration.
        animator.setIntValues(values);
        this.animator.setDuration(2000L);
        this.animator.start();
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // Listeners are removed before cancel, because cancel would otherwise trigger
        // AnimatorEndListener's end handling after the view model is cleared.
        if (this.animator != null) {
            this.animator.removeAllUpdateListeners();
            this.animator.removeAllListeners();
            this.animator.cancel();
        }
    }

    public final boolean hasError() {
        return Strings.decode("", "").equals(this.message.getValue())
                || Strings.decode("", "").equals(this.message.getValue());
    }
}
