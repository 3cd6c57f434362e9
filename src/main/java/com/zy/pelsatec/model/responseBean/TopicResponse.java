package com.zy.pelsatec.model.responseBean;

import java.util.List;

/**
 * The tabs of the home page: id (1 recommend, 2 nearby, 3 good, 4 new, 5/6 men only), whether it is
 * selected first, and its title (remake).
 */
public class TopicResponse {
    private List<HomeTab> homeTabs;

    public List<HomeTab> getHomeTabs() {
        return homeTabs;
    }

    public static class HomeTab {
        private int id;
        private boolean selected;
        private String remake;

        public int getId() {
            return id;
        }

        public boolean isSelected() {
            return selected;
        }

        public String getRemake() {
            return remake;
        }
    }
}
