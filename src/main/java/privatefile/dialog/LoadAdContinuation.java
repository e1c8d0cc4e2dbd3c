/*
 * Holds loadAd's state between resumptions: the dialog kept across the delay, the last delivered
 * result and the resume label.
 */
package privatefile.dialog;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.download.center.goodtool.ui.privatefile.dialog.PrivateJobLoadDialog", f = "PrivateJobLoadDialog.kt", l = {79,
        80}, m = "loadAd")
public final class LoadAdContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public PrivateJobLoadDialog dialog;
    public Object result;
    public int label;
    public final PrivateJobLoadDialog owner;

    public LoadAdContinuation(PrivateJobLoadDialog privateJobLoadDialog, kotlin.coroutines.Continuation<? super LoadAdContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.owner = privateJobLoadDialog;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit tells loadAd to reuse this object rather than wrap it; loadAd
        // clears the bit again, e.g. 0x80000001 back to 1.
        this.label |= Integer.MIN_VALUE;
        return PrivateJobLoadDialog.loadAd(this.owner, this);
    }
}
