// Stand-in for the AnyThink SDK's settings of one app (the SDK is not served); SettingsManager hands it out.
package com.anythink.core.settings;

public class AppSettings {
}
