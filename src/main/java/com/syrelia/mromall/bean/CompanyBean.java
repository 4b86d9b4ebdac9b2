/*
 * Groups two nested records, CompanyInfo and CompanyPosition, under one object with getters and
 * setters for each. Both nested classes are non-static inner classes, so each instance is tied to
 * an enclosing CompanyBean. They must be created as outer.new CompanyInfo() or outer.new
 * CompanyPosition() and cannot be created on their own. Every class here exposes public fields
 * that the accessors read and write directly.
 */
package com.syrelia.mromall.bean;

public class CompanyBean {

    /**
     * Null until setInfo is called or the field is assigned; getInfo returns it as is.
     */
    public CompanyInfo info;
    public CompanyPosition tempPost;

    public CompanyInfo getInfo() {
        return info;
    }

    public CompanyPosition getTempPost() {
        return tempPost;
    }

    public void setInfo(CompanyInfo info) {
        this.info = info;
    }

    public void setTempPost(CompanyPosition tempPost) {
        this.tempPost = tempPost;
    }

    /**
     * Inner, not static, so it keeps a hidden reference to the CompanyBean that created it.
     */
    public class CompanyPosition {
        /**
         * createTime is a long both here and in CompanyInfo; neither class converts it.
         */
        public long createTime;
        public String deptName;
        public String employNo;
        public int id;
        public String level;
        public String name;
        /**
         * merchNo has no getter of its own: getCompanyCode returns it, while setMerchNo writes it.
         */
        public int merchNo;
        public String userCode;

        /**
         * Returns merchNo as an int, whereas CompanyInfo.getCompanyCode returns a String field, so
         * the two same-named methods cannot be compared without a conversion.
         */
        public int getCompanyCode() {
            return merchNo;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getEmployNo() {
            return employNo;
        }

        public int getId() {
            return id;
        }

        public String getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public String getUserCode() {
            return userCode;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public void setEmployNo(String employNo) {
            this.employNo = employNo;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setMerchNo(int merchNo) {
            this.merchNo = merchNo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }
    }

    /**
     * Also an inner class, so a CompanyInfo cannot exist without an enclosing CompanyBean.
     */
    public class CompanyInfo {
        public String companyCode;
        public int auditFlag;//审核状态
        public long auditTime;
        /**
         * Stored as given; nothing in this class ties it to auditFlag, so the caller must set
         * both.
         */
        public String failReason;
        public int companyType;
        public long createTime;
        /**
         * disable, companyType and openPayment are ints with no meaning enforced here; their
         * setters accept any value.
         */
        public int disable;
        public String inviteCode;
        public String licencePath;
        public String mail;

        public String merchName;
        public int openPayment;
        /**
         * userCode appears in both nested records; the two copies are independent, and setting one
         * leaves the other unchanged.
         */
        public String userCode;

        public int getAuditFlag() {
            return auditFlag;
        }

        public long getAuditTime() {
            return auditTime;
        }

        public String getCompanyCode() {
            return companyCode;
        }

        public int getCompanyType() {
            return companyType;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getDisable() {
            return disable;
        }

        public String getFailReason() {
            return failReason;
        }

        public String getInviteCode() {
            return inviteCode;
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

        public int getOpenPayment() {
            return openPayment;
        }

        public String getUserCode() {
            return userCode;
        }

        public void setAuditFlag(int auditFlag) {
            this.auditFlag = auditFlag;
        }

        public void setAuditTime(long auditTime) {
            this.auditTime = auditTime;
        }

        public void setCompanyCode(String companyCode) {
            this.companyCode = companyCode;
        }

        public void setCompanyType(int companyType) {
            this.companyType = companyType;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDisable(int disable) {
            this.disable = disable;
        }

        public void setFailReason(String failReason) {
            this.failReason = failReason;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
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

        public void setOpenPayment(int openPayment) {
            this.openPayment = openPayment;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }
    }


}
