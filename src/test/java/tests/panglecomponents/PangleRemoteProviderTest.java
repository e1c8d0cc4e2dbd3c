/*
 * Checks a binder stub and proxy pair for a provider-style interface. A Server stub derives each
 * call's result from its arguments. The test calls through a Proxy2 built on the server's binder,
 * so every argument and result is marshalled through the binder and must arrive unchanged. It also
 * checks that asInterface returns a local stub as itself and maps null to null.
 */
package tests.panglecomponents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.ContentValues;
import android.net.Uri;

import com.bytedance.sdk.component.ipc.provider.RemoteProvider;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PangleRemoteProviderTest {
    /** The serving side, as the other process implements it. */
    private static final class Server extends RemoteProvider.Stub {
        @Override
        public Map query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The result is built from the arguments themselves, so the client can check that each
            // one crossed the binder intact.
            Map<String, String> result = new HashMap<>();
            result.put("path", uri.getPath());
            result.put("selection", selection);
            // The args 1 and 2 are joined with commas, giving "1,2".
            result.put("args", String.join(",", selectionArgs));
            result.put("order", sortOrder);
            return result;
        }

        @Override
        public String getType(Uri uri) {
            return uri == null ? null : "type:" + uri.getLastPathSegment();
        }

        @Override
        public String insert(Uri uri, ContentValues values) {
            return uri.getPath() + "=" + values.getAsString("value");
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // Returns the number of selection args, so x, y and z give 3.
            return selectionArgs.length;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            // One value with the selection "where" gives 1 + 100 = 101.
            return values.size() + (selection == null ? 0 : 100);
        }
    }

    @Test
    public void callsCrossTheBinderAndBack() throws Exception {
        Server server = new Server();
        assertSame(server, RemoteProvider.Stub.asInterface(server));
        assertNull(RemoteProvider.Stub.asInterface(null));

        // Building Proxy2 directly on the binder forces the marshalling path, which asInterface
        // skips for a local stub.
        RemoteProvider client = new RemoteProvider.Stub.Proxy2(server.asBinder());
        Uri uri = Uri.parse("content://events/batch/7");
        // The projection is sent along but the server ignores it.
        Map answer = client.query(uri, new String[] {"a"}, "kind=?", new String[] {"1", "2"}, "time");
        assertEquals("/batch/7", answer.get("path"));
        assertEquals("kind=?", answer.get("selection"));
        assertEquals("1,2", answer.get("args"));
        assertEquals("time", answer.get("order"));

        assertEquals("type:7", client.getType(uri));
        assertNull(client.getType(null));

        ContentValues values = new ContentValues();
        values.put("value", "42");
        assertEquals("/batch/7=42", client.insert(uri, values));
        assertEquals(3, client.delete(uri, null, new String[] {"x", "y", "z"}));
        assertEquals(101, client.update(uri, values, "where", new String[0]));
    }
}
