/*
 * Declares the about screen's callbacks: update and app info, and APK download progress and
 * completion.
 */
package app.ui.presenters;

import com.pelsatec.base.MvpView;

public interface AboutView extends MvpView {
    void showUpdateInfo(String str, String str2);

    void onDownloadComplete(String path);

    void onDownloadProgress(int progress);

    void showAppInfo(String str);
}
