/*
 * Base for loaders that send an ad request, by its kind string, to one of four abstract load
 * methods after a prepare hook, and that enforce daily limits kept in preferences. checkLimits
 * compares stored counters with the four sides of the request's default config and raises one
 * exception carrying a bit mask of every limit reached. execute does not call checkLimits, so
 * callers decide when the limits are checked.
 */
package app.task;

import android.content.SharedPreferences;
import android.text.format.DateUtils;

import androidx.fragment.app.FragmentActivity;

import adload.StartLoadJob;

import ad.error.AdErrorCode;
import ad.error.LimitExceededException;
import ad.error.UnknownTypeException;
import app.prefs.PrefValue;
import ads.model.AdRequest;
import app.settings.CacheSettings;

import com.download.center.goodtool.ad.callback.ListenerImpl;

import strings.StringDecoder;

public abstract class GatedTask {
    /**
     * Hook run first in execute; the default does nothing, so subclasses override it only when
     * they need setup before loading.
     */
    public void prepare(FragmentActivity activity) {
    }

    /**
     * Each loader gets the same four arguments execute received, and its result is returned from
     * execute unchanged.
     */
    public abstract Object loadFirstType(FragmentActivity fragmentActivity, AdRequest adRequest, ListenerImpl listenerImpl, StartLoadJob startLoadJob) throws Throwable;

    public abstract Object loadSecondType(FragmentActivity fragmentActivity, AdRequest adRequest, ListenerImpl listenerImpl, StartLoadJob startLoadJob) throws Throwable;

    public abstract Object loadThirdType(FragmentActivity fragmentActivity, AdRequest adRequest, ListenerImpl listenerImpl, StartLoadJob startLoadJob) throws Throwable;

    public abstract Object loadFourthType(FragmentActivity fragmentActivity, AdRequest adRequest, ListenerImpl listenerImpl, StartLoadJob startLoadJob) throws Throwable;

    // Resets the stored counters once a day and throws when any configured limit is reached.
    public final void checkLimits(AdRequest request) throws Throwable {
        CacheSettings cacheSettings = new CacheSettings(request);
        // DateUtils.isToday compares in the device's local time zone, so the reset happens at the
        // first check after local midnight, not 24 hours after the last reset.
        if (!DateUtils.isToday(((Number) cacheSettings.timeout.getValue()).longValue())) {
            ((SharedPreferences) PrefValue.prefs.getValue()).edit().clear().apply();
            cacheSettings.timeout.setValue(System.currentTimeMillis());
        }

        // Bits: right = 1, left = 2, top = 4, bottom = 8. Example: a count of 5 against left 5 and
        // a priority of 3 against bottom 2 give 2 + 8 = 10.
        int flags = 0;
        // A limit of 0 turns its check off; otherwise a counter equal to the limit already counts
        // as reached.
        if (cacheSettings.defaultConfig.left != 0) {
            if (((Number) cacheSettings.countLimit.getValue()).intValue() >= cacheSettings.defaultConfig.left) {
                // flags is still 0 at this first test, so this sets it to exactly 2.
                flags = 0 + 2;
            }
        }
        if (cacheSettings.defaultConfig.top != 0) {
            if (((Number) cacheSettings.sizeLimit.getValue()).intValue() >= cacheSettings.defaultConfig.top) {
                flags += 4;
            }
        }
        if (cacheSettings.defaultConfig.right != 0) {
            if (((Number) cacheSettings.ageLimit.getValue()).intValue() >= cacheSettings.defaultConfig.right) {
                flags++;
            }
        }
        if (cacheSettings.defaultConfig.bottom != 0) {
            if (((Number) cacheSettings.priority.getValue()).intValue() >= cacheSettings.defaultConfig.bottom) {
                flags += 8;
            }
        }
        // One exception with the combined mask reports every reached limit together instead of
        // only the first.
        if (flags > 0) {
            throw new LimitExceededException(AdErrorCode.LIMIT_REACHED.code, StringDecoder.decode("", ""), flags);
        }
    }
    /**
     * Runs prepare, then selects the loader by the request's kind; switching on hashCode and
     * confirming with equals is how a Java string switch works, so a kind whose hash matches but
     * whose text differs falls through to the exception.
     */
    public final Object execute(FragmentActivity fragmentActivity, AdRequest adRequest, ListenerImpl listenerImpl, StartLoadJob startLoadJob) throws Throwable {
        prepare(fragmentActivity);
        // kind must not be null, or the hashCode call throws NullPointerException.
        String kind = adRequest.kind;
        switch (kind.hashCode()) {
            case -1396342996:
                if (kind.equals(StringDecoder.decode("", ""))) {
                    return loadFirstType(fragmentActivity, adRequest, listenerImpl, startLoadJob);
                }
                break;
            case -1052618729:
                if (kind.equals(StringDecoder.decode("", ""))) {
                    return loadThirdType(fragmentActivity, adRequest, listenerImpl, startLoadJob);
                }
                break;
            case -895866265:
                if (kind.equals(StringDecoder.decode("", ""))) {
                    return loadFourthType(fragmentActivity, adRequest, listenerImpl, startLoadJob);
                }
                break;
            case 104431:
                if (kind.equals(StringDecoder.decode("", ""))) {
                    return loadSecondType(fragmentActivity, adRequest, listenerImpl, startLoadJob);
                }
                break;
        }
        // Any other kind ends here with UNSUPPORTED_TYPE; prepare has already run, but no loader
        // has.
        throw new UnknownTypeException(AdErrorCode.UNSUPPORTED_TYPE);
    }
}
