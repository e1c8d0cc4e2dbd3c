/*
 * Drives a countdown label. On each timer tick it records the whole seconds left on its owning
 * DataEnergizeWrapper, formats them by the device language, writes the text to the view and bumps
 * the owner's tick counter. When the timer finishes, it passes the stored listener map to the
 * owner's static finish dispatch.
 */
package com.anythink.expressad.video.dynview.binder;

import android.content.Context;
import android.support.v4.media.ConcatHelper;
import android.support.v4.media.ResourceHelper;
import android.widget.TextView;

import com.anythink.core.common.utils.DeviceInfoUtils;
import com.anythink.expressad.video.dynview.core.timer.CountDownCallback;

import strings.StringDecoder;

import java.util.Map;

final class CountDownListener implements CountDownCallback {
    public final DataEnergizeWrapper owner;
    public final TextView textView;
    public final Map map;

    @Override
    public final void onTick(long millisLeft) {
        // Integer division truncates, so 7400 ms left stores 7. The owner's onResume later
        // restarts from this value times 1000, which drops the 400 ms remainder.
        DataEnergizeWrapper.setSeconds(this.owner, (int) (millisLeft / 1000));
        int seconds = DataEnergizeWrapper.getSeconds(this.owner);
        Context context = this.textView.getContext();
        String language = DeviceInfoUtils.getLanguage(context);
        String text;
        // The branches test the language by prefix in order, and the first match wins. A language
        // that matches none of them falls through to the last branch.
        if (language.startsWith(StringDecoder.decode("", "")) || language.startsWith(StringDecoder.decode("", ""))) {
            text = seconds + " " + ResourceHelper.getStringByName("", "", context, StringDecoder.decode("", ""));
        } else if (language.startsWith(StringDecoder.decode("", ""))) {
            text = ConcatHelper.buildWithSuffix(new StringBuilder(StringDecoder.decode("", "")), seconds, "", "");
        } else if (language.startsWith(StringDecoder.decode("", ""))) {
            text = ResourceHelper.buildWithSuffix("", "", new StringBuilder().append(seconds));
        } else if (language.startsWith(StringDecoder.decode("", ""))) {
            text = ConcatHelper.buildWithSuffix(new StringBuilder(StringDecoder.decode("", "")), seconds, "", "");
        } else if (language.startsWith(StringDecoder.decode("", ""))) {
            text = ConcatHelper.buildWithSuffix(new StringBuilder(StringDecoder.decode("", "")), seconds, "", "");
        } else if (language.startsWith(StringDecoder.decode("", ""))) {
            text = ConcatHelper.buildWithSuffix(new StringBuilder(StringDecoder.decode("", "")), seconds, "", "");
        } else {
            text = ConcatHelper.buildWithSuffix(new StringBuilder(StringDecoder.decode("", "")), seconds, "", "");
        }
        this.textView.setText(text);
        // Counts the ticks delivered so far by reading the owner's count and writing back one
        // more.
        DataEnergizeWrapper.setTickCount(this.owner, DataEnergizeWrapper.getTickCount(this.owner) + 1);
    }

    @Override
    public final void onFinish() {
        DataEnergizeWrapper.dispatchFinishEvent(this.owner, this.map);
    }

    public CountDownListener(DataEnergizeWrapper dataEnergizeWrapper, TextView textView, Map map) {
        this.owner = dataEnergizeWrapper;
        this.textView = textView;
        this.map = map;
    }
}
