/*
 * Bundles a banner, a top scene and a list of SceneItemBean entries into one public-field holder
 * with plain accessors.
 */
package com.syrelia.mromall.bean;

import java.util.List;

public class SceneBean {
    public String banner;
    /**
     * Null until set; setSceneList keeps the caller's list reference rather than copying it.
     */
    public List<SceneItemBean> sceneList;
    public String topHomeCover;
    /**
     * topScene is an int, while each SceneItemBean's id is a String, so matching the two needs a
     * conversion.
     */
    public int topScene;
    public String topSceneName;
    public int type;

    public String getBanner() {
        return banner;
    }

    public List<SceneItemBean> getSceneList() {
        return sceneList;
    }

    public String getTopHomeCover() {
        return topHomeCover;
    }

    public int getTopScene() {
        return topScene;
    }

    public String getTopSceneName() {
        return topSceneName;
    }

    public int getType() {
        return type;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setSceneList(List<SceneItemBean> sceneList) {
        this.sceneList = sceneList;
    }

    public void setTopHomeCover(String topHomeCover) {
        this.topHomeCover = topHomeCover;
    }

    public void setTopScene(int topScene) {
        this.topScene = topScene;
    }

    public void setTopSceneName(String topSceneName) {
        this.topSceneName = topSceneName;
    }

    public void setType(int type) {
        this.type = type;
    }

}
