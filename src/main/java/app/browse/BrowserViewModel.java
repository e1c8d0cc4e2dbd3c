/*
 * Holds the browser screen's state as live data and turns user input into a url. Submitted text is
 * converted on a background executor into either a detected web address or a formatted query
 * string, and the result is posted to the input text. It also republishes a stored tab's url,
 * writes a tab entry's new url and site type to the tab database in the background, and logs click
 * events.
 */
package app.browse;

import analytics.AnalyticsManager;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.annotation.Nullable;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.base.SessionViewModel;
import app.consent.BackgroundExecutor;
import app.event.Analytics;
import app.model.ItemGroup;
import app.video2.VideoUrlClassifier;
import com.download.center.goodtool.view.db.TabDatabase;
import data.history.HistoryEntry;
import strings.StringDecoder;
import tracking.EventType;

import java.util.regex.Matcher;

public final class BrowserViewModel extends SessionViewModel {

    /**
     * Starts as an empty string. It is written with postValue, so observers get the computed url
     * on the main thread after the background task ends.
     */
    public MutableLiveData<String> inputText = new MutableLiveData<String>("");

    public String currentTitle, currentUrl;

    public String pendingUrl;

    public final MediatorLiveData<Boolean> canGoBack = new MediatorLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<Boolean>();
    public final MutableLiveData<Integer> toastMessage = new MutableLiveData<Integer>();
    public final MutableLiveData<Integer> navigationAction = new MutableLiveData<Integer>();
    public final MutableLiveData<ItemGroup> tabs = new MutableLiveData<ItemGroup>();


    public final ToggleState historyCallback = new ToggleState();

    @Nullable
    public static String toSearchUrl(CharSequence text) {
        if (text == null) {
            // Ignored
            return null;
        }
        String input = text.toString();
        Matcher result = Patterns.WEB_URL.matcher(input);
        if (result.find()) {
            String group = result.group();
            return group.startsWith(StringDecoder.decode("", "")) ? group
                    : StringDecoder.decode("", "") + group;
        }
        String str = StringDecoder.decode("", "");
        return String.format(str, input.trim());
    }

    /**
     * Sets the url as the entry's name and the classifier's site type as its priority right away.
     * The DAO update then runs later on the background executor. A null entry is ignored.
     */
    public static void setTabUrl(HistoryEntry cancelInfo, String url) {
        if (cancelInfo == null) {
            // Ignored
            return;
        }
        cancelInfo.name = url;
        // Update db content
        cancelInfo.priority = new VideoUrlClassifier(url).getSiteType();
        TabDatabase instance = TabDatabase.InstanceHolder.INSTANCE;
        BackgroundExecutor.SingletonHolder.INSTANCE.execute(() -> instance.getTabDao().update(cancelInfo));
    }


    public final void submitInput(CharSequence inputText) {
        // Null or empty input is dropped before any background work is queued.
        if (TextUtils.isEmpty(inputText)) {
            // Ignored
            return;
        }
        BackgroundExecutor.SingletonHolder.INSTANCE.execute(
                () -> this.inputText.postValue(toSearchUrl(inputText)));
    }

    /*
     * Publishes the url of the given tab, off the main thread unless it is empty
     */
    public final void publishTabUrl(@Nullable HistoryEntry cancelInfo) {
        if (cancelInfo == null) {
            // Ignored
            return;
        }

        String name = cancelInfo.name;
        // A null name, or one equal to the decoded constant, is posted from the calling thread.
        // Any other name is posted from the background executor.
        if (name == null || name.equals(StringDecoder.decode("", ""))) {
            inputText.postValue(cancelInfo.name);
        } else {
            BackgroundExecutor.SingletonHolder.INSTANCE.execute(
                    () -> inputText.postValue(cancelInfo.name));
        }
    }

    public final void logEvent(String name) {
        // Every event goes out with the click type and null for the three optional arguments.
        AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, name, EventType.CLICK, null, null, null, 16);
    }


}
