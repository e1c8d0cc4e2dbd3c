/*
 * Checks the template loader's cache against a stub host table: a saved template becomes readable,
 * a second save under the same id replaces it, and a delete both reaches the host table and
 * empties the cache. Saves complete off the calling thread, so reads go through a polling helper
 * that waits for the expected data, and the stub database is installed before the loader is used
 * and removed at the end.
 */
package tests.panglecomponents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;


import com.bytedance.sdk.component.adexpress.AdExpressConfig;
import com.bytedance.sdk.component.adexpress.cache.AdTemplateLoader;
import com.bytedance.sdk.component.adexpress.model.CacheEntry;
import com.bytedance.sdk.component.adexpress.model.CacheRecord;
import com.bytedance.sdk.component.adexpress.sdk.core.AdSdk;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PangleTemplateCacheTest {

    @Test
    public void loaderKeepsReplacesAndDeletesTemplates() throws Exception {
        AdExpressConfig.init(RuntimeEnvironment.getApplication(), false);
        // The host's template table; it holds no rows of its own, so what is read comes from the cache.
        TemplateTable table = new TemplateTable();
        AdSdk.getInstance().setDatabase(table);
        AdTemplateLoader loader = AdTemplateLoader.getInstance();

        loader.saveTemplate(record("t1", "<div/>", "m1", "1"), "feed");
        // The save is asynchronous; await keeps reading until the entry holds this data.
        CacheEntry saved = await(loader, "t1", "<div/>");
        assertEquals("feed", saved.getScope());
        assertEquals("m1", saved.getMd5());

        // Same id with new data, md5 and version and a null scope, so the entry is replaced and
        // read back once the new data shows.
        loader.saveTemplate(record("t1", "<p/>", "m2", "2"), null);
        assertEquals("2", await(loader, "t1", "<p/>").getVersion());

        loader.deleteTemplates(Collections.singleton("t1"));
        // The stub's delete received the id as its first where-argument.
        assertEquals(Collections.singletonList("t1"), table.deleted);
        assertNull(loader.getTemplate("t1"));
        // Clears the shared database so later tests do not see this stub.
        AdSdk.getInstance().setDatabase(null);
    }

    private static CacheRecord record(String id, String data, String md5, String version) {
        CacheRecord record = new CacheRecord();
        record.templateId = id;
        record.data = data;
        record.md5 = md5;
        record.version = version;
        return record;
    }

    private static CacheEntry await(AdTemplateLoader loader, String id, String data) throws InterruptedException {
        // Polls up to 100 times, 50 ms apart (about five seconds), for an entry carrying this
        // data; a stale entry from an earlier save keeps it waiting.
        for (int i = 0; i < 100; i++) {
            CacheEntry entry = loader.getTemplate(id);
            if (entry != null && data.equals(entry.getData())) {
                return entry;
            }
            Thread.sleep(50);
        }
        // Reached only on timeout, where asserting null as non-null fails the test.
        assertNotNull(null);
        return null;
    }
}
