package anim;

import android.view.View;

/** The view that a scale animation of the splash screen grows and shrinks. */
public class ScaleHolder {
    public View view;
}
