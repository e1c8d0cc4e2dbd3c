// Stand-in for the AnyThink SDK's download channel setting (the SDK is not served): the id, name,
// type and status of the store that the app was installed through.
package com.anythink.core.common.model;

public class DownloadConfig {
    private final String id;
    private final String name;
    private final int type;
    private final int status;

    public DownloadConfig(String id, String name, int type, int status) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }
}
