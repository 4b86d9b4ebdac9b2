/*
 * Holds a payment order as a set of string fields under abbreviated names, a list of sub-order
 * entries and a payQrCode string. Every value is stored exactly as given and no field is parsed.
 * The nested OrderListBean likewise only pairs two strings.
 */
package com.syrelia.mromall.bean;

import java.util.List;

public class PayOrderBean {

    public String ittPartyTms;
    public String oddrStCd;
    public String orDrGenTm;
    public String orDrOvTmTm;
    public String pyTrnNo;
    public String ittPartyJrNlNo;
    public String mainOrDrNo;
    public String primOrDrNo;

    /**
     * orderList has no initializer and stays null until set, so check it before iterating.
     * setOrderList keeps the caller's list reference rather than copying it.
     */
    public List<OrderListBean> orderList;
    public String payQrCode;

    public String getIttPartyTms() {
        return ittPartyTms;
    }

    public void setIttPartyTms(String ittPartyTms) {
        this.ittPartyTms = ittPartyTms;
    }

    public String getOddrStCd() {
        return oddrStCd;
    }

    public void setOddrStCd(String oddrStCd) {
        this.oddrStCd = oddrStCd;
    }

    public String getOrDrGenTm() {
        return orDrGenTm;
    }

    public void setOrDrGenTm(String orDrGenTm) {
        this.orDrGenTm = orDrGenTm;
    }

    public String getOrDrOvTmTm() {
        return orDrOvTmTm;
    }

    public void setOrDrOvTmTm(String orDrOvTmTm) {
        this.orDrOvTmTm = orDrOvTmTm;
    }

    public String getPyTrnNo() {
        return pyTrnNo;
    }

    public void setPyTrnNo(String pyTrnNo) {
        this.pyTrnNo = pyTrnNo;
    }

    public String getIttPartyJrNlNo() {
        return ittPartyJrNlNo;
    }

    public void setIttPartyJrNlNo(String ittPartyJrNlNo) {
        this.ittPartyJrNlNo = ittPartyJrNlNo;
    }

    public String getMainOrDrNo() {
        return mainOrDrNo;
    }

    public void setMainOrDrNo(String mainOrDrNo) {
        this.mainOrDrNo = mainOrDrNo;
    }

    public String getPrimOrDrNo() {
        return primOrDrNo;
    }

    public void setPrimOrDrNo(String primOrDrNo) {
        this.primOrDrNo = primOrDrNo;
    }

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderListBean> orderList) {
        this.orderList = orderList;
    }

    /**
     * This nested type is static, so entries can be created without an outer PayOrderBean. Each
     * entry holds two string fields, and nothing links them to each other or to the outer bean's
     * fields.
     */
    public static class OrderListBean {
        public String cmdTyOrDrNo;
        public String subOrDrId;

        public String getCmdTyOrDrNo() {
            return cmdTyOrDrNo;
        }

        public void setCmdTyOrDrNo(String cmdTyOrDrNo) {
            this.cmdTyOrDrNo = cmdTyOrDrNo;
        }

        public String getSubOrDrId() {
            return subOrDrId;
        }

        public void setSubOrDrId(String subOrDrId) {
            this.subOrDrId = subOrDrId;
        }
    }
    /**
     * These accessors sit after the nested class but act on the outer bean's payQrCode field, not
     * on OrderListBean.
     */
    public String getPayQrCode() {
        return payQrCode;
    }

    public void setPayQrCode(String payQrCode) {
        this.payQrCode = payQrCode;
    }
}
