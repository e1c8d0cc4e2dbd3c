/*
 * Draws a full-size rounded background, then a rounded bar filled with a gradient, whose width is
 * progress percent of the view width. setProgress stores the value and redraws. setColors only
 * swaps the array, so new colours appear on the next draw.
 */
package ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.consent.AppUtils;

/**
 * Rounded progress bar whose filled part is drawn with a linear gradient.
 */
public class GradientProgressView extends View {
    public Paint backgroundPaint;
    public Paint progressPaint;
    public int[] gradientColors;
    public int progress;
    public final RectF progressRect = new RectF();
    /**
     * 15dp, converted to pixels once at construction.
     */
    public float cornerRadius = AppUtils.dpToPx(getContext(), 15.0F);

    public GradientProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(ContextCompat.getColor(getContext(), 2131099812));

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        gradientColors = new int[]{
                ContextCompat.getColor(getContext(), 2131099826),
                ContextCompat.getColor(getContext(), 2131099827),
                ContextCompat.getColor(getContext(), 2131099828),
                ContextCompat.getColor(getContext(), 2131099829)
        };
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw background
        progressRect.set(0, 0, (float) getMeasuredWidth(), (float) getMeasuredHeight());
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, backgroundPaint);

        // Draw progress with gradient
        LinearGradient gradient = new LinearGradient(progressRect.left, progressRect.top, progressRect.right, progressRect.bottom,
                gradientColors, null, Shader.TileMode.CLAMP);
        progressPaint.setShader(gradient);

        // Example: width 300 and progress 40 give 300 / 100 * 40 = 120 pixels. Values above 100
        // draw past the view's width.
        float progressWidth = getMeasuredWidth() * 1f / 100 * progress;
        progressRect.set(0, 0, progressWidth, getMeasuredHeight());
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, progressPaint);
    }

    /**
     * The value is not clamped to 0..100.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * LinearGradient needs at least two colours, or onDraw throws.
     */
    public void setColors(int[] colors) {
        this.gradientColors = colors;
    }
}
