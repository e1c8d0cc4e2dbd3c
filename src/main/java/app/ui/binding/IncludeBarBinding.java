/*
 * Holds four LinearLayout rows together with a root LinearLayout; all five are set once in the
 * constructor and never change, and getRoot returns the root so the host can attach the bar.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IncludeBarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout firstButton;

    @NonNull
    public final LinearLayout secondButton;

    @NonNull
    public final LinearLayout thirdButton;

    @NonNull
    public final LinearLayout fourthButton;

    /**
     * All five parameters share one type, so passing two rows in swapped order compiles but binds
     * the wrong row.
     */
    public IncludeBarBinding(@NonNull LinearLayout root, @NonNull LinearLayout firstButton,
            @NonNull LinearLayout secondButton, @NonNull LinearLayout thirdButton,
            @NonNull LinearLayout fourthButton) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
