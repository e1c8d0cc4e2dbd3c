// Stand-in for the AnyThink SDK's public campaign type (the SDK is not served): the request it
// answered and the advertised app's package.
package com.anythink.expressad.out;

import java.io.Serializable;

public abstract class CampaignItem implements Serializable {
    public abstract String getRequestId();

    public abstract String getPackageName();
}
