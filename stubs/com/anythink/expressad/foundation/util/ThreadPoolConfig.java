// Stand-in for the AnyThink SDK's base of KeyData (the SDK is not served); KeyData uses none of its members.
package com.anythink.expressad.foundation.util;

public class ThreadPoolConfig {
}
