// Stand-in for the AnyThink SDK's base of its utility classes (the SDK is not served): Prefs
// extends it and uses none of its members.
package com.anythink.expressad.foundation.util;

public class ConfigCenter {
}
