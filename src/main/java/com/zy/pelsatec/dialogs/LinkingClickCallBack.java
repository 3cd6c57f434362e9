package com.zy.pelsatec.dialogs;

/** The buttons of {@link LinkActionDialog}: the mic and camera toggles, settings. */
public interface LinkingClickCallBack {
    void onCancel();

    void linkMic(boolean micOn);

    void linkCamera(boolean cameraOn);

    default void onSetting() {
    }
}
