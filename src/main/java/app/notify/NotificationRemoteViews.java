/*
 * Custom notification layout whose four labels come from a locale-aware context and whose four
 * click targets each open LaunchActivity with their own extra. The constructor picks the heads-up
 * or normal layout, sets the texts inside a try so a locale or resource failure only leaves them
 * unset, then attaches one PendingIntent per target through createPendingIntent.
 */
package app.notify;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.download.center.goodtool.ui.square.LaunchActivity;
import com.tradplus.ads.ironsource.R;

import ad.appopen.AdRequestThrottle;
import app.consent.IntentFactory;
import app.consent.LocaleManager;
import app.event.AdPlacement;
import strings.StringDecoder;

public final class NotificationRemoteViews extends RemoteViews {
    public NotificationRemoteViews(boolean isHeadsUp) {
        super(
                StringDecoder.decode("", ""),
                isHeadsUp ? 2131558839 : 2131558838
        );
        LocaleManager localeManager = new LocaleManager(AdRequestThrottle.application);
        try {
            Context context = (Context) localeManager.lazyContext.getValue();
            setTextViewText(2131363326, context.getText(2131952354));
            setTextViewText(2131363316, context.getText(2131952301));
            setTextViewText(2131363314, context.getText(2131952292));
            setTextViewText(2131363320, context.getText(R.string.settings));
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        setOnClickPendingIntent(2131362693, createPendingIntent(2131363126));
        setOnClickPendingIntent(2131362690, createPendingIntent(2131363124));
        setOnClickPendingIntent(2131362689, createPendingIntent(2131363122));
        setOnClickPendingIntent(2131362692, createPendingIntent(2131363125));
    }

    /**
     * The argument is both the extra value and the request code, so each target gets its own
     * PendingIntent; with equal intents and one request code, FLAG_UPDATE_CURRENT would make them
     * share one and overwrite the extra. FLAG_IMMUTABLE is only added from API 23, where it
     * exists.
     */
    public static PendingIntent createPendingIntent(int tabIndex) {
        int flags = Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
        Intent intent = new Intent(AdRequestThrottle.application, LaunchActivity.class);
        // NEW_TASK with CLEAR_TASK starts LaunchActivity in a fresh task, clearing any activities
        // already in it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(IntentFactory.playerKey, AdPlacement.NOTIFICATION.toString());
        intent.putExtra(IntentFactory.secondaryKey, tabIndex);
        return PendingIntent.getActivity(AdRequestThrottle.application, tabIndex, intent, flags);
    }
}
