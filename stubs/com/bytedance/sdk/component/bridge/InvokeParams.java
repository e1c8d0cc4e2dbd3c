// Stand-in for the ad SDK's bridge call parameters (not published).
package com.bytedance.sdk.component.bridge;

import android.content.Context;

public class InvokeParams {
    public String bridgeName;
    public Context context;
    public MethodDispatcher dispatcher;
    public Permission permission;
}
