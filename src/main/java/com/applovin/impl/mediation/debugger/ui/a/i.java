/*
 * Handles the outcome of a private-file load. It logs an analytics event, saves any returned items
 * to the download database, and then either shows an ad or closes the load dialog. onResult reads
 * the four captured values back as the activity, the ad id, the ad placement and the load dialog.
 */
package com.applovin.impl.mediation.debugger.ui.a;

import android.app.Activity;

import com.download.center.goodtool.ui.privatefile.PrivateFileActivity;
import com.download.center.goodtool.view.db.DownloadFileDb;

import ads.AdManager;
import analytics.AnalyticsManager;
import app.event.Analytics;
import privatefile.dialog.PrivateJobLoadDialog;
import privatefile.dialog.ResultListener;
import app.privatefile.AdDismissListener;
import app.privatefile.PrivateFileViewModel;
import strings.StringDecoder;
import tracking.EventType;

import java.util.List;

// The private files' result listener. Its other use, the debugger's row click (which calls the debugger's
// missing ad unit screen, ui.a.a_2), is built by code that nothing here holds, so it is not here.
public final class i
    implements ResultListener
{
    public final Activity a;
    public final Object b;
    public final Comparable c;
    public final Object e;

    @Override
    public final void onResult(List list, boolean showAd) {
        // The casts fix what each field must hold; any other type throws ClassCastException here.
        PrivateFileActivity privateFileActivity = (PrivateFileActivity) a;
        String adId = (String) b;
        String adPlacement = (String) c;
        PrivateJobLoadDialog privateJobLoadDialog = (PrivateJobLoadDialog) e;
        int page = PrivateFileActivity.initialPage;
        privateFileActivity.getClass();

        Analytics analytics = Analytics.instance;

        String title = StringDecoder.decode("", "");

        EventType eventType = EventType.DEFAULT;
        analytics.getClass();
        AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, title, eventType, null, null, null, 16);

        // An empty list skips the save but still shows the ad or closes the dialog.
        if (!list.isEmpty()) {
            String tag = DownloadFileDb.dbPath;
            DownloadFileDb.InstanceHolder.INSTANCE.saveAll(list);
        }
        // When an ad is requested, the dialog is left open here and handed to AdDismissListener
        // together with the activity. A finishing activity gets neither the ad nor a dismiss.
        if (showAd) {
            if (!privateFileActivity.isFinishing()) {
                AdManager.AdManagerHolder.INSTANCE.showAd(privateFileActivity, privateFileActivity, adId, adPlacement, new AdDismissListener(privateFileActivity, privateJobLoadDialog));
            }
            return;
        }

        // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss can throw
        // after the activity state has been saved.
        privateJobLoadDialog.dismissAllowingStateLoss();
        ((PrivateFileViewModel) privateFileActivity.viewModel).messageId.setValue(2131952194);
    }

    /**
     * Whatever the parameter names say, b is read as the ad id and c as the placement.
     */
    public i(Activity activity, Object sdk, Comparable adUnit, Object dataRef) {
        this.a = activity;
        this.b = sdk;
        this.c = adUnit;
        this.e = dataRef;
    }
}
