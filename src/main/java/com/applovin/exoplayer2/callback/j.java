package com.applovin.exoplayer2.callback;

import android.text.TextUtils;

import app.handler.ResultHandler;
import app.model3.TimedLabel;
import app.model4.FileInfo;
import download.StateListener;

// Callback chosen by kind, holding three captured values.
public final class j implements StateListener {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object label;

    public j(Object target, Object payload, Object label, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.label = label;
    }

    // The media link's size and name came back: the entry is complete and the page's list is handed on.
    @Override
    public final void onStateChanged(TimedLabel result) {
        ResultHandler loader = (ResultHandler) this.target;
        FileInfo entry = (FileInfo) this.payload;
        String pageUrl = (String) this.label;
        if (!TextUtils.isEmpty(result.label)) {
            entry.label = result.label;
        }
        entry.lastModified = result.timestamp;
        loader.onResult(pageUrl, loader.items, true);
    }
}
