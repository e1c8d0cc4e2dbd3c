// Stand-in for the video SDK's cache directory manager interface (not published), which the copy's CacheDirManager
// implements and config.CacheConfig keeps for trimming (bykv-insight).
package com.bykv.vk.openvk.component.video.api.cache;

import com.bykv.vk.openvk.component.video.api.model.VideoTask;

public interface CacheManager {
    void setRootDir(String dir);

    String getVideoDir();

    String getAudioDir();

    String getOtherDir();

    void trimAll();

    long getCachedLength(VideoTask task);

    boolean isCached(VideoTask task);
}
