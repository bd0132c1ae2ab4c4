/*
 * Read-only record of one score change. All five fields, points and time included, stay the text
 * the payload gives.
 */
package com.briratec.humanchain.entity;

/**
 * One record of the score history.
 */
public class Points {
    private String type;
    private String points;
    private String remark;
    private String time;
    private String remitter;

    public String getType() {
        return type;
    }

    public String getPoints() {
        return points;
    }

    public String getRemark() {
        return remark;
    }

    public String getTime() {
        return time;
    }

    public String getRemitter() {
        return remitter;
    }
}
