package com.briratec.humanchain.entitys;

import java.util.List;

/**
 * A team member with their total earnings; the response puts them under data.
 */
public class MyTeamBean {
    /**
     * Wrapper and member share one class: the reply fills data, and each member fills the other
     * fields.
     */
    private List<MyTeamBean> data;
    private String author_image_src;
    private String author_name;
    /**
     * "one" for a direct member.
     */
    private String type;
    /**
     * Earnings arrive as a string, as in the earnings ranking.
     */
    private String user_total_history_money;

    public List<MyTeamBean> getData() {
        return data;
    }

    public String getAuthor_image_src() {
        return author_image_src;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public String getType() {
        return type;
    }

    public String getUser_total_history_money() {
        return user_total_history_money;
    }
}
