/*
 * Holds one mall order as a flat set of public fields and lets Android pass it between components
 * by flattening it into a Parcel and rebuilding it. writeToParcel writes the fields one after
 * another in a fixed sequence. The Parcel constructor, reached through CREATOR, reads them back in
 * that same sequence, so the two methods must stay aligned field for field. Every field is also
 * reachable through a plain getter and setter that read and write the same public state. Product,
 * material and delivery lines are held in lists of other Parcelable beans, each written by
 * writeTypedList and rebuilt through that bean's own CREATOR.
 */
package com.syrelia.mromall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift list and the exception bean are left out of the Parcel stream. An instance rebuilt from
 * a Parcel therefore carries an empty presentList from its initializer and a null
 * exceptionResponse, whatever the sender held.
 */
public class OrderBean implements Parcelable {
    /**
     * Negative codes sit below every code of the 10-to-90 ladder that follows; nothing in this
     * class compares any of these codes to status.
     */
    public static final int CANCEL = -1; // 订单已取消
    public static final int ERROR = -2; // 订单异常

    /**
     * Stage codes step by ten from 10 to 90, so a numeric comparison of two of them follows the
     * listed sequence; for example RECEIVE (50) is greater than DELIVER (40).
     */
    public static final int REVIEW1 = 10; // 订单待审核
    public static final int LOAD_SPACE = 20; // 等待装载
    /**
     * DEAL uses 2, outside the step-of-ten ladder, so it compares lower than REVIEW1 and
     * LOAD_SPACE even though it is listed after them.
     */
    public static final int DEAL = 2; // 交易中
    public static final int PAY = 30; // 订单待付款
    public static final int DELIVER = 40; // 订单待发货
    public static final int RECEIVE = 50; // 订单待收货
    public static final int COMPLETE = 60; // 订单已完成
    public static final int CLOSE = 70; // 订单已关闭
    public static final int EXCEPTION = 80; // 订单异常
    public static final int EVALUATE = 90; // 订单待评价

    /**
     * Money values in this class are doubles, so sums of them can carry binary rounding; for
     * example 0.1 plus 0.2 gives 0.30000000000000004. writeDouble and readDouble carry the exact
     * bits through the Parcel.
     */
    public double amount;
    public int auditStatus;
    public String createTime;
    /**
     * Both creation fields are strings, so they are copied as text and never parsed or checked in
     * this class.
     */
    public String createTimestamp;
    public String creator;
    public int exception;
    public double freight;
    public double orderAmount;
    public String orderCode;
    public String orderId;
    public int paymentType;
    public String shopId;
    public String shopName;
    /**
     * setStatus and the Parcel constructor store any int here without checking it against the
     * codes declared above.
     */
    public int status;
    public String taskId;
    public int type;
    public String userCode;
    public int invoiceId;
    /**
     * Unlike the three lists further down, this list has no initializer, so it stays null until it
     * is set or rebuilt from a Parcel. A null list survives the round trip as null.
     */
    public List<MaterialListBean> materialList;
    public int evaluateId;
    public String id;
    public int selfSupport;
    public String consigneeName;
    public String consigneePhone;
    public String consigneeAddress;
    public String consigneeProvince;
    public String consigneeCity;
    public String consigneeArea;
    public double totalAmount;
    public double discountAmount;
    public double selfDiscount;
    public double totalDiscount;
    public double safePrice;
    public double realFreight;
    public int deliveryType;
    /**
     * These flags are plain ints rather than booleans, so any value, not just 0 or 1, is stored
     * and parceled unchanged.
     */
    public int isBatch;
    public int isPush;
    public int isAudit;
    public int evaluateFlag;
    public String legalPerson;
    public String invoiceType; // 发票类型
    public String invoiceRise; // 发票抬头
    public String creditCode;
    public String invoiceName;
    public String invoicePhone;
    public String invoiceProvince;
    public String invoiceCity;
    public String invoiceArea;
    public String invoiceAddress;
    public String registeredAddress;
    public String depositBank;
    public String bankAccount;
    public String mobile;
    public String invoiceDeliveryId;
    /**
     * Each time value in this block is text; a null travels through the Parcel as null and an
     * empty string as an empty string.
     */
    public String confirmTime;
    public String payTime;
    public String outStockTime;
    public String receiveTime;
    public String finishTime;
    public String closeTime;
    public String handleTime;
    public String paymentEvidence;
    public String qyfOrderNo;
    public String logisticsCode;
    public String logisticsName;
    public String orderNote;
    public int paymentDays;
    /**
     * These price adjustments are held as strings rather than doubles and travel through
     * writeString, so arithmetic on them requires parsing outside this class.
     */
    public String modifyPrice;
    public String subPrice;
    public int cancelType;
    public String cancelReason;
    public int refundFlag;
    public String postSaleId;
    public String nodeStatus;
    public int postSaleType;
    public int postSaleStatus;
    public String nodeContent;
    public int residueDay; // 待付款天数
    public String billNO; // 提单号
    public String orderer; // 订货人
    public String dispatchType; // 配送方式

