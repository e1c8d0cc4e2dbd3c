package tests.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import analytics.AnalyticsManager;
import app.event.manager.DeviceInfo2;
import app.network.DesEncryptor;
import kotlin.UninitializedPropertyAccessException;

/** Device identity: the payload sent with uploads, and its encryption. */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdentityTest {
    @Before
    public void setUp() {
        AnalyticsManager.application = RuntimeEnvironment.getApplication();
    }

    @Test
    public void payloadNeedsTheIdsAndCarriesTheDeviceId() throws Exception {
        DeviceInfo2 device = new DeviceInfo2();
        assertThrows(UninitializedPropertyAccessException.class, device::buildPayload);
        device.clientId = "client";
        device.appId = "app";
        device.secretKey = "secret12";
        device.deviceId = "device-42";
        // The field names are hidden strings, so every value lands under the same name: the last is the device id.
        JSONObject payload = new JSONObject(device.buildPayload());
        assertEquals("device-42", payload.getString(""));
    }

    @Test
    public void hexIsUpperCaseAndPaddedAndAFailedCipherKeepsTheText() {
        assertEquals("0AFF10", DesEncryptor.toHex(new byte[]{0x0a, (byte) 0xff, 0x10}));
        assertEquals("plain", DesEncryptor.encrypt("plain", "secret12"));
    }
}
