// Stand-in for the TradPlus SDK's test-device switch (not served): records the device marked for tests.
package com.tradplus.ads.base.util;

public final class TestDeviceUtil {
    private static final TestDeviceUtil instance = new TestDeviceUtil();

    public boolean testDevice;
    public String deviceId;

    public static TestDeviceUtil getInstance() {
        return instance;
    }

    public void setTestDevice(boolean testDevice, String deviceId) {
        this.testDevice = testDevice;
        this.deviceId = deviceId;
    }
}
