/*
 * Maps cache keys to directories on disk, built from a configured tree of nodes. init keeps the
 * first config it is given in one shared instance, and createConfigDir then walks the tree
 * parent-first. Each node's directory is made beneath the directory already recorded for its
 * parent, and its key and file are appended to the entry list. getDirFile and getDirPath scan that
 * list for an equal key. Before init runs, getInstance yields null and every lookup returns null.
 */
package com.anythink.expressad.foundation.cache;

import com.anythink.expressad.foundation.runtime.AppContext;
import com.anythink.expressad.foundation.util.Constants;
import strings.StringDecoder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

public final class CacheDirManager {
    private static final String TAG = StringDecoder.k("", "");
    /**
     * Set only by init, so the first config wins and later init calls are ignored.
     */
    private static CacheDirManager instance = null;
    private DirConfig config;
    /**
     * Parents are added before their children; calling createConfigDir twice appends the entries
     * again, and lookups return the first match.
     */
    private ArrayList<DirEntry> entries;

    public static final class DirEntry {
        public File dir;
        public CacheKey key;
        public DirEntry(CacheKey cacheKey, File file) {
            this.key = cacheKey;
            this.dir = file;
        }
    }

    private CacheDirManager(DirConfig config) {
        this.config = config;
        this.entries = new ArrayList<>();
    }

    public static synchronized void init(DirConfig config) {
        if (instance == null) {
            instance = new CacheDirManager(config);
        }
    }

    /**
     * Returns null when no entry has an equal key.
     */
    public static String getDirPath(CacheKey key) {
        File file = getDirFile(key);
        if (file != null) {
            return file.getAbsolutePath();
        }
        return null;
    }

    // Creates the directory of the node below its parent's directory, records it and recurses into the children
    private boolean createDirNode(DirNode node) {
        File file;
        boolean mkdirs;
        DirNode parent = node.getParent();
        if (parent == null) {
            // The root's name is used as the whole path, as given.
            file = new File(node.getName());
        } else {
            // The lookup goes through the shared instance, so it only finds the parent if this
            // object is that instance.
            File dirFile = getDirFile(parent.getKey());
            if (dirFile == null) {
                return false;
            }
            file = new File(dirFile.getAbsolutePath() + File.separator + node.getName());
        }
        // A directory that already exists counts as success; a failed mkdirs records nothing and
        // stops the walk.
        if (!file.exists()) {
            mkdirs = file.mkdirs();
        } else {
            mkdirs = true;
        }
        if (!mkdirs) {
            return false;
        }
        this.entries.add(new DirEntry(node.getKey(), file));
        Collection<DirNode> children = node.getChildren();
        if (children != null) {
            for (DirNode dirNode : children) {
                // One failing child aborts the rest, but entries added so far stay in the list.
                if (!createDirNode(dirNode)) {
                    return false;
                }
            }
        }
        return true;
    }

    public final boolean createConfigDir() {
        return createDirNode(this.config.getRootNode());
    }

    public static synchronized CacheDirManager getInstance() {
        // Only prepares Constants from the app context; it never creates the instance.
        if (instance == null && AppContext.getInstance().getContext() != null) {
            Constants.init(AppContext.getInstance().getContext());
        }
        if (instance == null) {
            StringDecoder.k("", "");
        }
        return instance;
    }

    public static File getDirFile(CacheKey key) {
        try {
            // Any Throwable during the scan is swallowed, and the method returns null.
            if (getInstance() != null && getInstance().entries != null && getInstance().entries.size() > 0) {
                for (DirEntry entry : getInstance().entries) {
                    if (entry.key.equals(key)) {
                        return entry.dir;
                    }
                }
            }
        } catch (Throwable e) {
            e.getMessage();
        }
        return null;
    }
}
