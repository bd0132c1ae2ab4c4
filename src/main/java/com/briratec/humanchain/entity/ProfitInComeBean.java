/*
 * Carries income and balance figures as text: available, present and total-history user amounts,
 * per-role shares, account money, a withdrawal amount and a total. The income field holds another
 * ProfitInComeBean, so the same type serves both as an outer object and as the nested figures
 * inside it. It has only plain getters and setters, and unlike several sibling beans it does not
 * implement Serializable.
 */
package com.briratec.humanchain.entity;

public class ProfitInComeBean {
    /**
     * Every amount is a String, so no getter checks or converts a value. Before combining figures
     * such as parent, share, seller, shop, root and peer, a caller must parse each one and handle
     * null or non-numeric text.
     */
    private String user_available_amount;
    private String user_present_amount_of_money;
    private String user_total_history_money;
    private String parent;
    private String share;
    private String seller;
    private String account_money;
    private String withdrawal_amount;
    private String shop;
    private String share_money;
    private String root;
    private String peer;
    private String total;
    /**
     * income stays null until set, and a nested bean may set its own income in turn, so readers
     * should not assume the chain ends after one level.
     */
    private  ProfitInComeBean income;

    public ProfitInComeBean getIncome() {
        return income;
    }

    public void setIncome(ProfitInComeBean income) {
        this.income = income;
    }

    public String getUser_available_amount() {
        return user_available_amount;
    }

    public void setUser_available_amount(String user_available_amount) {
        this.user_available_amount = user_available_amount;
    }

    public String getUser_present_amount_of_money() {
        return user_present_amount_of_money;
    }

    public void setUser_present_amount_of_money(String user_present_amount_of_money) {
        this.user_present_amount_of_money = user_present_amount_of_money;
    }

    public String getUser_total_history_money() {
        return user_total_history_money;
    }

    public void setUser_total_history_money(String user_total_history_money) {
        this.user_total_history_money = user_total_history_money;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getSeller() {
        return seller;
    }

    public void setSeller(String seller) {
        this.seller = seller;
    }

    public String getShop() {
        return shop;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }

    public String getRoot() {
        return root;
    }

    public void setRoot(String root) {
        this.root = root;
    }

    public String getPeer() {
        return peer;
    }

    public void setPeer(String peer) {
        this.peer = peer;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getAccount_money() {
        return account_money;
    }

    public void setAccount_money(String account_money) {
        this.account_money = account_money;
    }

    public String getWithdrawal_amount() {
        return withdrawal_amount;
    }

    public void setWithdrawal_amount(String withdrawal_amount) {
        this.withdrawal_amount = withdrawal_amount;
    }

    public String getShare_money() {
        return share_money;
    }

    public void setShare_money(String share_money) {
        this.share_money = share_money;
    }
}
