// Stand-in for the AnyThink SDK's request retry setting (the SDK is not served): the default
// timeout and retry count.
package com.anythink.expressad.foundation.tools.net;

import com.anythink.expressad.foundation.net.DefaultRetryPolicy;

public class RequestConfig extends DefaultRetryPolicy {
}
