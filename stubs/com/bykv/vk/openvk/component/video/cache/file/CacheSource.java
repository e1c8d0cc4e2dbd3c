// Stand-in for the video SDK's cached media source interface (not published), which the copy's VideoFileCache
// implements and CacheDataSource reads through (bykv-insight).
package com.bykv.vk.openvk.component.video.cache.file;

import java.io.IOException;

public interface CacheSource {
    long getLength() throws IOException;

    int read(long position, byte[] buffer, int offset, int length) throws IOException;

    void close();
}
