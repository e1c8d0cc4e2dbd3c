// Stand-in for the AnyThink SDK's rewarded video player screen (the SDK's player is not served): it
// takes the show's extras and holds the rewarded video page's container; back closes it.
package com.anythink.expressad.reward.player;

import android.app.Activity;
import android.os.Bundle;

import com.anythink.expressad.video.bt.module.AnythinkBTContainer;

public class ATRewardVideoActivity extends Activity {
    public static final String EXTRA_UNIT_ID = "unitId";
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_MODE = "mode";
    public static final String EXTRA_SHOW_END_CARD = "showEndCard";
    public static final String EXTRA_MUTED = "muted";
    public static final String EXTRA_SCENARIO = "scenario";
    public static final String EXTRA_AD_UNIT = "adUnit";
    public static final String EXTRA_HAS_PLAYABLE = "hasPlayable";
    public static final String EXTRA_CUSTOM_X = "customX";
    public static final String EXTRA_CUSTOM_Y = "customY";
    public static final String EXTRA_CUSTOM_Z = "customZ";
    public static final String EXTRA_PARAMS = "params";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnythinkBTContainer container = new AnythinkBTContainer(this);
        container.setUnitId(getIntent().getStringExtra(EXTRA_UNIT_ID));
        setContentView(container);
    }
}
