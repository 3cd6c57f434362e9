/*
 * Holds the filter values as a Serializable bean with plain getters and setters, next to the flag
 * that says whether they apply.
 */
package com.zy.pelsatec.model.requestBean;

import java.io.Serializable;

/**
 * The filter of the home recommend list. recommend true means unfiltered: the filter fields are
 * then not sent.
 */
public class HomeFilterBean implements Serializable {
    /**
     * A primitive that defaults to false, so a new bean counts as filtered until
     * setRecommend(true) is called.
     */
    private boolean recommend;
    private String homeAddress;
    private String job;
    /**
     * startHighly and endHighly are the two ends of one range, both held as strings.
     */
    private String startHighly;
    private String endHighly;
    /**
     * Typed Object, so its shape is not fixed here; the code that stores it and the code that
     * reads it must agree on it.
     */
    private Object ageRange;

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public String getHomeAddress() {
        return homeAddress;
    }

    public String getJob() {
        return job;
    }

    public String getStartHighly() {
        return startHighly;
    }

    public String getEndHighly() {
        return endHighly;
    }

    public Object getAgeRange() {
        return ageRange;
    }

    public void setHomeAddress(String homeAddress) {
        this.homeAddress = homeAddress;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setStartHighly(String startHighly) {
        this.startHighly = startHighly;
    }

    public void setEndHighly(String endHighly) {
        this.endHighly = endHighly;
    }

    public void setAgeRange(Object ageRange) {
        this.ageRange = ageRange;
    }
}
