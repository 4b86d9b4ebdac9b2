/*
 * Holds the full detail of one order as a flat set of public fields, each with a matching getter
 * and setter, plus two lists: process nodes and material rows. No method computes or checks
 * anything. Each getter returns its field and each setter overwrites it, so a field and its
 * accessor always show the same value. Numeric fields start at zero and reference fields at null
 * until something sets them. Nothing ties related fields together, such as the amounts, the status
 * codes or the address parts.
 */
package com.syrelia.mromall.bean;

import java.util.List;

/**
 * Every field is public, so code may read or write it directly instead of through its accessor.
 * Both paths touch the same storage, and nothing in the class validates, trims or normalises a
 * value on the way in or out.
 */
public class OrderOnlineDetailBean {

    /**
     * Two separate string identifiers are kept for the order. Nothing here derives one from the
     * other or checks that either one has been set, so each can be null on its own.
     */
    public String orderId;
    public String orderCode;
    public String shopId;
    public String shopName;
    /**
     * amount and orderAmount are stored independently as doubles. The class never sums, compares
     * or rounds them, so any relation between them, or with discountAmount, freight and
     * realFreight, has to be kept by whatever fills the bean.
     */
    public double amount;
    public double orderAmount;
    /**
     * bankAccount, depositBank, companyName, creditCode and registeredAddress are scattered
     * through the field list as separate strings with no shared object. Each is read and written
     * on its own, and setting one never fills or clears another.
     */
    public String bankAccount;
    public String billNo;
    /**
     * Timestamps such as this one are plain strings. No parsing or format check happens here, so a
     * caller that needs a date must parse the text itself and must handle null when the source
     * leaves the value out.
     */
    public String autoReceiveTime;
    public String cancelReason;
    /**
     * Codes like cancelType are bare ints with no named constants in this class. An unset code
     * reads as 0, which cannot be told apart from a real 0 supplied by the source.
     */
    public int cancelType;
    public String closeTime;
    public String companyName;
    public String confirmTime;
    /**
     * The delivery address is split into address, area, city and province strings with no combined
     * form. Showing a full address means joining the parts in the caller's own order and skipping
     * any that are null.
     */
    public String consigneeAddress;
    public String consigneeArea;
    public String consigneeCity;
    public String consigneeName;
    public String consigneePhone;
    public String consigneeProvince;
    public String creator;
    public String depositBank;
    public double discountAmount;
    public int evaluateId;
    /**
     * exception, exceptionId and exceptionStatus are three independent ints. Setting one does not
     * update or reset the other two, so a reader that checks one of them gets no guarantee about
     * the others.
     */
    public int exception;
    public int exceptionId;
    public int exceptionStatus;
    public String extraRequirement;
    public String finishTime;
    public int flowStatus;
    /**
     * freight and realFreight, declared further down, are two distinct doubles. Neither getter
     * falls back to the other when its own value is zero, so each must be set on its own.
     */
    public double freight;
    /**
     * The invoice address parts mirror the consignee ones but are stored separately. Copying a
     * delivery address onto the invoice therefore needs each of the four parts set one by one.
     */
    public String invoiceAddress;
    public String invoiceArea;
    public String invoiceCity;
    public int invoiceId;
    public String invoiceProvince;
    public String invoiceRemark;
    public String invoiceRise;
    public String invoiceUserName;
    public String invoiceUserPhone;
    /**
     * isAudit is an int, and getIsAudit returns that int rather than a boolean. It is kept apart
     * from auditFlag and auditStatus below, and no code here keeps the three in step.
     */
    public int isAudit;
    public String logisticsCode;
    public String logisticsName;
    public String mobile;
    public String orderNote;
    public String outStockTime;
    public String payTime;
    /**
     * paymentDays is an int count that defaults to 0 when the source omits it, so a reader cannot
     * tell an omitted value from an explicit zero.
     */
    public int paymentDays;
    public String paymentEvidence;
    public String refuseReason;
    public String registeredAddress;
    public String userCode;
    /**
     * status is one of several int state codes kept side by side (status, flowStatus, auditStatus,
     * exceptionStatus). Changing one never touches the others.
     */
    public int status;
    public String creditCode;
    public String receiveTime;
    public int auditFlag;
    public int paymentType;
    public int auditStatus;
    public String taskId;
    public int type;
    public String reason;
    /**
     * invoiceType is a String, unlike the int type codes around it, so comparisons against it need
     * string equality rather than ==, and a null value has to be handled.
     */
    public String invoiceType;
    public String createOrderPhone;
    public double realFreight;
    public int deliveryType;
    public double safePrice;

