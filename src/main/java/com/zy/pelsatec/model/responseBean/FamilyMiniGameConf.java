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
    /** The game's code, sent when a game is picked (GameWebListDialogFragment). */
    private String code;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getCode() {
        return code;
    }

    public String getBgUrl() {
        return bgUrl;
    }
}
