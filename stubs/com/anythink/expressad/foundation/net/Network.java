// Stand-in for the AnyThink SDK's network interface (the SDK is not served): runs a request to its raw response.
package com.anythink.expressad.foundation.net;

import com.anythink.expressad.foundation.core.net.error.ErrorInfo;
import com.anythink.expressad.foundation.request.executor.NetRawResponse;

public interface Network {
    NetRawResponse execute(Request<?> request) throws ErrorInfo;
}
