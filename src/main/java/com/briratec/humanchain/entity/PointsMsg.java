package com.briratec.humanchain.entity;

import java.util.List;

/**
 * The explanation of the score: a list of titled paragraphs under description.
 */
public class PointsMsg {
    private String title;
    private String desc;
    /**
     * The same type is nested: description holds the paragraphs, each one with a title and a desc.
     */
    private List<PointsMsg> description;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public List<PointsMsg> getDescription() {
        return description;
    }
}
