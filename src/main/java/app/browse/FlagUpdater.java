/*
 * A one-argument function that writes a derived flag into a MediatorLiveData. The flag is true
 * only when the incoming Boolean is false and the fullscreen value captured at construction is
 * false. For example, input false with fullscreen false gives true, while input true, or
 * fullscreen true, gives false.
 */
package app.browse;

import androidx.lifecycle.MediatorLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FlagUpdater extends Lambda implements Function1 {
    public final MediatorLiveData<Boolean> liveData;
    public final boolean fullscreen;

    public FlagUpdater(MediatorLiveData<Boolean> mediatorLiveData, boolean fullscreen) {
        super(1);
        this.liveData = mediatorLiveData;
        this.fullscreen = fullscreen;
    }

    @Override
    public final Object invoke(Object p0) {
        // A null input throws NullPointerException when it is unboxed.
        boolean booleanValue = ((Boolean) p0).booleanValue();
        this.liveData.setValue(Boolean.valueOf((booleanValue ^ true) && !this.fullscreen));
        return Unit.INSTANCE;
    }
}