    public String logistics; // 物流信息
    /**
     * These lists start out empty. The Parcel constructor then reassigns listResponse and
     * deliveryList to whatever createTypedArrayList returns, which is null when a null list was
     * written. presentList keeps its empty default there because it is never read.
     */
    public List<ProductBean> listResponse = new ArrayList<>();
    public List<GiftBean> presentList = new ArrayList<>();
    public List<ExpressDeliveryBean> deliveryList = new ArrayList<>();
    /**
     * Not parceled, so it is null on any copy built from a Parcel until setExceptionResponse runs.
     */
    public ExceptBean exceptionResponse;

    public String extraRequirement;

    /**
     * Rebuilds an order from a Parcel by reading values by position. The Parcel holds no field
     * names, so each read must match the type and position of its write in writeToParcel. Adding a
     * field to one method but not the other shifts every later read; for example, a readInt would
     * then consume bytes meant for a string.
     */
    public OrderBean(Parcel in) {
        // Reading starts with amount because writeToParcel writes amount first; that pairing must
        // stay at the head of both methods.
        this.amount = in.readDouble();
        this.auditStatus = in.readInt();
        this.createTime = in.readString();
        this.createTimestamp = in.readString();
        this.creator = in.readString();
        this.exception = in.readInt();
        this.freight = in.readDouble();
        this.orderAmount = in.readDouble();
        this.orderCode = in.readString();
        this.orderId = in.readString();
        this.paymentType = in.readInt();
        this.shopId = in.readString();
        this.shopName = in.readString();
        // status is read as an int in the same slot it is written, after shopName and before
        // taskId.
        this.status = in.readInt();
        this.taskId = in.readString();
        this.type = in.readInt();
        this.userCode = in.readString();
        this.invoiceId = in.readInt();
        // createTypedArrayList first reads the count written by writeTypedList. With a count of
        // two it builds a two-item list through MaterialListBean.CREATOR; with a count of -1,
        // marking a null list, it returns null.
        this.materialList = in.createTypedArrayList(MaterialListBean.CREATOR);
        this.evaluateId = in.readInt();
        this.id = in.readString();
        this.selfSupport = in.readInt();
        this.consigneeName = in.readString();
        this.consigneePhone = in.readString();
        this.consigneeAddress = in.readString();
        this.consigneeProvince = in.readString();
        this.consigneeCity = in.readString();
        this.consigneeArea = in.readString();
        this.totalAmount = in.readDouble();
        this.discountAmount = in.readDouble();
        this.selfDiscount = in.readDouble();
        this.totalDiscount = in.readDouble();
        this.safePrice = in.readDouble();
        this.realFreight = in.readDouble();
        this.deliveryType = in.readInt();
        this.isBatch = in.readInt();
        this.isPush = in.readInt();
        this.isAudit = in.readInt();
        this.evaluateFlag = in.readInt();
        this.legalPerson = in.readString();
        this.invoiceType = in.readString();
        this.invoiceRise = in.readString();
        this.creditCode = in.readString();
        this.invoiceName = in.readString();
        this.invoicePhone = in.readString();
        this.invoiceProvince = in.readString();
        this.invoiceCity = in.readString();
        this.invoiceArea = in.readString();
        this.invoiceAddress = in.readString();
        this.registeredAddress = in.readString();
        this.depositBank = in.readString();
        this.bankAccount = in.readString();
        this.mobile = in.readString();
        this.invoiceDeliveryId = in.readString();
        this.confirmTime = in.readString();
        this.payTime = in.readString();
        this.outStockTime = in.readString();
        this.receiveTime = in.readString();
        this.finishTime = in.readString();
        this.closeTime = in.readString();
        this.handleTime = in.readString();
        this.paymentEvidence = in.readString();
        this.qyfOrderNo = in.readString();
        this.logisticsCode = in.readString();
        this.logisticsName = in.readString();
        this.orderNote = in.readString();
        this.paymentDays = in.readInt();
        this.modifyPrice = in.readString();
        this.subPrice = in.readString();
        this.cancelType = in.readInt();
        this.cancelReason = in.readString();
        this.refundFlag = in.readInt();
        this.postSaleId = in.readString();
        this.nodeStatus = in.readString();
        this.postSaleType = in.readInt();
        this.postSaleStatus = in.readInt();
        this.nodeContent = in.readString();
        // residueDay arrives as the int the sender wrote, right after nodeContent; it is not
        // recomputed here, so it reflects the sender's count.
        this.residueDay = in.readInt();
        this.billNO = in.readString();
        this.orderer = in.readString();
        this.dispatchType = in.readString();
        this.logistics = in.readString();
        // These reads replace the field initializers, which ran before the constructor body, so a
        // sender's null list arrives here as null rather than as an empty list. getListResponse
        // masks that case; getDeliveryList does not.
        this.listResponse = in.createTypedArrayList(ProductBean.CREATOR);
        this.deliveryList = in.createTypedArrayList(ExpressDeliveryBean.CREATOR);
        // Last value in the stream, matching the final write. presentList and exceptionResponse
        // have no read, so they keep their initial values.
        this.extraRequirement = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild OrderBean objects from a
     * Parcel; renaming it or making it non-static stops the framework from finding it.
     */
    public static final Creator<OrderBean> CREATOR = new Creator<OrderBean>() {
        @Override
        public OrderBean createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which consumes exactly the values writeToParcel
            // produced.
            return new OrderBean(in);
        }

        @Override
        public OrderBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for the framework to
            // fill when it reads arrays of orders.
            return new OrderBean[size];
        }
    };

    /**
     * Getters return the field directly. Lists are returned by reference, so changes a caller
     * makes to a returned list appear in this bean.
     */
    public double getAmount() {
        return amount;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateTimestamp() {
        return createTimestamp;
    }

    public String getCreator() {
        return creator;
    }

    public int getException() {
        return exception;
    }

    public double getFreight() {
        return freight;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public int getStatus() {
        return status;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getType() {
        return type;
    }

    public String getUserCode() {
        return userCode;
    }

    public int getInvoiceId() {
        return invoiceId;
    }

    /**
     * May return null, since materialList has no default and a parceled null stays null.
     */
    public List<MaterialListBean> getMaterialList() {
        return materialList;
    }

    public int getEvaluateId() {
        return evaluateId;
    }

    public String getId() {
        return id;
    }

    public int getSelfSupport() {
        return selfSupport;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public String getConsigneeAddress() {
        return consigneeAddress;
    }

    public String getConsigneeProvince() {
        return consigneeProvince;
    }

    public String getConsigneeCity() {
        return consigneeCity;
    }

    public String getConsigneeArea() {
        return consigneeArea;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public double getSelfDiscount() {
        return selfDiscount;
    }

    public double getTotalDiscount() {
        return totalDiscount;
    }

    public double getSafePrice() {
        return safePrice;
    }

    public double getRealFreight() {
        return realFreight;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public int getIsBatch() {
        return isBatch;
    }

    public int getIsPush() {
        return isPush;
    }

    public int getIsAudit() {
        return isAudit;
    }

    public int getEvaluateFlag() {
        return evaluateFlag;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public String getInvoiceRise() {
        return invoiceRise;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public String getInvoiceName() {
        return invoiceName;
    }

    public String getInvoicePhone() {
        return invoicePhone;
    }

    public String getInvoiceProvince() {
        return invoiceProvince;
    }

    public String getInvoiceCity() {
        return invoiceCity;
    }

    public String getInvoiceArea() {
        return invoiceArea;
    }

    public String getInvoiceAddress() {
        return invoiceAddress;
    }

    public String getRegisteredAddress() {
        return registeredAddress;
    }

    public String getDepositBank() {
        return depositBank;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getMobile() {
        return mobile;
    }

    public String getInvoiceDeliveryId() {
        return invoiceDeliveryId;
    }

    public String getConfirmTime() {
        return confirmTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getOutStockTime() {
        return outStockTime;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public String getHandleTime() {
        return handleTime;
    }

    public String getPaymentEvidence() {
        return paymentEvidence;
    }

    public String getQyfOrderNo() {
        return qyfOrderNo;
    }

    public String getLogisticsCode() {
        return logisticsCode;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public String getOrderNote() {
        return orderNote;
    }

    public int getPaymentDays() {
        return paymentDays;
    }

    public String getModifyPrice() {
        return modifyPrice;
    }

    public String getSubPrice() {
        return subPrice;
    }

    public int getCancelType() {
        return cancelType;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public int getRefundFlag() {
        return refundFlag;
    }

    public String getPostSaleId() {
        return postSaleId;
    }

    public String getNodeStatus() {
        return nodeStatus;
    }

    public int getPostSaleType() {
        return postSaleType;
    }

    public int getPostSaleStatus() {
        return postSaleStatus;
    }

    public String getNodeContent() {
        return nodeContent;
    }

    public int getResidueDay() {
        return residueDay;
    }

    public String getBillNO() {
        return billNO;
    }

    public String getOrderer() { return orderer; }

    public String getDispatchType() { return dispatchType; }

    /**
     * When listResponse is null, this returns a new empty list without storing it. Items added to
     * that returned list are lost, and each call in that state yields a fresh list.
     */
    public List<ProductBean> getListResponse() { return listResponse == null ? new ArrayList<>() : listResponse; }

    /**
     * Returns the stored reference, which is null after setPresentList(null).
     */
    public List<GiftBean> getPresentList() {
        return presentList;
    }

    public List<ExpressDeliveryBean> getDeliveryList() { return deliveryList; }

    public String getLogistics() { return logistics; }

    /**
     * Null on instances rebuilt from a Parcel, since this field is not written there.
     */
    public ExceptBean getExceptionResponse() {
        return exceptionResponse;
    }

    public String getExtraRequirement() { return extraRequirement; }

    /**
     * Setters assign without checks or conversion; negative amounts, null strings and any int code
     * are all stored as given.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setAuditStatus(int auditStatus) { this.auditStatus = auditStatus; }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimestamp(String createTimestamp) { this.createTimestamp = createTimestamp; }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setException(int exception) {
        this.exception = exception;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public void setOrderAmount(double orderAmount) { this.orderAmount = orderAmount; }

    public void setOrderCode(String orderCode) { this.orderCode = orderCode; }

    public void setOrderId(String orderId) { this.orderId = orderId; }

    public void setPaymentType(int paymentType) { this.paymentType = paymentType; }

    public void setShopId(String shopId) { this.shopId = shopId; }

    public void setShopName(String shopName) { this.shopName = shopName; }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaskId(String taskId) { this.taskId = taskId; }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserCode(String userCode) { this.userCode = userCode; }

    public void setInvoiceId(int invoiceId) { this.invoiceId = invoiceId; }

    /**
     * Stores the caller's list itself, so later edits to that list change this order and what
     * writeToParcel emits.
     */
    public void setMaterialList(List<MaterialListBean> materialList) { this.materialList = materialList; }

    public void setEvaluateId(int evaluateId) { this.evaluateId = evaluateId; }

    public void setId(String id) {
        this.id = id;
    }

    public void setSelfSupport(int selfSupport) { this.selfSupport = selfSupport; }

    public void setConsigneeName(String consigneeName) { this.consigneeName = consigneeName; }

    public void setConsigneePhone(String consigneePhone) {
        this.consigneePhone = consigneePhone;
    }

    public void setConsigneeAddress(String consigneeAddress) { this.consigneeAddress = consigneeAddress; }

    public void setConsigneeProvince(String consigneeProvince) { this.consigneeProvince = consigneeProvince; }

    public void setConsigneeCity(String consigneeCity) { this.consigneeCity = consigneeCity; }

    public void setConsigneeArea(String consigneeArea) { this.consigneeArea = consigneeArea; }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setDiscountAmount(double discountAmount) { this.discountAmount = discountAmount; }

    public void setSelfDiscount(double selfDiscount) { this.selfDiscount = selfDiscount; }

    public void setTotalDiscount(double totalDiscount) { this.totalDiscount = totalDiscount; }

    public void setSafePrice(double safePrice) { this.safePrice = safePrice; }

    public void setRealFreight(double realFreight) { this.realFreight = realFreight; }

    public void setDeliveryType(int deliveryType) { this.deliveryType = deliveryType; }

    public void setIsBatch(int isBatch) { this.isBatch = isBatch; }

    public void setIsPush(int isPush) { this.isPush = isPush; }

    public void setIsAudit(int isAudit) { this.isAudit = isAudit; }

    public void setEvaluateFlag(int evaluateFlag) { this.evaluateFlag = evaluateFlag; }

    public void setLegalPerson(String legalPerson) { this.legalPerson = legalPerson; }

    public void setInvoiceType(String invoiceType) { this.invoiceType = invoiceType; }

    public void setInvoiceRise(String invoiceRise) { this.invoiceRise = invoiceRise; }

    public void setCreditCode(String creditCode) { this.creditCode = creditCode; }

    public void setInvoiceName(String invoiceName) { this.invoiceName = invoiceName; }

    public void setInvoicePhone(String invoicePhone) { this.invoicePhone = invoicePhone; }

    public void setInvoiceProvince(String invoiceProvince) { this.invoiceProvince = invoiceProvince; }

    public void setInvoiceCity(String invoiceCity) { this.invoiceCity = invoiceCity; }

    public void setInvoiceArea(String invoiceArea) { this.invoiceArea = invoiceArea; }

    public void setInvoiceAddress(String invoiceAddress) { this.invoiceAddress = invoiceAddress; }

    public void setRegisteredAddress(String registeredAddress) { this.registeredAddress = registeredAddress; }

    public void setDepositBank(String depositBank) { this.depositBank = depositBank; }

    public void setBankAccount(String bankAccount) { this.bankAccount = bankAccount; }

    public void setMobile(String mobile) { this.mobile = mobile; }

    public void setInvoiceDeliveryId(String invoiceDeliveryId) { this.invoiceDeliveryId = invoiceDeliveryId; }

    public void setConfirmTime(String confirmTime) { this.confirmTime = confirmTime; }

    public void setPayTime(String payTime) { this.payTime = payTime; }

    public void setOutStockTime(String outStockTime) { this.outStockTime = outStockTime; }

    public void setReceiveTime(String receiveTime) { this.receiveTime = receiveTime; }

    public void setFinishTime(String finishTime) { this.finishTime = finishTime; }

    public void setCloseTime(String closeTime) { this.closeTime = closeTime; }

    public void setHandleTime(String handleTime) { this.handleTime = handleTime; }

    public void setPaymentEvidence(String paymentEvidence) { this.paymentEvidence = paymentEvidence; }

    public void setQyfOrderNo(String qyfOrderNo) { this.qyfOrderNo = qyfOrderNo; }

    public void setLogisticsCode(String logisticsCode) { this.logisticsCode = logisticsCode; }

    public void setLogisticsName(String logisticsName) { this.logisticsName = logisticsName; }

    public void setOrderNote(String orderNote) { this.orderNote = orderNote; }

    public void setPaymentDays(int paymentDays) { this.paymentDays = paymentDays; }

    public void setModifyPrice(String modifyPrice) { this.modifyPrice = modifyPrice; }

    public void setSubPrice(String subPrice) { this.subPrice = subPrice; }

    public void setCancelType(int cancelType) { this.cancelType = cancelType; }

    public void setCancelReason(String cancelReason) { this.cancelReason = cancelReason; }

    public void setRefundFlag(int refundFlag) { this.refundFlag = refundFlag; }

    public void setPostSaleId(String postSaleId) { this.postSaleId = postSaleId; }

    public void setNodeStatus(String nodeStatus) { this.nodeStatus = nodeStatus; }

    public void setPostSaleType(int postSaleType) { this.postSaleType = postSaleType; }

    public void setPostSaleStatus(int postSaleStatus) { this.postSaleStatus = postSaleStatus; }

    public void setNodeContent(String nodeContent) { this.nodeContent = nodeContent; }

    public void setResidueDay(int residueDay) { this.residueDay = residueDay; }

    public void setBillNO(String billNO) { this.billNO = billNO; }

    public void setOrderer(String orderer) { this.orderer = orderer; }

    public void setDispatchType(String dispatchType) { this.dispatchType = dispatchType; }

    public void setLogistics(String logistics) { this.logistics = logistics; }

    /**
     * writeToParcel ignores whatever list is set here, so it never reaches a receiver of the
     * Parcel.
     */
    public void setPresentList(List<GiftBean> presentList) {
        this.presentList = presentList;
    }

    public void setDeliveryList(List<ExpressDeliveryBean> deliveryList) { this.deliveryList = deliveryList; }

    public void setExceptionResponse(ExceptBean exceptionResponse) { this.exceptionResponse = exceptionResponse; }

    /**
     * Passing null is allowed. getListResponse then returns an empty list, and writeToParcel
     * writes the null marker, which reads back as null.
     */
    public void setListResponse(List<ProductBean> listResponse) { this.listResponse = listResponse; }

    public void setExtraRequirement(String extraRequirement) { this.extraRequirement = extraRequirement; }

    /**
     * Returns 0 because the order holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every parceled field in the exact order the Parcel constructor reads them. flags is
     * not used, and nothing is written for presentList or exceptionResponse.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // First value written; its position pairs with the first read in the constructor.
        dest.writeDouble(this.amount);
        dest.writeInt(this.auditStatus);
        // writeString accepts null and marks it, so a null string field reads back as null.
        dest.writeString(this.createTime);
        dest.writeString(this.createTimestamp);
        dest.writeString(this.creator);
        dest.writeInt(this.exception);
        dest.writeDouble(this.freight);
        dest.writeDouble(this.orderAmount);
        dest.writeString(this.orderCode);
        dest.writeString(this.orderId);
        dest.writeInt(this.paymentType);
        dest.writeString(this.shopId);
        dest.writeString(this.shopName);
        dest.writeInt(this.status);
        dest.writeString(this.taskId);
        dest.writeInt(this.type);
        dest.writeString(this.userCode);
        dest.writeInt(this.invoiceId);
        // writeTypedList writes the size followed by each element's own writeToParcel output, or
        // -1 for a null list, which is what createTypedArrayList expects.
        dest.writeTypedList(this.materialList);
        dest.writeInt(this.evaluateId);
        dest.writeString(this.id);
        dest.writeInt(this.selfSupport);
        dest.writeString(this.consigneeName);
        dest.writeString(this.consigneePhone);
        dest.writeString(this.consigneeAddress);
        dest.writeString(this.consigneeProvince);
        dest.writeString(this.consigneeCity);
        dest.writeString(this.consigneeArea);
        dest.writeDouble(this.totalAmount);
        dest.writeDouble(this.discountAmount);
        dest.writeDouble(this.selfDiscount);
        dest.writeDouble(this.totalDiscount);
        dest.writeDouble(this.safePrice);
        dest.writeDouble(this.realFreight);
        dest.writeInt(this.deliveryType);
        dest.writeInt(this.isBatch);
        dest.writeInt(this.isPush);
        dest.writeInt(this.isAudit);
        dest.writeInt(this.evaluateFlag);
        dest.writeString(this.legalPerson);
        dest.writeString(this.invoiceType);
        dest.writeString(this.invoiceRise);
        dest.writeString(this.creditCode);
        dest.writeString(this.invoiceName);
        dest.writeString(this.invoicePhone);
        dest.writeString(this.invoiceProvince);
        dest.writeString(this.invoiceCity);
        dest.writeString(this.invoiceArea);
        dest.writeString(this.invoiceAddress);
        dest.writeString(this.registeredAddress);
        dest.writeString(this.depositBank);
        dest.writeString(this.bankAccount);
        dest.writeString(this.mobile);
        dest.writeString(this.invoiceDeliveryId);
        dest.writeString(this.confirmTime);
        dest.writeString(this.payTime);
        dest.writeString(this.outStockTime);
        dest.writeString(this.receiveTime);
        dest.writeString(this.finishTime);
        dest.writeString(this.closeTime);
        dest.writeString(this.handleTime);
        dest.writeString(this.paymentEvidence);
        dest.writeString(this.qyfOrderNo);
        dest.writeString(this.logisticsCode);
        dest.writeString(this.logisticsName);
        dest.writeString(this.orderNote);
        dest.writeInt(this.paymentDays);
        dest.writeString(this.modifyPrice);
        dest.writeString(this.subPrice);
        dest.writeInt(this.cancelType);
        dest.writeString(this.cancelReason);
        dest.writeInt(this.refundFlag);
        dest.writeString(this.postSaleId);
        dest.writeString(this.nodeStatus);
        dest.writeInt(this.postSaleType);
        dest.writeInt(this.postSaleStatus);
        dest.writeString(this.nodeContent);
        dest.writeInt(this.residueDay);
        dest.writeString(this.billNO);
        dest.writeString(this.orderer);
        dest.writeString(this.dispatchType);
        dest.writeString(this.logistics);
        // Writes the field rather than getListResponse, so a null listResponse goes out as the
        // null marker and arrives as null.
        dest.writeTypedList(this.listResponse);
        dest.writeTypedList(this.deliveryList);
        // Must stay the last write while extraRequirement is the last read; a new field has to go
        // in the same position in both methods.
        dest.writeString(this.extraRequirement);
    }
}
