/*
 * Holds one user's account, company, contact and login data as public fields, each with a getter
 * and a setter. Several text getters pass the field and a default to AppUtils.firstNonEmpty, while
 * the rest return the field as stored. The audit flag drives two derived checks, isAttention and
 * isPassCertified. Both read the flag through getAuditFlag and write their answer back into a
 * field. The class implements Serializable, so a whole instance can go through Java object
 * serialization.
 */
package com.syrelia.mromall.bean;

import android.text.TextUtils;

import java.io.Serializable;

import unnamed.AppUtils;

/**
 * Fields are public and also reachable through accessors, so code that reads a field directly
 * skips the default its getter adds; for example, reading companyName skips the "" that
 * getCompanyName passes along.
 */
public class UserBean implements Serializable {
    /**
     * Starts as "10", so a new instance reports false from both isAttention and isPassCertified
     * until the flag is set to another value.
     */
    public String auditFlag = "10";//认证状态
    /**
     * No setter writes this field; isAttention overwrites it on every call, so it holds only the
     * answer of the last call and stays false before the first one.
     */
    public boolean firstCertified;
    public boolean isNew;//是否新人
    /**
     * Recomputed by isPassCertified() on each call, so a value stored here by assignment or
     * deserialization is replaced as soon as that method runs.
     */
    public boolean isPassCertified;//是否通过认证
    public boolean isBindingVx;//是否绑定微信
    public boolean accountPayFlg;//是否是月结客户
    public String companyCode;//企业编号
    public String companyName;//单位名称
    public int companyType;//单位类型
    public String createTime;
    public String failReason;//驳回理由
    public int employeeId;//员工标识
    public int firstLogin;//首次登录
    public String id;//用户ID
    public String inviteCode;//我的邀请码
    public String mobile;//手机号
    public String name;//姓名
    public String nickName;//昵称
    public String occupationName;
    public String password;//密码
    public int roleType;//角色权限
    public String score;//积分数量
    public String source;//来源
    public int status;//状态
    public String thirdAccount;//第三方ID
    public String token;
    public String userCode;//账号
    public String oldPassword;//旧密码
    public String headImage;//头像
    public String remark;//个性签名
    public int gender;//性别
    public String oldMobile;//旧手机号码
    public String smsCode;//验证码
    public int userAddressCount;//地址数量
    public int userInvoiceCount;//发票数量
    public String openId;//绑定第三方OpenId
    public int loginType;//登录类型
    public String wxNickName;//微信昵称
    public int isSetPassword;//是否设置了密码
    public int openPayment;//是否有额度功能
   
    /**
     * Both certification checks read the flag through this getter, not the field, so the "10"
     * fallback given here also decides their answers.
     */
    public String getAuditFlag() {
        return AppUtils.firstNonEmpty(auditFlag, "10");
    }

    public String getCompanyCode() {
        return AppUtils.firstNonEmpty(companyCode, "");
    }

    public String getCompanyName() {
        return AppUtils.firstNonEmpty(companyName, "");
    }

    public int getCompanyType() {
        return companyType;
    }

    public String getCreateTime() {
        return AppUtils.firstNonEmpty(createTime, "");
    }

    public int getEmployeeId() {
        return employeeId;
    }

    public String getFailReason() {
        return AppUtils.firstNonEmpty(failReason, "");
    }

    public int getFirstLogin() {
        return firstLogin;
    }

    public int getGender() {
        return gender;
    }

    /**
     * Unlike getCompanyName and the other getters that pass a default, this and the remaining
     * plain getters return the field unchanged, so they give null for a value never set.
     */
    public String getHeadImage() {
        return headImage;
    }

