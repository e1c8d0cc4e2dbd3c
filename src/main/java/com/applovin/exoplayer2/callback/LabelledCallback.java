package com.applovin.exoplayer2.callback;

import android.text.TextUtils;

import com.applovin.exoplayer2.callback.a_2;
import com.applovin.exoplayer2.callback.b_2;
import com.applovin.exoplayer2.dispatch.ad_2;


import fetch.Fetcher;

import java.util.ArrayList;

import app.parser.ResponseParser;
import app.video.VideoUrlExtractor;

import app.model4.FileInfo;

import pipeline.Pipeline;

import request.Entry;
import request.Request;

import results.LabelResult;

import app.media2.ResultCallback;

import task.TaskBase;

public final class LabelledCallback implements com.applovin.exoplayer2.l.p_2.a_2, ResultCallback, Fetcher.Task {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object label;

    @Override
    public final void onResult(LabelResult result) {
        switch (this.kind) {
            case 1:
                {
                    VideoUrlExtractor task = (VideoUrlExtractor) this.target;
                    FileInfo info = (FileInfo) this.payload;
                    String key = (String) this.label;
                    if (!TextUtils.isEmpty(result.label)) {
                        info.label = result.label;
                    }
                    info.value = result.value;
                    ArrayList results = task.results;
                    String source = task.getSource();
                    ((TaskBase.Listing) task).finish(key, results, true, source);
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
                    info.value = result.value;
                    ArrayList results = task.results;
                    String source = task.getSource();
                    ((TaskBase.Detail) task).finish(key, results, true, source);
                    return;
                }
        }
    }

    @Override
    public final Object execute() {
        Pipeline pipeline = (Pipeline) this.target;
        Request request = (Request) this.payload;
        Entry entry = (Entry) this.label;
        pipeline.store.persist(request, entry);
        pipeline.scheduler.schedule(request, 1);
        return null;
    }

    public LabelledCallback(Object target, Object payload, Object label, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.label = label;
    }

    @Override public final void invoke(Object listener) {
        a_2.O((b_2.a_2) this.target, (ad_2) this.payload, (com.applovin.exoplayer2.j.h) this.label, (b_2) listener);
        return;
    }
}
