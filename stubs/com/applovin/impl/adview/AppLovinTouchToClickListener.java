// Stand-in for the ad SDK's touch-to-click listener (AppLovin SDK, not served): the recognition states.
package com.applovin.impl.adview;

public class AppLovinTouchToClickListener {
    public enum ClickRecognitionState {
        DISABLED, ACTION_DOWN, ACTION_POINTER_UP, ACTION_UP
    }
}
