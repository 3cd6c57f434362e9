package com.tencent.qcloud.tim.uikit.config;

/**
 * Ids of the statistics events the screens report through EventTracker.trackEvent; the values
 * that follow the id say what was done on the screen.
 */
public final class YouMengtEventProvider {

    /** Profile completion after registration ("show", "head", "gender", "age", ...). */
    public static final String REGISTRATION_HALL = "registration_hall";

    /** The tabs of the home page. */
    public static final String HOMEPAGE_TAB = "homepage_tab";

    /** The photo viewer of a moment. */
    public static final String MOMENT_PHOTO_DETAIL = "moment_photo_detail";

    /** The quick greeting dialog. */
    public static final String QUICK_HELLO_DIALOG = "quick_hello_dialog";

    private YouMengtEventProvider() {
    }
}
