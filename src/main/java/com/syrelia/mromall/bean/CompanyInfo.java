/*
 * Plain data holder for one company record: twenty-seven public fields, each with a getter that
 * returns it and a setter that overwrites it, with no checks, conversions or links between fields.
 * Because the fields are public, code can read or assign them directly and bypass the accessors;
 * both routes use the same storage, so neither takes priority. No constructor is declared, so the
 * implicit no-argument one leaves every String null, every int 0 and the long 0 until something
 * sets them.
 */
package com.syrelia.mromall.bean;

public class CompanyInfo {
    public String address;
    public String area;
    /**
     * auditFlag is a plain int with no range check, so any integer is accepted; an unset record
     * reads 0, which cannot be told apart from an explicit 0.
     */
    public int auditFlag;
    /**
     * auditTime is kept as a String while createTime is a long; this class never converts or
     * compares the two.
     */
    public String auditTime;
    public String city;
    public String companyCode;
    public String companyLogo;
    public String companyName;
    /**
     * companyType, like auditFlag, disable and openPayment, is an int code with no set of allowed
     * values defined here, so the class stores whatever it is given.
     */
    public int companyType;
    public String contactsMobile;
    /**
     * createTime is the only long field, and a record that never had it set reads 0.
     */
    public long createTime;
    /**
     * disable is an int rather than a boolean, so any integer, not just 0 or 1, is stored
     * unchanged.
     */
    public  int disable;
    public String email;
    public String employmentNumber;
    public String failReason;
    public String industryCategory;
    public String inviteCode;
    public String licenceImage;
    public String licencePath;
    /**
     * email and mail are separate fields with separate accessors; setting one leaves the other
     * untouched, so readers must use the one their source filled.
     */
    public String mail;
    public String merchName;
    public String name;
    public String occupationName;
    public int openPayment;
    public String province;
    public String userCode;
    public String userName;

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public int getAuditFlag() {
        return auditFlag;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public String getCity() {
        return city;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public int getCompanyType() {
        return companyType;
    }

    public String getContactsMobile() {
        return contactsMobile;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDisable() {
        return disable;
    }

    public String getEmail() {
        return email;
    }

    public String getEmploymentNumber() {
        return employmentNumber;
    }

    public String getFailReason() {
        return failReason;
    }

    public String getIndustryCategory() {
        return industryCategory;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getLicenceImage() {
        return licenceImage;
    }

    public String getLicencePath() {
        return licencePath;
    }

    public String getMail() {
        return mail;
    }

    public String getMerchName() {
        return merchName;
    }

    public String getName() {
        return name;
    }

    public String getOccupationName() {
        return occupationName;
    }

    public int getOpenPayment() {
        return openPayment;
    }

    public String getProvince() {
        return province;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Each setter stores its argument as is, including null or an empty string, and returns
     * nothing, so calls cannot be chained.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAuditFlag(int auditFlag) {
        this.auditFlag = auditFlag;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyType(int companyType) {
        this.companyType = companyType;
    }

    public void setContactsMobile(String contactsMobile) {
        this.contactsMobile = contactsMobile;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDisable(int disable) {
        this.disable = disable;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmploymentNumber(String employmentNumber) {
        this.employmentNumber = employmentNumber;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public void setIndustryCategory(String industryCategory) {
        this.industryCategory = industryCategory;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setLicenceImage(String licenceImage) {
        this.licenceImage = licenceImage;
    }

    public void setLicencePath(String licencePath) {
        this.licencePath = licencePath;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setMerchName(String merchName) {
        this.merchName = merchName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOccupationName(String occupationName) {
        this.occupationName = occupationName;
    }

    public void setOpenPayment(int openPayment) {
        this.openPayment = openPayment;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
