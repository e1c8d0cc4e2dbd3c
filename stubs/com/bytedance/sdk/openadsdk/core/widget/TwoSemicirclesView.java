// Stand-in for the ad SDK's loading circle view (com.bytedance.sdk.openadsdk.core.widget.TwoSemicirclesView, not in the copy): draws two half circles of its radius with its two paints (pangle-core).
package com.bytedance.sdk.openadsdk.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class TwoSemicirclesView extends View {
    private float radius;
    private Paint paintOne = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint paintTwo = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TwoSemicirclesView(Context context) {
        super(context);
        paintOne.setStyle(Paint.Style.STROKE);
        paintTwo.setStyle(Paint.Style.STROKE);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public Paint getPaintTwo() {
        return paintTwo;
    }

    public void setPaintTwo(Paint paint) {
        paintTwo = paint;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() / 2f;
        float y = getHeight() / 2f;
        RectF oval = new RectF(x - radius, y - radius, x + radius, y + radius);
        canvas.drawArc(oval, 0, 180, false, paintOne);
        canvas.drawArc(oval, 180, 180, false, paintTwo);
    }
}
