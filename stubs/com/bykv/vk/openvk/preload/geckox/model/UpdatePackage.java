// Stand-in for the resource updater's package model: a channel of an access key with its version, its full package
// and its patch, as the update check's answer gives them.
package com.bykv.vk.openvk.preload.geckox.model;

import java.util.List;

public class UpdatePackage {
    private String accessKey;
    private String channel;
    private String groupName;
    private long version;
    private long localVersion;
    private Package fullPackage;
    private Package patch;

    public UpdatePackage() {}

    public UpdatePackage(String channel, long version, Package fullPackage, Package patch) {
        this.channel = channel;
        this.version = version;
        this.fullPackage = fullPackage;
        this.patch = patch;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public String getChannel() {
        return channel;
    }

    public String getGroupName() {
        return groupName;
    }

    public long getVersion() {
        return version;
    }

    public long getLocalVersion() {
        return localVersion;
    }

    public void setLocalVersion(long localVersion) {
        this.localVersion = localVersion;
    }

    public Package getFullPackage() {
        return fullPackage;
    }

    /** 0: install the full package; 1: apply the patch to the installed version. */
    public int getPackageType() {
        return patch != null && localVersion > 0 ? 1 : 0;
    }

    public Package getPatch() {
        return patch;
    }

    /** One downloadable file: its id, size, digest and the URLs to try in turn. */
    public static class Package {
        private long id;
        private long length;
        private String md5;
        private List<String> urlList;

        public Package(long id, long length, String md5, List<String> urlList) {
            this.id = id;
            this.length = length;
            this.md5 = md5;
            this.urlList = urlList;
        }

        public long getId() {
            return id;
        }

        public long getLength() {
            return length;
        }

        public String getMd5() {
            return md5;
        }

        public List<String> getUrlList() {
            return urlList;
        }
    }
}
