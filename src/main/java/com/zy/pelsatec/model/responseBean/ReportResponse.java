/*
 * Holds the list of report reasons, each a numeric type paired with a name. Getters and setters
 * pass references straight through, with no copy or check.
 */
package com.zy.pelsatec.model.responseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Report reasons configuration.
 */
public class ReportResponse implements Serializable {
    private List<ReportBean> configList;

    public List<ReportBean> getConfigList() {
        return configList;
    }

    public void setConfigList(List<ReportBean> configList) {
        this.configList = configList;
    }

    /**
     * One report reason.
     */
    public static class ReportBean implements Serializable {
        /**
         * Nothing here stops two reasons from sharing a type or a name; duplicates pass through
         * unchanged.
         */
        private int reportType;
        private String reportName;

        public String getReportName() {
            return reportName;
        }

        public void setReportName(String reportName) {
            this.reportName = reportName;
        }

        public int getReportType() {
            return reportType;
        }

        public void setReportType(int reportType) {
            this.reportType = reportType;
        }
    }
}
