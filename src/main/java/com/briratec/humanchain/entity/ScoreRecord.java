package com.briratec.humanchain.entity;

import java.util.List;

/**
 * A page of score history records.
 */
public class ScoreRecord {
    /**
     * The field name is the payload key pointsdata, not data; renaming it leaves the page null.
     */
    private List<Points> pointsdata;

    public List<Points> getPointsdata() {
        return pointsdata;
    }
}