    public String getId() {
        return id;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public int getIsSetPassword() {
        return isSetPassword;
    }

    public int getLoginType() {
        return loginType;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return AppUtils.firstNonEmpty(name, "");
    }

    public String getNickName() {
        return AppUtils.firstNonEmpty(nickName, "");
    }

    public String getOccupationName() {
        return occupationName;
    }

    public String getOldMobile() {
        return oldMobile;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public String getOpenId() {
        return AppUtils.firstNonEmpty(openId, "");
    }

    public int getOpenPayment() {
        return openPayment;
    }

    public String getPassword() {
        return password;
    }

    public String getRemark() {
        return remark;
    }

    public int getRoleType() {
        return roleType;
    }

    /**
     * The fallback here is "0", not the "" used by the other text getters that supply a default.
     */
    public String getScore() {
        return AppUtils.firstNonEmpty(score, "0");
    }

    public String getSmsCode() {
        return smsCode;
    }

    public String getSource() {
        return AppUtils.firstNonEmpty(source, "");
    }

    public int getStatus() {
        return status;
    }

    public String getThirdAccount() {
        return thirdAccount;
    }

    public String getToken() {
        return token;
    }

    public int getUserAddressCount() {
        return userAddressCount;
    }

    public String getUserCode() {
        return userCode;
    }

    public int getUserInvoiceCount() {
        return userInvoiceCount;
    }

    public String getWxNickName() {
        return wxNickName;
    }

    public boolean isAccountPayFlg() {
        return accountPayFlg;
    }

    /**
     * Returns false only when the value from getAuditFlag is non-empty and equals "10"; every
     * other value gives true. The answer is also stored in firstCertified. Example: "10" gives
     * false, while "20" or "40" give true.
     */
    public boolean isAttention() {
        if (!TextUtils.isEmpty(getAuditFlag()) && getAuditFlag().equals("10")) {
            firstCertified = false;
        } else {
            firstCertified = true;
        }
        return firstCertified;
    }

    public boolean isBindingVx() {
        return isBindingVx;
    }

    public boolean isNew() {
        return isNew;
    }

    /**
     * Returns false when getAuditFlag yields "10", "20" or "40" and true for any other value, such
     * as "30", and stores the answer in the isPassCertified field. "20" and "40" therefore make
     * isAttention true but this check false.
     */
    public boolean isPassCertified() {
        if (getAuditFlag().equals("10") || getAuditFlag().equals("20") || getAuditFlag().equals("40")) {
            isPassCertified = false;
        } else {
            isPassCertified = true;
        }
        return isPassCertified;
    }

    public void setAccountPayFlg(boolean accountPayFlg) {
        this.accountPayFlg = accountPayFlg;
    }

    /**
     * isAttention and isPassCertified read the flag again on each call, so a change here takes
     * effect on their next call; the only cached results are the fields they overwrite.
     */
    public void setAuditFlag(String auditFlag) {
        this.auditFlag = auditFlag;
    }

    /**
     * The parameter and method names drop the "is" prefix, but this writes isBindingVx; setNew
     * likewise writes isNew.
     */
    public void setBindingVx(boolean bindingVx) {
        isBindingVx = bindingVx;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyType(int companyType) {
        this.companyType = companyType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEmployeeId(int employeeId) {
        this.employeeId = employeeId;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public void setFirstLogin(int firstLogin) {
        this.firstLogin = firstLogin;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setIsSetPassword(int isSetPassword) {
        this.isSetPassword = isSetPassword;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOccupationName(String occupationName) {
        this.occupationName = occupationName;
    }

    public void setOldMobile(String oldMobile) {
        this.oldMobile = oldMobile;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setOpenPayment(int openPayment) {
        this.openPayment = openPayment;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setThirdAccount(String thirdAccount) {
        this.thirdAccount = thirdAccount;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserAddressCount(int userAddressCount) {
        this.userAddressCount = userAddressCount;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserInvoiceCount(int userInvoiceCount) {
        this.userInvoiceCount = userInvoiceCount;
    }

    public void setWxNickName(String wxNickName) {
        this.wxNickName = wxNickName;
    }
}
