// Stand-in for AnyThink's load request (the AnyThink SDK is not served): the context, request kind,
// options, extras and bid floor of one load.
package com.anythink.core.common.model;

import android.content.Context;

import com.anythink.core.basead.adx.api.ATAdxBidFloorInfo;
import com.anythink.core.common.base.LoadOptions;

import java.util.HashMap;

public class SearchViewModel {
    public int requestType;
    public LoadOptions loadOptions;
    public HashMap extraMap;
    public ATAdxBidFloorInfo bidFloorInfo;
    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
