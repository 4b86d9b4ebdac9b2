/*
 * Parcelable holder for one brand entry, carrying two selection flags along with it. writeToParcel
 * writes the seven strings and then the two flags in the order the Parcel constructor reads them,
 * so both must change together. getBrandId is the only getter that does not return its raw field.
 */
package com.syrelia.mromall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AppUtils;

public class BrandBean implements Parcelable {

    public String id;
    public String image;
    public String name;
    public String brandId;
    public String brandName;
    public String logoImage;
    public String logoWhiteImage; //品牌logo白底
    public boolean isSelect;
    public boolean selectFlg;

    /**
     * No-argument constructor for building an instance field by field; CREATOR uses the Parcel
     * constructor below.
     */
    public BrandBean() {
    }

    public BrandBean(Parcel in) {
        id = in.readString();
        image = in.readString();
        name = in.readString();
        brandId = in.readString();
        brandName = in.readString();
        logoImage = in.readString();
        logoWhiteImage = in.readString();
        // Each flag is read from one byte, and any nonzero value is true; writeToParcel only
        // writes 1 or 0.
        isSelect = in.readByte() != 0;
        selectFlg = in.readByte() != 0;
    }

    public static final Creator<BrandBean> CREATOR = new Creator<BrandBean>() {
        @Override
        public BrandBean createFromParcel(Parcel in) {
            return new BrandBean(in);
        }

        @Override
        public BrandBean[] newArray(int size) {
            return new BrandBean[size];
        }
    };

    /**
     * Returns what AppUtils.firstNonEmpty gives for brandId and the literal "0" instead of the raw
     * field, so the result can differ from brandId.
     */
    public String getBrandId() {
        return AppUtils.firstNonEmpty(brandId, "0");
    }

    public String getBrandName() {
        return brandName;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public String getLogoWhiteImage() {
        return logoWhiteImage;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isSelectFlg() {
        return selectFlg;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
    }

    public void setLogoWhiteImage(String logoWhiteImage) {
        this.logoWhiteImage = logoWhiteImage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSelectFlg(boolean selectFlg) {
        this.selectFlg = selectFlg;
    }

    /**
     * 0 because the Parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(image);
        dest.writeString(name);
        dest.writeString(brandId);
        dest.writeString(brandName);
        dest.writeString(logoImage);
        dest.writeString(logoWhiteImage);
        dest.writeByte((byte) (isSelect ? 1 : 0));
        dest.writeByte((byte) (selectFlg ? 1 : 0));
    }
}
