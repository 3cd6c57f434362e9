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
        private int reportType;

        public int getReportType() {
            return reportType;
        }

        public void setReportType(int reportType) {
            this.reportType = reportType;
        }
    }
}
