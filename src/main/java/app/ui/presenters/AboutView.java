package app.ui.presenters;

import com.pelsatec.base.MvpView;

/**
 * View contract driven by AppUpdatePresenter.
 */
public interface AboutView extends MvpView {
    void showUpdateInfo(String str, String str2);

    void onDownloadComplete(String str);

    void onDownloadProgress(int i);

    void showAppInfo(String str);
}
