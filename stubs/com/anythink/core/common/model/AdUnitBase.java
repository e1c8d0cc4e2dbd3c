// Stand-in for AnyThink's ad unit record (the AnyThink SDK is not served): the ids, kind, order and
// state of the ad unit an ad came from, with its creative settings.
package com.anythink.core.common.model;

import java.io.Serializable;

public class AdUnitBase implements Serializable {
    protected String adUnitId;
    protected String placementId;
    protected String name;
    protected String appKey;
    protected int extraOne;
    protected String adSourceId;
    protected String unitType;
    protected String formatType;
    protected int priority;
    protected int sortIndex;
    protected String status;
    protected String extraTwo;
    protected long extraThree;
    protected AdTrackInfo settings;
    protected boolean extraFour;
    protected boolean extraFive;
}
