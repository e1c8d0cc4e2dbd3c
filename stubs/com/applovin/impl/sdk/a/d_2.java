// Stand-in for the ad SDK's short-named friendly obstruction (AppLovin SDK, not served): FriendlyObstruction
// under the short name the short-named presenters use.
package com.applovin.impl.sdk.a;

import android.view.View;

import com.applovin.impl.sdk.omid.FriendlyObstruction;
import com.iab.omid.library.applovin.adsession.FriendlyObstructionPurpose;

public class d_2 extends FriendlyObstruction {

    public d_2(View view, FriendlyObstructionPurpose purpose, String description) {
        super(view, purpose, description);
    }
}
