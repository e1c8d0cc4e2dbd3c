/*
 * Acts on a banner fragment's answer for one download: on cancel it starts the activity from
 * IntentFactory's player intent for the stored DownloadInfo, passing an empty string.
 */
package app.main;

import app.consent.IntentFactory;
import app.dao.DownloadInfo;
import app.ui.debugger.BannerFragment;

public class OpenActivityCallback implements BannerFragment.ActionListener {

    public final MainActivity activity;

    public final DownloadInfo destination;

    public OpenActivityCallback(MainActivity activity, DownloadInfo destination) {
        this.activity = activity;
        this.destination = destination;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        activity.startActivity(IntentFactory.newPlayerIntent(destination, ""));
    }

}
