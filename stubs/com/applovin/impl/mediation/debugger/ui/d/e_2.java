// Stand-in for the ad SDK's debugger section header row under its short name (AppLovin SDK, not served).
package com.applovin.impl.mediation.debugger.ui.d;

import android.text.SpannedString;

public class e_2 extends c_2 {
    public e_2(String title) {
        super(ListItemType.SECTION);
        titleText = new SpannedString(title);
    }
}
