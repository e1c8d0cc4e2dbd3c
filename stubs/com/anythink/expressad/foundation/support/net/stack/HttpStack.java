// Stand-in for the AnyThink SDK's HTTP stack interface (the SDK is not served).
package com.anythink.expressad.foundation.support.net.stack;

import com.anythink.expressad.foundation.net.Request;
import com.anythink.expressad.foundation.request.executor.HttpStackResponse;

import java.io.IOException;

public interface HttpStack {
    HttpStackResponse performRequest(Request<?> request) throws IOException;
}
