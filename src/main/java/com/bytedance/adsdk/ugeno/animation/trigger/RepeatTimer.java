/*
 * Dispatches a chain node after a delay read from its data, and again at the same interval while
 * the node asks for repeats. start resolves the interval expression against the component's data
 * and posts message 1001 to a main-looper handler. handleMessage dispatches, then either posts the
 * message again or clears pending ones.
 */
package com.bytedance.adsdk.ugeno.animation.trigger;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bytedance.adsdk.ugeno.animation.ChainListener;
import com.bytedance.adsdk.ugeno.animation.TreeNode;
import com.bytedance.adsdk.ugeno.component.ComponentView;
import com.bytedance.adsdk.ugeno.drawable.MessageHandler;
import com.bytedance.adsdk.ugeno.expression.ExpressionEvaluator;

import org.json.JSONObject;

import strings.StringDecoder;

public class RepeatTimer implements MessageHandler.Callback {

    private Context context;
    private Handler handler = new MessageHandler(Looper.getMainLooper(), this);
    private TreeNode node;
    private ComponentView component;
    private ChainListener listener;

    private int interval;
    private boolean repeat;

    public RepeatTimer(Context context, TreeNode node, ComponentView componentView) {
        this.context = context;
        this.node = node;
        this.component = componentView;
    }

    public void setListener(ChainListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (node == null) {
            return;
        }
        JSONObject json = node.getData();
        // The interval may be an expression. If it does not parse as an integer, nothing is
        // scheduled and repeat keeps its earlier value.
        String intervalExpr = json.optString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        intervalExpr = ExpressionEvaluator.resolve(intervalExpr, component.getData());
        try {
            interval = Integer.parseInt(intervalExpr);
            repeat = json.optBoolean(StringDecoder.decode("", ""));
            // 延迟发送
            handler.sendEmptyMessageDelayed(1001, interval);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1001) {
            return;
        }
        if (listener != null) {
            // The component is passed as both the event listener and the result callback.
            listener.dispatch(node, component, component);
        }
        // A repeating timer posts itself again after each dispatch, and nothing in this class
        // stops it once started. A one-shot timer clears any queued 1001 messages.
        if (repeat) {
            handler.sendEmptyMessageDelayed(1001, interval);
        } else {
            handler.removeMessages(1001);
        }
    }


}
