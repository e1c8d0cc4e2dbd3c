/*
 * ImageView that clips its drawing to a rounded rectangle. The corner radius comes from attribute
 * index 0 of the RoundedImageView styleable, with 15dp as the default. setRadius changes it and
 * redraws.
 */
package ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.download.center.goodtool.R;

import app.consent.AppUtils;

/**
 * ImageView with rounded corner effect.
 */
public class RoundedImageView extends AppCompatImageView {
    public float cornerRadius;
    public Path clipPath = new Path();

    public RoundedImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        TypedArray ta = getResources().obtainAttributes(attrs, R.styleable.RoundedImageView);
        try {
            // If reading fails, the stack trace is printed and cornerRadius keeps its default of
            // 0f. The finally block still recycles the array.
            cornerRadius = ta.getDimension(0, AppUtils.dpToPx(context, 15.0F));
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                ta.recycle();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The path is reused on every frame, so it must be reset or the rectangles would pile up.
        clipPath.reset();
        clipPath.addRoundRect(0f, 0f, (float) getMeasuredWidth(), (float) getMeasuredHeight(), cornerRadius, cornerRadius, Path.Direction.CW);
        // Clipping comes before super.onDraw so that image pixels outside the rounded corners are
        // never drawn.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

    public void setRadius(float value) {
        this.cornerRadius = value;
        invalidate();
    }
}
