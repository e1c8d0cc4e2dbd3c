package notice;

import com.google.android.material.snackbar.Snackbar;

import java.lang.ref.WeakReference;

/**
 * The "nothing chosen" notice that the results dialog shows last, so that the next action can close it.
 */
public final class SnackbarHolder {
    public static WeakReference<Snackbar> snackbar;
}
