/*
 * Describes one scene entry and implements Android's Parcelable so it can be written to and
 * rebuilt from a Parcel. writeToParcel sends the fields in a fixed order, and the Parcel
 * constructor reads them back in that same order.
 */
package com.syrelia.mromall.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SceneItemBean implements Parcelable {
    public boolean isLoad;
    public String appHomeCoverImage;
    public String homeCoverImage;
    public String id;
    public String sceneName;
   /**
    * Empty constructor for building an entry field by field, alongside the Parcel constructor used
    * by CREATOR.
    */
   public SceneItemBean() {
    }
    public String getAppHomeCoverImage() {
        return appHomeCoverImage;
    }

    public String getHomeCoverImage() {
        return homeCoverImage;
    }

    public String getId() {
        return id;
    }


    public String getSceneName() {
        return sceneName;
    }

    public boolean isLoad() {
        return isLoad;
    }

    public void setAppHomeCoverImage(String appHomeCoverImage) {
        this.appHomeCoverImage = appHomeCoverImage;
    }

    public void setHomeCoverImage(String homeCoverImage) {
        this.homeCoverImage = homeCoverImage;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLoad(boolean load) {
        isLoad = load;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    /**
     * Android uses this static CREATOR to rebuild instances and arrays; it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<SceneItemBean> CREATOR = new Creator<SceneItemBean>() {
        @Override
        public SceneItemBean createFromParcel(Parcel in) {
            return new SceneItemBean(in);
        }

        @Override
        public SceneItemBean[] newArray(int size) {
            return new SceneItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the reads in the Parcel constructor; reordering either side
        // shifts values into the wrong fields.
        dest.writeString(this.id);
        dest.writeString(this.sceneName);
        dest.writeString(this.homeCoverImage);
        dest.writeString(this.appHomeCoverImage);
        // true is written as byte 1 and false as 0; the reader treats any non-zero byte as true.
        dest.writeByte(this.isLoad ? (byte) 1 : (byte) 0);
    }

    public SceneItemBean(Parcel in) {
        this.id = in.readString();
        this.sceneName = in.readString();
        this.homeCoverImage = in.readString();
        this.appHomeCoverImage = in.readString();
        this.isLoad = in.readByte() != 0;
    }
}
