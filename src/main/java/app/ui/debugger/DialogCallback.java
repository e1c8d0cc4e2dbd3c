package app.ui.debugger;

import app.ui.binding.CardButtonBinding;

import ads.AdListener;

public final class DialogCallback extends AdListener {
    public final TestDialogFragment host;

    public DialogCallback(TestDialogFragment host) {
        this.host = host;
    }

    @Override
    public final void onComplete(boolean templateAd, boolean iosAd) {
        TestDialogFragment parent = this.host;
        parent.needsReload = true;
        if (!parent.resumed) {
            parent.showDialog();
        }
    }

    @Override
    public final void onStop() {
        TestDialogFragment parent = this.host;
        int code = TestDialogFragment.defaultCode;
        CardButtonBinding binding = (CardButtonBinding) parent.binding;
        binding.cardView.setVisibility(8);
    }

    @Override
    public final void onAdClosed() {
    }
}
