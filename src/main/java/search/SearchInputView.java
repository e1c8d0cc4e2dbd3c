package search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * The home page's search field: a text field that drops down the suggestions of its adapter and tells
 * its listener when it is touched.
 */
public class SearchInputView extends AppCompatAutoCompleteTextView {
    public DownListener downListener;

    public SearchInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDownListener(DownListener listener) {
        downListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && downListener != null) {
            downListener.onDown();
        }
        return super.onTouchEvent(event);
    }

    public interface DownListener {
        void onDown();
    }
}
