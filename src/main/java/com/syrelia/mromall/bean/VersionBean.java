/*
 * Carries app version data: a download URL, an upgrade-now marker, an update message and a version
 * string, each with plain accessors. It implements Serializable, so an instance can go through
 * Java object serialization.
 */
package com.syrelia.mromall.bean;

import java.io.Serializable;

public class VersionBean implements Serializable {
    public String downloadUrl;
    /**
     * Kept as a String, not a boolean, so callers compare its text rather than test it directly.
     */
    public String mustUpgradeNow;
    public String updateMsg;
    public String version;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getMustUpgradeNow() {
        return mustUpgradeNow;
    }

    public String getUpdateMsg() {
        return updateMsg;
    }

    public String getVersion() {
        return version;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setMustUpgradeNow(String mustUpgradeNow) {
        this.mustUpgradeNow = mustUpgradeNow;
    }

    public void setUpdateMsg(String updateMsg) {
        this.updateMsg = updateMsg;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
