/*
 * Waits a delay read from a node's data, then either runs an animation on another component of the
 * same tree or dispatches the node through the chain listener. start resolves the delay expression
 * against the component's data and posts message 1001 to a main-looper handler. handleMessage acts
 * once and removes any 1001 messages still queued.
 */
package com.bytedance.adsdk.ugeno.animation.trigger;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.adsdk.ugeno.animation.AnimationData;
import com.bytedance.adsdk.ugeno.animation.AnimationRunner;
import com.bytedance.adsdk.ugeno.animation.ChainListener;
import com.bytedance.adsdk.ugeno.animation.TreeNode;
import com.bytedance.adsdk.ugeno.component.ComponentView;
import com.bytedance.adsdk.ugeno.drawable.MessageHandler;
import com.bytedance.adsdk.ugeno.expression.ExpressionEvaluator;

import org.json.JSONObject;

import strings.StringDecoder;

public class TimerAction implements MessageHandler.Callback {

    private Context context;
    private Handler handler = new MessageHandler(Looper.getMainLooper(), this);
    private TreeNode node;
    private ComponentView component;
    private ChainListener listener;

    private int delay;

    public TimerAction(Context context, TreeNode node, ComponentView componentView) {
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
        // A delay that does not parse as an integer is printed as an exception, and nothing is
        // scheduled.
        String delayExpr = json.optString(StringDecoder.decode("", ""));
        delayExpr = ExpressionEvaluator.resolve(delayExpr, component.getData());
        try {
            delay = Integer.parseInt(delayExpr);
            handler.sendEmptyMessageDelayed(1001, delay);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1001) {
            return;
        }
        JSONObject json = node.getData();
        // When one data field equals a fixed value, the target component is looked up by id from
        // the root of this component's tree. The animation described in the node's data is parsed
        // against that component and started on its view.
        if (TextUtils.equals(json.optString(StringDecoder.decode("", "")), StringDecoder.decode("", ""))) {
            String id = json.optString(StringDecoder.decode("", ""));
            ComponentView componentView = component.getRootView(component).findComponent(id);
            JSONObject animationData = json.optJSONObject(StringDecoder.decode("", ""));
            AnimationData data = AnimationData.parse(animationData, componentView);
            new AnimationRunner(componentView.getView(), data).start();
        } else {
            if (listener != null) {
                listener.dispatch(node, component, component);
            }
        }
        handler.removeMessages(1001);
    }
}
