// Stand-in for the AnyThink SDK's cache folder node (the SDK is not served): a named folder with
// its key, its parent and its child folders.
package com.anythink.expressad.foundation.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DirNode {
    private final CacheKey key;
    private final String name;
    private DirNode parent;
    private final List<DirNode> children = new ArrayList<>();

    public DirNode(CacheKey key, String name) {
        this.key = key;
        this.name = name;
    }

    public DirNode addChild(DirNode child) {
        child.parent = this;
        children.add(child);
        return this;
    }

    public CacheKey getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public DirNode getParent() {
        return parent;
    }

    public Collection<DirNode> getChildren() {
        return children;
    }
}
