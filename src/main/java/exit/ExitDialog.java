package exit;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.download.center.goodtool.R;

import main.ExitListener;

/** The dialog the home page's back press shows: its listener leaves the app. Written from its caller (BrowseFragment). */
public class ExitDialog extends DialogFragment {
    public ExitListener listener;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.exit_message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, listener)
                .create();
    }
}
