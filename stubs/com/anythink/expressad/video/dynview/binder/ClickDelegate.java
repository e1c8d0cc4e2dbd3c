// Stand-in for the AnyThink SDK's countdown click handler (the SDK is not served): a click on the
// countdown closes the view.
package com.anythink.expressad.video.dynview.binder;

import android.view.View;

import java.util.Map;

final class ClickDelegate implements View.OnClickListener {
    private final DataEnergizeWrapper owner;
    private final Map map;

    ClickDelegate(DataEnergizeWrapper owner, Map map) {
        this.owner = owner;
        this.map = map;
    }

    @Override
    public void onClick(View view) {
        DataEnergizeWrapper.dispatchCloseEvent(owner, map);
    }
}
