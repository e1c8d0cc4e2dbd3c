// Stand-in for the ad SDK's dynamic-layout renderer (not published): an express view that loads its page and goes
// when its activity does.
package com.bytedance.sdk.component.adexpress.render;

import android.app.Activity;

public interface ExpressViewContract {
    void load(LoadCallback callback);

    void onActivityDestroyed(Activity activity);
}
