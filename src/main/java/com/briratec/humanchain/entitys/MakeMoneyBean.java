package com.briratec.humanchain.entitys;

import java.util.List;

/**
 * A row of the earnings ranking; the response puts them under data.
 */
public class MakeMoneyBean {
    private int code;
    /**
     * The class doubles as the reply (code, data) and as each ranking row (username, src, money).
     */
    private List<MakeMoneyBean> data;
    private String username;
    private String src;
    /**
     * Earnings arrive as a string, not a number.
     */
    private String user_total_history_money;
    /**
     * Local: rank shown beside the row.
     */
    private int num;

    public int getCode() {
        return code;
    }

    public List<MakeMoneyBean> getData() {
        return data;
    }

    public String getUsername() {
        return username;
    }

    public String getSrc() {
        return src;
    }

    public String getUser_total_history_money() {
        return user_total_history_money;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
