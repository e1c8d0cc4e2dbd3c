// Stand-in for the AnyThink SDK's queued task type (the SDK is not served).
package com.anythink.expressad.foundation.cache2;

public interface Task extends Runnable {
}
