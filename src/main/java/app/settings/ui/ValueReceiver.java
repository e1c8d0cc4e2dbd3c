/*
 * Ignores the received value and always posts the same resource id to the settings view model's
 * message LiveData.
 */
package app.settings.ui;

import android.webkit.ValueCallback;

public final class ValueReceiver implements ValueCallback {
    public final SettingsViewModel viewModel;

    public ValueReceiver(SettingsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onReceiveValue(Object value) {
        viewModel.message.setValue(2131952359);
    }
}
