// Stand-in for the AnyThink SDK's background task base (the SDK is not served).
package com.anythink.expressad.foundation.cache2;

public abstract class BaseTask implements Task {
    public abstract void execute();

    public abstract void cancel();

    public abstract void pause();

    @Override
    public void run() {
        execute();
    }
}
