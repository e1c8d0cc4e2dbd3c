// Stand-in for the AnyThink SDK's header value coder (the SDK is not served). Like the project's
// string decoders, it hides nothing: each value comes back as it is given.
package com.anythink.expressad.foundation.util;

public final class HeaderProvider {
    private HeaderProvider() {
    }

    public static String encode(String value) {
        return value;
    }

    public static String provide(String value) {
        return value;
    }
}
