// Stand-in for the ad SDK's HTTP client (not published), over java.net.HttpURLConnection: the default charset.
package com.bytedance.sdk.component.http.client.internal;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class CharsetUtil {
    public static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;
}
