/*
 * Holds the splash screen setting of a reply; because it is a BaseResponse subclass, ApiClient
 * fills it from the whole reply and keeps the data as text.
 */
package com.zy.pelsatec.model.responseBean;

import com.zy.pelsatec.network.model.responseBean.BaseResponse;

/**
 * Splash screen configuration.
 */
public class SplashData extends BaseResponse<SplashData> {
    private AppSplashScreen appSplashScreen;

    public AppSplashScreen getAppSplashScreen() {
        return appSplashScreen;
    }

    public void setAppSplashScreen(AppSplashScreen appSplashScreen) {
        this.appSplashScreen = appSplashScreen;
    }
}
