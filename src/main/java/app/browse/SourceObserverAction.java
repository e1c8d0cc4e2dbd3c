/*
 * A function run when the main view's mode changes. It re-registers the ToggleState source flag on
 * the mediator with a new FlagUpdater that captures whether the mode is FULLSCREEN.
 */
package app.browse;

import androidx.lifecycle.MediatorLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.main.MainViewModel;

public final class SourceObserverAction extends Lambda implements Function1 {
    public final MediatorLiveData<Boolean> liveData;
    public final ToggleState holder;

    public SourceObserverAction(MediatorLiveData<Boolean> mediatorLiveData, ToggleState toggleState) {
        super(1);
        this.liveData = mediatorLiveData;
        this.holder = toggleState;
    }

    @Override
    public final Object invoke(Object p0) {
        boolean fullscreen = p0 == MainViewModel.Mode.FULLSCREEN;
        // The source is removed first because MediatorLiveData.addSource throws
        // IllegalArgumentException when a source is already registered with a different observer.
        this.liveData.removeSource(this.holder.sourceFlag);
        this.liveData.addSource(this.holder.sourceFlag, new ToggleState.FunctionObserver(new FlagUpdater(this.liveData, fullscreen)));
        return Unit.INSTANCE;
    }
}
