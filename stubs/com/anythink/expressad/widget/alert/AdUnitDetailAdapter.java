// Stand-in for the AnyThink SDK's confirm dialog listener (the SDK is not served): the SDK's
// players hand one to ConfirmDialog to hear which button was pressed.
package com.anythink.expressad.widget.alert;

public interface AdUnitDetailAdapter {
    void onCancelClick();

    void onConfirmClick();
}
