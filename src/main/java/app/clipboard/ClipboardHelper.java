/*
 * Reads the first item of the primary clip as a string and sets plain text as the primary clip,
 * through a ClipboardManager that callers must assign first; with no manager, reads give null and
 * writes give false.
 */
package app.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

public final class ClipboardHelper {
    public ClipboardManager clipboard;

    public String lastText = "";

    public static final class ClipboardHolder {
        public static final ClipboardHelper instance = new ClipboardHelper();
    }

    @Nullable
    public final String getClipText() {
        ClipData clip = null;
        try {
            // Any exception thrown while querying the clipboard is printed and treated like an
            // empty clipboard, so the method returns null.
            if (clipboard != null && clipboard.hasPrimaryClip() && clipboard.getPrimaryClip() != null && clipboard.getPrimaryClip().getItemCount() > 0)
                clip = clipboard.getPrimaryClip();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (clip == null)
            return null;
        CharSequence text = clip.getItemAt(0).getText();
        return TextUtils.isEmpty(text) ? null : text.toString();
    }

    public final boolean copyText(final CharSequence text) {
        if(clipboard == null) return false;
        try {
            clipboard.setPrimaryClip(ClipData.newPlainText("", text));
        } catch (Throwable t) {
            return false;
        }
        return true;
    }
}
