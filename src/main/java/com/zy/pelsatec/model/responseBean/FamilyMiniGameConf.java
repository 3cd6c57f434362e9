package com.zy.pelsatec.model.responseBean;

/**
 * A mini-game the game list offers (GameWebListAdapter): its name, description, icon and card
 * background.
 */
public class FamilyMiniGameConf {
    private String name;
    private String description;
    private String iconUrl;
    private String bgUrl;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getBgUrl() {
        return bgUrl;
    }
}
