/*
 * Exposes a ConstraintLayout root, one action button and six text views of one inflated layout;
 * the constructor takes them in a fixed order, stores each in the matching field, and getRoot
 * returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MultiTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatButton actionButton;
    /**
     * The six text fields differ only by ordinal name, so which on-screen view each holds depends
     * solely on the order the caller passes them in.
     */
    @NonNull
    public final AppCompatTextView textOne;
    @NonNull
    public final AppCompatTextView textTwo;
    @NonNull
    public final AppCompatTextView textThree;
    @NonNull
    public final AppCompatTextView textFour;
    @NonNull
    public final AppCompatTextView textFive;
    @NonNull
    public final AppCompatTextView textSix;

    /**
     * All six text parameters share one type, so swapping two arguments still compiles but binds
     * the wrong view to each field.
     */
    public MultiTextBinding(@NonNull ConstraintLayout rootLayout,
                            @NonNull AppCompatButton actionButton,
                            @NonNull AppCompatTextView textOne,
                            @NonNull AppCompatTextView textTwo,
                            @NonNull AppCompatTextView textThree,
                            @NonNull AppCompatTextView textFour,
                            @NonNull AppCompatTextView textFive,
                            @NonNull AppCompatTextView textSix) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
