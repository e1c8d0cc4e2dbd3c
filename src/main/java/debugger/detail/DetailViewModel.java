/*
 * Holds the detail screen's source, its persisted show-ad flag, and the status and result LiveData
 * that DetailActivity observes. It also maps a source to a storage key and to an ad placement
 * name.
 */
package debugger.detail;

import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.event.AdPlacement;
import strings.StringDecoder;

public final class DetailViewModel extends ViewModel {

    public String source;
    public final MutableLiveData<Integer> status = new MutableLiveData<>();
    public final MutableLiveData<Intent> result = new MutableLiveData<>();
    public boolean isShowAd;

    /**
     * Returns the empty string for a null or empty argument or for one matching no branch;
     * otherwise it returns that branch's key.
     */
    public static String getStatusType(String status) {

        String statusType = "";

        if (TextUtils.isEmpty(status)) {
            return statusType;
        }

        if (status.equals(StringDecoder.decode("", ""))) {
            statusType = StringDecoder.decode("", "");
        } else if (status.equals(StringDecoder.decode("", ""))) {
            statusType = StringDecoder.decode("", "");
        } else if (status.equals(StringDecoder.decode("", ""))) {
            statusType = StringDecoder.decode("", "");
        }

        return statusType;

    }

    public final String currentStatusName() {

        String status = "";

        if (source.equals(StringDecoder.decode("", ""))) {
            status = AdPlacement.H.name();
        } else if (source.equals(StringDecoder.decode("", ""))) {
            status = AdPlacement.I.name();
        } else if (source.equals(StringDecoder.decode("", ""))) {
            status = AdPlacement.J.name();
        }

        return status;

    }

}
