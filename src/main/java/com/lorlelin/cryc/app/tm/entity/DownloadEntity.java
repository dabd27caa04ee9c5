/*
 * Holds an available app version and its download URL, and reports an update as needed whenever
 * the installed version string differs.
 */
package com.lorlelin.cryc.app.tm.entity;

import com.lorlelin.cryc.app.entity.BaseEntity;

public class DownloadEntity extends BaseEntity<DownloadEntity> {
    private int versionUpdateId;

    private String version;

    private String info;

    private String url;

    public DownloadEntity() {
    }

    public DownloadEntity(int versionUpdateId, String version, String info, String url) {
        this.versionUpdateId = versionUpdateId;
        this.version = version;
        this.info = info;
        this.url = url;
    }


    /**
     * Any textual difference counts, not only a newer version: "1.0.3" against a stored "1.0.2"
     * returns true; value must be non-null.
     */
    public boolean needUpdate(String value) {
        return !value.equals(version);
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }
}
