/*
 * Builds Intents that open a download in the player screen, share text, or share a downloaded
 * file. The action, type and extra-key strings come from StringDecoder.decode. playerKey and
 * secondaryKey are decoded once in the static block and kept in public mutable statics. The file
 * share reads AdRequestThrottle.application, which must be set before it is called.
 */
package app.consent;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import ad.appopen.AdRequestThrottle;
import app.dao.DownloadInfo;
import com.download.center.goodtool.ui.square.PlayerPage;

import java.io.File;

import strings.StringDecoder;

public final class IntentFactory {

    public static String playerKey;
    public static String secondaryKey;

    static {
        StringDecoder.decode("", "");
        playerKey = StringDecoder.decode("", "");
        secondaryKey = StringDecoder.decode("", "");
    }

    public static Intent newPlayerIntent(DownloadInfo downloadInfo, String placement) {
        // An explicit component built from the decoded package name and PlayerPage's class name,
        // so the intent is not resolved by action.
        Intent intent = new Intent().setClassName(StringDecoder.decode("", ""), PlayerPage.class.getName());
        return intent.putExtra(StringDecoder.decode("", ""), downloadInfo).putExtra(playerKey, placement);
    }

    public static Intent shareTextIntent(String text) {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context.
        // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with it.
        return new Intent(StringDecoder.decode("", "")).setType(StringDecoder.decode("", "")).putExtra(StringDecoder.decode("", ""), text).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    public static Intent shareFileIntent(DownloadInfo downloadInfo) {
        Uri uriForFile;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uriForFile = FileProvider.getUriForFile(AdRequestThrottle.application, StringDecoder.decode("", ""), new File(downloadInfo.path));
        } else {
            uriForFile = Uri.fromFile(new File(downloadInfo.path));
        }
        // The chooser title comes from a string resource. All three flags are added to the chooser
        // intent, not to the inner intent it wraps.
        return Intent.createChooser(new Intent(StringDecoder.decode("", "")).setType(downloadInfo.mimeType).putExtra(StringDecoder.decode("", ""), uriForFile), AdRequestThrottle.application.getString(2131952189)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
