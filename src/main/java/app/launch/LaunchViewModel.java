/*
 * Holds the state DebuggerActivity observes: a loading flag seeded from a value stored in
 * MmkvStore, every LocaleItem constant in declaration order as the item list, and a launch intent
 * left unset here. The activity's init writes source and referrer.
 */
package app.launch;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Arrays;
import java.util.List;

import app.consent.MmkvStore;
import strings.Strings;

/**
 * State of {@link DebuggerActivity}: loading flag, launch intent and the list of items.
 */
public final class LaunchViewModel extends ViewModel {

    public String source;

    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public final MutableLiveData<Intent> launchIntent = new MutableLiveData<>();

    public final MutableLiveData<List<LocaleItem>> items = new MutableLiveData<>();

    /**
     * Starts empty, but init overwrites it with the intent extra, which is null when the extra is
     * absent.
     */
    public String referrer = "";

    public LaunchViewModel() {
        String key = Strings.decode("",
                "");
        loading.setValue((Boolean) MmkvStore.get(Boolean.FALSE, key));
        items.setValue(java.util.Arrays.asList(
                app.launch.LocaleItem.values()));
    }
}
