// Stand-in for the ad SDK's short-named app settings (Mintegral SDK, not served); the copied code also
// names it Setting.
package com.mbridge.msdk.c;

import com.mbridge.msdk.setting.Setting;

public class g_2 extends Setting {
}
