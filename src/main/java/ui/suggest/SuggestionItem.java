/*
 * One suggestion: display text plus an icon that defaults to the history drawable. toString
 * returns the text, which ArrayAdapter shows and filters on.
 */
package ui.suggest;

import androidx.annotation.NonNull;

import com.download.center.goodtool.R;

public final class SuggestionItem {
    public int icon = R.drawable.ic_history;
    public String text;

    public SuggestionItem(String text) {
        this.text = text;
    }

    @NonNull
    @Override
    public String toString() {
        return text;
    }
}
