/*
 * Finishes a lookup by copying the result onto the captured file entry and then reporting
 * completion to the task that started it. Kind 1 reports to a VideoUrlExtractor and any other kind
 * to a ResponseParser; both branches do the same steps, differing only in which task's list and
 * source value they pass on.
 */
package com.applovin.exoplayer2.callback;

import android.text.TextUtils;

import java.util.ArrayList;

import app.parser.ResponseParser;
import app.video.VideoUrlExtractor;

import app.model4.FileInfo;

import app.model3.TimedLabel;

import download.StateListener;

// Callback chosen by kind, holding three captured values (callback.f0_2 under its readable name). The SDK's shaded
// player's case and a library pipeline's are built by their own code, so only the app's cases are here.
public final class LabelledCallback implements StateListener {
    /**
     * 1 selects the VideoUrlExtractor branch, and every other value selects the ResponseParser
     * branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;
    /**
     * The key string passed first to onFinished.
     */
    public final Object label;

    @Override
    public final void onStateChanged(TimedLabel result) {
        switch (this.kind) {
            case 1:
                {
                    VideoUrlExtractor task = (VideoUrlExtractor) this.target;
                    FileInfo info = (FileInfo) this.payload;
                    String key = (String) this.label;
                    // TextUtils.isEmpty is true for null or "", so an empty result keeps the
                    // entry's earlier label.
                    if (!TextUtils.isEmpty(result.label)) {
                        info.label = result.label;
                    }
                    // The timestamp is copied every time, even when the label was kept.
                    info.lastModified = result.timestamp;
                    ArrayList results = task.entryList;
                    String source = task.resolveTokenParam();
                    // Passes the task's own result list and the source value it derives; the true
                    // flag is the same in both branches.
                    task.onFinished(key, results, true, source);
                    return;
                }
            default:
                {
                    ResponseParser task = (ResponseParser) this.target;
                    FileInfo info = (FileInfo) this.payload;
                    String key = (String) this.label;
                    if (!TextUtils.isEmpty(result.label)) {
                        info.label = result.label;
                    }
                    info.lastModified = result.timestamp;
                    ArrayList results = task.results;
                    String source = task.resolveAgent();
                    task.onFinished(key, results, true, source);
                    return;
                }
        }
    }

    /**
     * Kind is the last argument, after the three captured values.
     */
    public LabelledCallback(Object target, Object payload, Object label, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.label = label;
    }
}
