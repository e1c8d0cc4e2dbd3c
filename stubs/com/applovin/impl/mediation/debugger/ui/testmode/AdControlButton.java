// Stand-in for the ad SDK's debugger load/show button (AppLovin MAX, not served): a button that says
// which step a tap takes (load, loading, show) and hands taps to its listener.
package com.applovin.impl.mediation.debugger.ui.testmode;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class AdControlButton extends Button {
    public enum ControlState {
        LOAD, LOADING, SHOW
    }

    public interface AdControlButtonListener {
        void onClick(AdControlButton button);
    }

    private ControlState controlState;

    public AdControlButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setControlState(ControlState.LOAD);
    }

    public void setOnClickListener(AdControlButtonListener listener) {
        super.setOnClickListener((OnClickListener) view -> listener.onClick(this));
    }

    public ControlState getControlState() {
        return controlState;
    }

    public void setControlState(ControlState controlState) {
        this.controlState = controlState;
        setText(controlState.name());
        setEnabled(controlState != ControlState.LOADING);
    }
}
