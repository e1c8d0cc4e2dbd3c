/*
 * Exercises DiskCache with a 1000-byte limit: writing and reading, evicting when the limit is
 * passed, refusing null data, and reading back through a new instance over the same directory.
 */
package tests.panglecomponents;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.component.disk.cache.DiskCache;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PangleDiskCacheTest {

    @Test
    public void storesReadsAndEvictsTheLeastRecentlyUsed() throws Exception {
        File dir = Files.createTempDirectory("disk").toFile();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        DiskCache cache = new DiskCache(dir, 1000, executor);
        byte[] a = new byte[400];
        a[0] = 1;
        // Two 400-byte entries fit, filling 800 of the 1000 bytes.
        assertTrue(cache.writeBytes("a", a));
        assertTrue(cache.writeBytes("b", new byte[400]));
        // Reading a makes it more recently used than b.
        assertArrayEquals(a, cache.readBytes("a"));
        // c raises the total to 1200, over the limit, so the least recently used entry, b, is
        // evicted and the total drops back to 800.
        assertTrue(cache.writeBytes("c", new byte[400]));

        assertTrue(cache.contains("a"));
        assertFalse(cache.contains("b"));
        assertTrue(cache.exists("c"));
        assertNull(cache.get("b"));
        // Null data is refused with false.
        assertFalse(cache.writeBytes("d", null));

        // A second instance over the same directory finds the stored entry, so entries outlive the
        // object that wrote them.
        DiskCache reopened = new DiskCache(dir, 1000, executor);
        assertArrayEquals(a, reopened.readBytes("a"));
        executor.shutdown();
    }
}
