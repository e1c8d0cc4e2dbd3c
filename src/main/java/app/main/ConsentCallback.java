/*
 * Maps the banner fragment's confirm and cancel onto the view model's launchSetting, posting a
 * Setting with true or false and no URL.
 */
package app.main;

import app.ui.debugger.BannerFragment;
import model.Setting;

public class ConsentCallback implements BannerFragment.ActionListener {

    public final MainActivity activity;

    public ConsentCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.viewModel.launchSetting.postValue(new Setting(true, null));
    }

    @Override
    public void onCancel() {
        activity.viewModel.launchSetting.postValue(new Setting(false, null));
    }

}
