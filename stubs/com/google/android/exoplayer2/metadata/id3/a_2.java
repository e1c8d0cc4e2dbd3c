// Stand-in for Firebase Remote Config's merged lambda (not served) that the app's start chains
// after storing the defaults: kind 10 ends the chain with an empty result.
package com.google.android.exoplayer2.metadata.id3;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.remote.store.ConfigSnapshot;

public final class a_2 implements SuccessContinuation<ConfigSnapshot, Void> {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Task<Void> then(ConfigSnapshot result) {
        return Tasks.forResult(null);
    }
}
