package app.browse;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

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
        MediatorLiveData<Boolean> mediatorLiveData;
        boolean z = (MainViewModel.Mode) p0 == MainViewModel.Mode.FULLSCREEN;
        mediatorLiveData = this.liveData;
        mediatorLiveData.removeSource(this.holder.sourceFlag);
        MediatorLiveData<Boolean> mediatorLiveData2 = this.liveData;
        MutableLiveData mutableLiveData = this.holder.sourceFlag;
        mediatorLiveData2.addSource(mutableLiveData, new ToggleState.FunctionObserver(new FlagUpdater(mediatorLiveData2, z)));
        return Unit.INSTANCE;
    }
}
