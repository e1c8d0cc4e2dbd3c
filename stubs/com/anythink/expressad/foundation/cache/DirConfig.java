// Stand-in for the AnyThink SDK's cache folder layout (the SDK is not served): the root of the tree.
package com.anythink.expressad.foundation.cache;

public abstract class DirConfig {
    public abstract DirNode getRootNode();
}
