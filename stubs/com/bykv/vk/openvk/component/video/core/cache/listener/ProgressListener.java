// Stand-in for the video cache SDK's progress listener (not published): a task's percentage for its host list (bykv-insight).
package com.bykv.vk.openvk.component.video.core.cache.listener;

import com.bykv.vk.openvk.component.video.cache.HostRotator;

public interface ProgressListener {
    void onProgress(HostRotator source, int percent);
}
