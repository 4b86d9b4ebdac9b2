/*
 * Holds identity and audit fields, invoice title and bank details, and contact and address lines
 * for one record, and implements Parcelable so it can travel inside an Intent or Bundle. The
 * Parcel constructor is the only constructor declared, so every instance built with new needs a
 * Parcel. writeToParcel writes the same fields in the same order that constructor reads them, so
 * the two must always change together. Apart from the plain accessors, isSelect holds a selection
 * state that is also parceled, as the final byte.
 */
package com.syrelia.mromall.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 地址和发票信息合二为一
 */
public class AddressInvoiceBean implements Parcelable {

    public long id;
    public String createTime;
    public String updateTime;
    public String createUser;
    public String updateUser;
    public int del;
    public String operationUserType;
    public String userCode;
    public String userType;
    public int invoiceType;
    public int titleType;
    public String title;
    public String creditCode;
    public String registeredAddress;
    public String bankAccount;
    public String depositBank;
    public String mobile;
    public int isDefault;
    public String userName;
    public String userPhone;
    /**
     * These three start as empty strings, but the Parcel constructor overwrites them, so they end
     * up null whenever null was written.
     */
    public String province = "";
    public String city = "";
    public String area = "";
    public String street;
    public String address;
    public String postCode;
    public String email;
    public int type;

    /**
     * Selection state; unlike the other fields it is a boolean and is sent as one byte.
     */
    public boolean isSelect;

    /**
     * Reads each value in exactly the order writeToParcel writes it. A mismatch shifts every later
     * field: swapping the depositBank and bankAccount reads, for instance, would put each one's
     * text into the other.
     */
    public AddressInvoiceBean(Parcel in) {
        id = in.readLong();
        createTime = in.readString();
        updateTime = in.readString();
        createUser = in.readString();
        updateUser = in.readString();
        del = in.readInt();
        operationUserType = in.readString();
        userCode = in.readString();
        userType = in.readString();
        invoiceType = in.readInt();
        titleType = in.readInt();
        title = in.readString();
        creditCode = in.readString();
        // depositBank, bankAccount and registeredAddress are read in this order, not declaration
        // order, to match writeToParcel.
        depositBank = in.readString();
        bankAccount = in.readString();
        registeredAddress = in.readString();
        mobile = in.readString();
        isDefault = in.readInt();
        userName = in.readString();
        userPhone = in.readString();
        province = in.readString();
        city = in.readString();
        area = in.readString();
        street = in.readString();
        address = in.readString();
        postCode = in.readString();
        email = in.readString();
        type = in.readInt();
        // Any nonzero byte counts as selected; writeToParcel only writes 1 or 0.
        isSelect = in.readByte() != 0;
    }

    /**
     * The framework rebuilds instances from a Parcel through this field, which must stay public
     * static final and named CREATOR.
     */
    public static final Creator<AddressInvoiceBean> CREATOR = new Creator<AddressInvoiceBean>() {
        @Override
        public AddressInvoiceBean createFromParcel(Parcel in) {
            return new AddressInvoiceBean(in);
        }

        @Override
        public AddressInvoiceBean[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new AddressInvoiceBean[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getCity() {
        return city;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public int getDel() {
        return del;
    }

    public String getDepositBank() {
        return depositBank;
    }

    public String getEmail() {
        return email;
    }

    public long getId() {
        return id;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    /**
     * isDefault is an int rather than a boolean, and its value is passed through unchanged.
     */
    public int getIsDefault() {
        return isDefault;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOperationUserType() {
        return operationUserType;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getProvince() {
        return province;
    }

    public String getRegisteredAddress() {
        return registeredAddress;
    }

    public String getStreet() {
        return street;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleType() {
        return titleType;
    }

    public int getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getUserType() {
        return userType;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public void setDel(int del) {
        this.del = del;
    }

    public void setDepositBank(String depositBank) {
        this.depositBank = depositBank;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOperationUserType(String operationUserType) {
        this.operationUserType = operationUserType;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRegisteredAddress(String registeredAddress) {
        this.registeredAddress = registeredAddress;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleType(int titleType) {
        this.titleType = titleType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    /**
     * 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the long id first, then the strings and ints in the constructor's read order, and
     * ends with isSelect as a single byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(createTime);
        dest.writeString(updateTime);
        dest.writeString(createUser);
        dest.writeString(updateUser);
        dest.writeInt(del);
        dest.writeString(operationUserType);
        dest.writeString(userCode);
        dest.writeString(userType);
        dest.writeInt(invoiceType);
        dest.writeInt(titleType);
        dest.writeString(title);
        dest.writeString(creditCode);
        // depositBank precedes bankAccount and registeredAddress here, mirroring the constructor.
        dest.writeString(depositBank);
        dest.writeString(bankAccount);
        dest.writeString(registeredAddress);
        dest.writeString(mobile);
        dest.writeInt(isDefault);
        dest.writeString(userName);
        dest.writeString(userPhone);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(area);
        dest.writeString(street);
        dest.writeString(address);
        dest.writeString(postCode);
        dest.writeString(email);
        dest.writeInt(type);
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }
}
