// Stand-in for AnyThink's mixed-format ad manager (the AnyThink SDK is not served): hands out the
// renderer.
package com.anythink.basead.mixad;

import com.anythink.core.common.inner.mixad.render.MixAdRenderer;

public final class MixAdManager {
    private static final MixAdManager instance = new MixAdManager();
    private final MixAdRenderer renderer = new MixAdRenderer();

    public static MixAdManager getInstance() {
        return instance;
    }

    public MixAdRenderer getRenderer() {
        return renderer;
    }
}
