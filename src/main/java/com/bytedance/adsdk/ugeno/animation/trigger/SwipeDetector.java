/*
 * Reads a touch sequence on a component as a tap or a swipe and dispatches the matching chain
 * node. ACTION_DOWN records the start point. On ACTION_UP or ACTION_CANCEL, a small move on a
 * clickable detector dispatches the click node; otherwise the move in dp along the configured
 * direction is compared with a threshold read from the node's data. After a swipe dispatch the
 * detector is consumed and returns true for every later event.
 */
package com.bytedance.adsdk.ugeno.animation.trigger;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.bytedance.adsdk.ugeno.animation.ChainListener;
import com.bytedance.adsdk.ugeno.animation.TreeNode;
import com.bytedance.adsdk.ugeno.component.ComponentView;
import com.bytedance.adsdk.ugeno.drawable.Failures;

import strings.StringDecoder;

public class SwipeDetector {
    private Context context;
    private int threshold = 0;
    private String direction;
    private TreeNode node;
    private TreeNode clickNode;
    private float downX;
    private float downY;
    private boolean clickable;

    private boolean consumed;

    public SwipeDetector(Context context, TreeNode node, boolean clickable) {
        this.context = context;
        this.node = node;
        this.clickable = clickable;
        readConfig();
    }

    public SwipeDetector(Context context, TreeNode node, TreeNode clickNode, boolean clickable) {
        this.context = context;
        this.node = node;
        this.clickNode = clickNode;
        this.clickable = clickable;
        readConfig();
    }

    /**
     * Without a node, threshold stays 0 and direction stays null.
     */
    private void readConfig() {
        if (node == null) {
            return;
        }
        threshold = node.getData().optInt(StringDecoder.decode("", ""));
        direction = node.getData().optString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    public boolean onTouch(ChainListener listener, ComponentView componentView, MotionEvent event) {
        if (consumed) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float x = event.getX();
                float y = event.getY();
                if (clickable) {
                    // A tap is a move of at most 10 pixels on each axis, for example down at
                    // (100,200) and up at (106,195). It dispatches clickNode but does not consume
                    // the detector.
                    if ((Math.abs(x - downX) <= 10) && (Math.abs(y - downY) <= 10) && listener != null) { // 认为是点击事件
                        listener.dispatch(clickNode, componentView, componentView);
                        return true;
                    }
                }
                // A zero threshold fires the swipe node on any release that is not a tap, in any
                // direction.
                if (threshold == 0) {
                    if (listener != null) {
                        listener.dispatch(node, componentView, componentView);
                        consumed = true;
                        return true;
                    }
                }
                // The pixel deltas are converted to dp, and one of four direction values picks an
                // axis and a sign so that movement in the chosen direction is positive. For
                // example, with the negated vertical delta, a move from y 500 to y 300 gives a
                // positive distance. An unmatched direction leaves the distance at 0, which fails
                // any positive threshold.
                int horizontal_distance = Failures.distanceToDp(context, x - downX);
                int vertical_distance = Failures.distanceToDp(context, y - downY);
                int distance = 0;
                if (TextUtils.equals(direction, StringDecoder.decode("", ""))) {
                    distance = -vertical_distance;
                } else if (TextUtils.equals(direction, StringDecoder.decode("", ""))) {
                    distance = vertical_distance;
                } else if (TextUtils.equals(direction, StringDecoder.decode("", ""))) {
                    distance = -horizontal_distance;
                } else if (TextUtils.equals(direction, StringDecoder.decode("", ""))) {
                    distance = horizontal_distance;
                }
                // Returns false so the event is left unhandled. A release short of the threshold
                // does not consume the detector, so a later gesture can still fire.
                if (distance < threshold) {
                    return false;
                }
                if (listener != null) {
                    listener.dispatch(node, componentView, componentView);
                    consumed = true;
                    return true;
                }
                break;
        }
        return true;
    }
}
