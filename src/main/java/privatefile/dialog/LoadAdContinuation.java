package privatefile.dialog;

@dg.e_2(c = "com.download.center.goodtool.ui.privatefile.dialog.PrivateJobLoadDialog", f = "PrivateJobLoadDialog.kt", l = {79,
        80}, m = "loadAd")
public final class LoadAdContinuation extends dg.c_2 {
    public PrivateJobLoadDialog dialog;
    public Object result;
    public int label;
    public final PrivateJobLoadDialog owner;

    public LoadAdContinuation(PrivateJobLoadDialog privateJobLoadDialog, bg.d_2<? super LoadAdContinuation> continuation) {
        super((bg.d_2) continuation);
        this.owner = privateJobLoadDialog;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PrivateJobLoadDialog.loadAd(this.owner, this);
    }
}
