package ads2;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

// The Pangle SDK's start-up result; ads are requested either way.
public final class PangleInitCallback implements PAGSdk.PAGInitCallback {
    @Override
    public final void success() {
    }

    @Override
    public final void fail(int code, String msg) {
    }
}