    /**
     * Neither list has an initializer, so both start as null rather than empty. Iterate them only
     * after a null check. A setter stores the given list reference itself, so later changes to
     * that list show through the getter.
     */
    public List<ProcessNodeBean> taskNodeInfo;
    public List<MaterialListBean> materialList;

    public String createTime;
    /**
     * modifyPrice is held as a String while the other money fields are doubles. Turning it into a
     * number, and handling null or text that is not numeric, is up to the code that reads it.
     */
    public String modifyPrice;

    /**
     * Each accessor from here on reads or writes exactly one field. None of them converts, copies
     * or checks the value, so a getter returns exactly what the last setter or direct field write
     * put there.
     */
    public double getSafePrice() {
        return safePrice;
    }

    public void setSafePrice(double safePrice) {
        this.safePrice = safePrice;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public double getRealFreight() {
        return realFreight;
    }

    public void setRealFreight(double realFreight) {
        this.realFreight = realFreight;
    }

    public String getCreateOrderPhone() {
        return createOrderPhone;
    }

    public void setCreateOrderPhone(String createOrderPhone) {
        this.createOrderPhone = createOrderPhone;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Returns the raw int in type. An unset value gives 0.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }


    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public int getAuditFlag() {
        return auditFlag;
    }

    public void setAuditFlag(int auditFlag) {
        this.auditFlag = auditFlag;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getAutoReceiveTime() {
        return autoReceiveTime;
    }

    public void setAutoReceiveTime(String autoReceiveTime) {
        this.autoReceiveTime = autoReceiveTime;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public int getCancelType() {
        return cancelType;
    }

    public void setCancelType(int cancelType) {
        this.cancelType = cancelType;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getConfirmTime() {
        return confirmTime;
    }

    public void setConfirmTime(String confirmTime) {
        this.confirmTime = confirmTime;
    }

    public String getConsigneeAddress() {
        return consigneeAddress;
    }

    public void setConsigneeAddress(String consigneeAddress) {
        this.consigneeAddress = consigneeAddress;
    }

    public String getConsigneeArea() {
        return consigneeArea;
    }

    public void setConsigneeArea(String consigneeArea) {
        this.consigneeArea = consigneeArea;
    }

    public String getConsigneeCity() {
        return consigneeCity;
    }

    public void setConsigneeCity(String consigneeCity) {
        this.consigneeCity = consigneeCity;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public void setConsigneePhone(String consigneePhone) {
        this.consigneePhone = consigneePhone;
    }

    public String getConsigneeProvince() {
        return consigneeProvince;
    }

    public void setConsigneeProvince(String consigneeProvince) {
        this.consigneeProvince = consigneeProvince;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getDepositBank() {
        return depositBank;
    }

    public void setDepositBank(String depositBank) {
        this.depositBank = depositBank;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public int getEvaluateId() {
        return evaluateId;
    }

    public void setEvaluateId(int evaluateId) {
        this.evaluateId = evaluateId;
    }

    /**
     * Returns the int field exception. Despite the name it holds a number, not a Throwable, and it
     * starts at 0.
     */
    public int getException() {
        return exception;
    }

    public void setException(int exception) {
        this.exception = exception;
    }

    public int getExceptionId() {
        return exceptionId;
    }

    public void setExceptionId(int exceptionId) {
        this.exceptionId = exceptionId;
    }

    public int getExceptionStatus() {
        return exceptionStatus;
    }

    public void setExceptionStatus(int exceptionStatus) {
        this.exceptionStatus = exceptionStatus;
    }

    public String getExtraRequirement() {
        return extraRequirement;
    }

    public void setExtraRequirement(String extraRequirement) {
        this.extraRequirement = extraRequirement;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public int getFlowStatus() {
        return flowStatus;
    }

    public void setFlowStatus(int flowStatus) {
        this.flowStatus = flowStatus;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public String getInvoiceAddress() {
        return invoiceAddress;
    }

    public void setInvoiceAddress(String invoiceAddress) {
        this.invoiceAddress = invoiceAddress;
    }

    public String getInvoiceArea() {
        return invoiceArea;
    }

    public void setInvoiceArea(String invoiceArea) {
        this.invoiceArea = invoiceArea;
    }

    public String getInvoiceCity() {
        return invoiceCity;
    }

    public void setInvoiceCity(String invoiceCity) {
        this.invoiceCity = invoiceCity;
    }

    public int getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(int invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getInvoiceProvince() {
        return invoiceProvince;
    }

    public void setInvoiceProvince(String invoiceProvince) {
        this.invoiceProvince = invoiceProvince;
    }

    public String getInvoiceRemark() {
        return invoiceRemark;
    }

    public void setInvoiceRemark(String invoiceRemark) {
        this.invoiceRemark = invoiceRemark;
    }

    public String getInvoiceRise() {
        return invoiceRise;
    }

    public void setInvoiceRise(String invoiceRise) {
        this.invoiceRise = invoiceRise;
    }

    public String getInvoiceUserName() {
        return invoiceUserName;
    }

    public void setInvoiceUserName(String invoiceUserName) {
        this.invoiceUserName = invoiceUserName;
    }

    public String getInvoiceUserPhone() {
        return invoiceUserPhone;
    }

    public void setInvoiceUserPhone(String invoiceUserPhone) {
        this.invoiceUserPhone = invoiceUserPhone;
    }

    /**
     * Hands back the int as stored. Callers testing it as a flag must compare it against a number
     * themselves.
     */
    public int getIsAudit() {
        return isAudit;
    }

    public void setIsAudit(int isAudit) {
        this.isAudit = isAudit;
    }

    public String getLogisticsCode() {
        return logisticsCode;
    }

    public void setLogisticsCode(String logisticsCode) {
        this.logisticsCode = logisticsCode;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOrderNote() {
        return orderNote;
    }

    public void setOrderNote(String orderNote) {
        this.orderNote = orderNote;
    }

    public String getOutStockTime() {
        return outStockTime;
    }

    public void setOutStockTime(String outStockTime) {
        this.outStockTime = outStockTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public int getPaymentDays() {
        return paymentDays;
    }

    public void setPaymentDays(int paymentDays) {
        this.paymentDays = paymentDays;
    }

    public String getPaymentEvidence() {
        return paymentEvidence;
    }

    public void setPaymentEvidence(String paymentEvidence) {
        this.paymentEvidence = paymentEvidence;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    public String getRegisteredAddress() {
        return registeredAddress;
    }

    public void setRegisteredAddress(String registeredAddress) {
        this.registeredAddress = registeredAddress;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the stored list reference, which is null if setTaskNodeInfo was never called or was
     * called with null.
     */
    public List<ProcessNodeBean> getTaskNodeInfo() {
        return taskNodeInfo;
    }

    /**
     * Keeps the caller's list as is, with no copy, so changing that list later also changes what
     * this bean returns.
     */
    public void setTaskNodeInfo(List<ProcessNodeBean> taskNodeInfo) {
        this.taskNodeInfo = taskNodeInfo;
    }

    public List<MaterialListBean> getMaterialList() {
        return materialList;
    }

    public void setMaterialList(List<MaterialListBean> materialList) {
        this.materialList = materialList;
    }

    /**
     * createTime sits after the lists in the field order but is stored like the other time
     * strings, unparsed and null until set.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getModifyPrice() {
        return modifyPrice;
    }

    public void setModifyPrice(String modifyPrice) {
        this.modifyPrice = modifyPrice;
    }

}
