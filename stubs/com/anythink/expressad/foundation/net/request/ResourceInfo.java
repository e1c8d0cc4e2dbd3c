// Stand-in for the AnyThink SDK's resource info (the SDK is not served); the copy only keeps a field of it.
package com.anythink.expressad.foundation.net.request;

public class ResourceInfo {
}
