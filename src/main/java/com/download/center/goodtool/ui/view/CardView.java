/*
 * A FrameLayout that clips its own drawing and its children to a rounded rectangle and fills that
 * shape with one colour. The radius and colour come from XML attributes at construction. The
 * setters can change them later, and each setter triggers a redraw.
 */
package com.download.center.goodtool.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.download.center.goodtool.R;

import app.consent.AppUtils;

public class CardView extends FrameLayout {

    public Path path;
    public Paint paint;

    public float radius;

    public CardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        TypedArray array = getResources().obtainAttributes(attrs, R.styleable.CardView);

        try {
            // Styleable index 9 gives the corner radius. When it is absent, the radius is 30dp
            // converted to pixels.
            radius = array.getDimension(9, AppUtils.dpToPx(context, 30.0F));

            // Index 8 gives the fill colour. It defaults to 0, which is fully transparent.
            paint.setColor(array.getColor(8, 0));
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // The TypedArray is recycled in finally, so it is released even when a read throws.
            try {
                array.recycle();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // The path is rebuilt on every draw, so the rounded shape follows the current measured
        // size.
        path.reset();

        path.addRoundRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), radius, radius, Path.Direction.CW);
        // Clipping comes before both the fill and super.dispatchDraw, so the background and the
        // children share the same rounded corners.
        canvas.clipPath(path);
        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), paint);

        super.dispatchDraw(canvas);
    }

    public void setCardBackgroundColor(int color) {
        paint.setColor(color);

        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;

        invalidate();
    }
}
