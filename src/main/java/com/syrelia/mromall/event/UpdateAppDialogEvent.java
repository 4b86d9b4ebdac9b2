/*
 * Carries app-update dialog data: whether to update, a download path, a version number, update
 * notes and a forced-update marker. All fields are public with plain accessors, so senders may
 * fill them directly.
 */
package com.syrelia.mromall.event;

public class UpdateAppDialogEvent {

    public boolean update;//是否更新
    public String downloadUrl;//下载路径
    public String version;//版本号
    public String versionInfo;//版本更新信息
    /**
     * A String, not a boolean, so receivers compare its text; it corresponds to the mustUpgradeNow
     * text in VersionBean.
     */
    public String mustUpdate;//是否强制更新

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getMustUpdate() {
        return mustUpdate;
    }

    public String getVersion() {
        return version;
    }

    public String getVersionInfo() {
        return versionInfo;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setMustUpdate(String mustUpdate) {
        this.mustUpdate = mustUpdate;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionInfo(String versionInfo) {
        this.versionInfo = versionInfo;
    }
}
