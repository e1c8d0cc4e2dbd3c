// Stand-in for the AnyThink SDK's download task config (the SDK is not served); the copy only keeps a field of it.
package com.anythink.expressad.videocommon.cache;

public class TaskConfig {
}
