package com.briratec.humanchain.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A withdrawal account (bank card or Alipay) or a withdrawal record; a page of them comes under
 * data. Serializable because it is passed in intents.
 */
public class BankCardBean implements Serializable {
    /**
     * Response status when this instance is a whole response.
     */
    private int code;
    /**
     * Null when the payload has no data key.
     */
    private List<BankCardBean> data;
    /**
     * The account's id, which a change of it names.
     */
    private int id;
    private String bank_name;
    private String bank_src;
    private String account_number;
    private String realname;
    private int account_type;
    /**
     * "1" on the account chosen for withdrawals; field name as the payload spells it.
     */
    private String selectd;
    /**
     * Amount of a withdrawal record.
     */
    private String price;
    private String date_time;
    /**
     * State of a withdrawal record: 1 or 4 under review, 2 done.
     */
    private int status;

    public int getCode() {
        return code;
    }

    public List<BankCardBean> getData() {
        return data;
    }

    public int getId() {
        return id;
    }

    /**
     * Setters on id, account number and real name let a bean be filled locally, not only by
     * deserialization.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_src() {
        return bank_src;
    }

    public String getAccount_number() {
        return account_number;
    }

    public void setAccount_number(String account_number) {
        this.account_number = account_number;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public int getAccount_type() {
        return account_type;
    }

    public String getSelectd() {
        return selectd;
    }

    public String getPrice() {
        return price;
    }

    public String getDate_time() {
        return date_time;
    }

    public int getStatus() {
        return status;
    }
}
