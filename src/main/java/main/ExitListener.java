package main;

import android.app.Activity;
import android.content.DialogInterface;

/** The exit dialog's answer (exit.ExitDialog): the activity that showed it finishes. Written from its caller (BrowseFragment). */
public final class ExitListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public ExitListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
