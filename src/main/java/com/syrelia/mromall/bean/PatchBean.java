/*
 * Carries two strings, dexVersion and url, each with a getter and setter and no check on either
 * value.
 */
package com.syrelia.mromall.bean;

public class PatchBean {

    public String dexVersion;
    public String url;

    public String getDexVersion() {
        return dexVersion;
    }

    public void setDexVersion(String dexVersion) {
        this.dexVersion = dexVersion;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
