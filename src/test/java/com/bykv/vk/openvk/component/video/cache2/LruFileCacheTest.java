package com.bykv.vk.openvk.component.video.cache2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LruFileCacheTest {

    // The proxy's video cache trims itself once it outgrows its limit: the least recently used files go until half the
    // limit is reached; a file that a proxy connection holds stays, and so does the one read last.
    @Test
    public void trimDropsLeastRecentlyUsedFilesButKeepsThoseInUse() throws Exception {
        File dir = Files.createTempDirectory("video-cache").toFile();
        String[] keys = {"a", "b", "c", "d", "e"};
        for (int i = 0; i < keys.length; i++) {
            File file = new File(dir, keys[i]);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[100]);
            }
            assertTrue(file.setLastModified(1_000_000L * (i + 1)));
        }
        LruFileCache cache = new LruFileCache(dir);
        // the cache indexes the files it finds, oldest first, in the background
        for (int i = 0; i < 50 && cache.getCachedFile("e") == null; i++) {
            Thread.sleep(100);
        }
        Thread.sleep(200);
        final Set<String> removed = new HashSet<>();
        final CountDownLatch trimmed = new CountDownLatch(1);
        cache.addListener(new LruFileCache.CacheListener() {
            @Override
            public void onFilesRemoved(Set<String> keySet) {
                removed.addAll(keySet);
                trimmed.countDown();
            }

            @Override
            public void onFileAdded(String key) {
            }
        });
        cache.getFile("a");
        cache.acquire("c");

        cache.setMaxSize(480);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        assertTrue(trimmed.await(5, TimeUnit.SECONDS));
        assertEquals(Set.of("b", "d", "e"), removed);
        assertNotNull(cache.getCachedFile("a"));
        assertNotNull(cache.getCachedFile("c"));
        assertNull(cache.getCachedFile("b"));
    }
}
