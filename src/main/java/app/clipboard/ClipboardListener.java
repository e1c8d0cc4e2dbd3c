/*
 * On each primary-clip change, reads the clip through the shared ClipboardHelper and stores
 * non-empty text in its lastText, keeping the previous value otherwise.
 */
package app.clipboard;

import android.content.ClipboardManager;
import android.text.TextUtils;

public final class ClipboardListener implements ClipboardManager.OnPrimaryClipChangedListener {

    public final ClipboardHelper helper;

    public ClipboardListener() {
        helper = ClipboardHelper.ClipboardHolder.instance;
    }

    @Override
    public void onPrimaryClipChanged() {
        final String text = helper.getClipText();
        if (!TextUtils.isEmpty(text)) {
            helper.lastText = text;
        }
    }
}
