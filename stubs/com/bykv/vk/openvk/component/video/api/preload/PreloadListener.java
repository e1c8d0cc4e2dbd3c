// Stand-in for the video SDK's preload entry interface (not published), which the copy's PreloadStarter implements,
// and the callback a preload reports its progress, error and end to (bykv-insight).
package com.bykv.vk.openvk.component.video.api.preload;

import android.content.Context;

import com.bykv.vk.openvk.component.video.api.model.VideoTask;

public interface PreloadListener {
    void preload(Context context, VideoTask task, PreloadCallback callback);

    interface PreloadCallback {
        void onProgress(VideoTask task, int code);

        void onError(VideoTask task, int code, String message);

        void onFinish(VideoTask task, int code);
    }
}
