/*
 * Holds the announcements of one reply as a list. Each entry carries an id, a title, the positions
 * where it pops up and how often it does.
 */
package com.zy.pelsatec.model.responseBean;

import java.io.Serializable;
import java.util.List;

/**
 * System announcements shown as popups.
 */
public class AnnouncementResponse implements Serializable {
    /**
     * Null when the reply has no systemNotices, so check for null before iterating.
     */
    private List<Announcement> systemNotices;

    public List<Announcement> getSystemNotices() {
        return systemNotices;
    }

    public void setSystemNotices(List<Announcement> systemNotices) {
        this.systemNotices = systemNotices;
    }

    /**
     * One announcement.
     */
    public static class Announcement implements Serializable {
        /**
         * A primitive int, so a missing id reads as 0.
         */
        private int id;
        private String title;
        /**
         * Kept as one string rather than a list of positions.
         */
        private String popupPositions;
        /**
         * A primitive int that stays 0 when the reply omits it.
         */
        private int popupFreq;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPopupPositions() {
            return popupPositions;
        }

        public void setPopupPositions(String popupPositions) {
            this.popupPositions = popupPositions;
        }

        public int getPopupFreq() {
            return popupFreq;
        }

        public void setPopupFreq(int popupFreq) {
            this.popupFreq = popupFreq;
        }
    }
}
