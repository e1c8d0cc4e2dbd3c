/*
 * Holds the values the splash screen reads from its launch intent, plus a LiveData of progress
 * results that the activity observes.
 */
package app.splash;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.consent.MmkvStore;
import app.event.AdPlacement;

import strings.StringDecoder;

public final class SplashViewModel extends ViewModel {
    public String adTypeName;
    public boolean fromSplash;
    public final MutableLiveData<Integer> resultLiveData = new MutableLiveData<>();
    public String source = "";

    /**
     * A null name, or the name of w, yields K. Any other name maps to the constant with that name,
     * so "G" gives G, while an unknown name makes valueOf throw and leaves K. The result is
     * therefore never null.
     */
    public final AdPlacement resolvePlacement() {
        String name = this.adTypeName;
        if (name != null && !name.equals(AdPlacement.w.name())) {
            AdPlacement fallback = AdPlacement.K;
            try {
                fallback = AdPlacement.valueOf(name);
            } catch (Exception ignored) {
                // unknown names keep the fallback
            }
            return fallback;
        }
        return AdPlacement.K;
    }

    /**
     * setValue delivers synchronously and must be called on the main thread. A negative value also
     * stores true in MmkvStore under a fixed key.
     */
    public final void postProgress(int progress) {
        this.resultLiveData.setValue(progress);
        if (progress < 0) {
            MmkvStore.put(StringDecoder.decode("", ""), Boolean.TRUE);
        }
    }
}
