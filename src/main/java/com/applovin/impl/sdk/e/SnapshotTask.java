/*
 * Produces a snapshot and hands it to the callback when run: from sdk.Cq().Ej() when sdk.Cr() is
 * non-null, otherwise from sdk.Co().DE().
 */
package com.applovin.impl.sdk.e;

import com.applovin.impl.sdk.n_2;
import strings.Strings;

public class SnapshotTask extends d_2 {

    /**
     * Called once per run() without a null check, so it must be non-null.
     */
    private final Callback callback;

    public SnapshotTask(n_2 sdkInstance, Callback callback) {
        super(Strings.get("", ""), sdkInstance, true);

        this.callback = callback;
    }

    @Override
    public void run() {
        com.applovin.impl.sdk.utils.d_2.a_2 snapshot = sdk.Cr() != null
                ? sdk.Cq().Ej()
                : sdk.Co().DE();

        callback.onResult(snapshot);
    }

    public interface Callback {
        void onResult(com.applovin.impl.sdk.utils.d_2.a_2 snapshot);
    }

}
