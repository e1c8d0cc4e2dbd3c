// Stand-in for the video SDK's cache directory listing (not published): a directory's files and its file limit (bykv-insight).
package com.bykv.vk.openvk.component.video.api.cache;

import java.io.File;

public class CacheDirInfo {
    private final File[] files;
    private final int limit;

    public CacheDirInfo(File[] files, int limit) {
        this.files = files;
        this.limit = limit;
    }

    public File[] getFiles() {
        return files;
    }

    public int getLimit() {
        return limit;
    }
}
