/*
 * Nests an IP lookup in three levels: status, then Result with the IP, then AdInfo with the city.
 * Reading the city takes getResult().getAd_info().getCity(), and each level is null until set, so
 * each needs a check.
 */
package com.zy.pelsatec.model.responseBean;

import java.io.Serializable;

/**
 * IP location lookup result (status 0 = found).
 */
public class LocationResponse implements Serializable {
    private int status;
    private Result result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Location found for the IP.
     */
    public static class Result implements Serializable {
        private String ip;
        /**
         * The underscore name carries into the getter and setter (getAd_info, setAd_info), so
         * callers must use that spelling.
         */
        private AdInfo ad_info;

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public AdInfo getAd_info() {
            return ad_info;
        }

        public void setAd_info(AdInfo ad_info) {
            this.ad_info = ad_info;
        }
    }

    /**
     * Administrative area of the location.
     */
    public static class AdInfo implements Serializable {
        private String city;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }
}
