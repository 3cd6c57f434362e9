package report;

import androidx.lifecycle.LifecycleOwner;

import com.pelsatec.base.BasePresenter;
import com.zy.pelsatec.model.responseBean.ReportResponse;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;
import com.zy.pelsatec.network.model.responseBean.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the report reasons and sends reports and suggestions. Each request goes through ApiClient
 * to the common service; the images are the URLs CosUploader returned.
 */
public class ReportPresenter extends BasePresenter<ReportView> {

    /** Report reasons: body {"reportConfigReq":{"family":bool}}, data {"configList":[...]}. */
    public static final int CODE_REPORT_CONFIG = 310;
    /** A report: body {"reportReq":{...}}, see submitReport. */
    public static final int CODE_REPORT_SUBMIT = 311;
    /** A complaint or suggestion: body {"suggestReq":{...}}, see submitSuggestion. */
    public static final int CODE_SUGGEST_SUBMIT = 312;

    /**
     * family picks the reasons for reporting a family's profile instead of the general ones.
     */
    public void loadReportConfig(LifecycleOwner owner, boolean family) {
        Map<String, Object> params = new HashMap<>();
        params.put("family", family);
        ApiClient.request(owner, CODE_REPORT_CONFIG, "reportConfigReq", params, ReportResponse.class,
                new ResponseCallback<ReportResponse>() {
                    @Override
                    public void onSuccess(ReportResponse data) {
                        if (isViewAttached()) {
                            mvpView.onConfigLoaded(data);
                        }
                    }

                    @Override
                    public void onFailure(int code, String desc) {
                        if (isViewAttached()) {
                            mvpView.showMessage(desc);
                        }
                    }

                    @Override
                    public void onServerFailure(int code, String desc) {
                        if (isViewAttached()) {
                            mvpView.showMessage(desc);
                        }
                    }
                });
    }

    /**
     * reportType is the reason chosen from the config list, scene the report type the screen was
     * opened with; images may be null when no photo file was left to upload.
     */
    public void submitReport(LifecycleOwner owner, String targetUserId, int reportType, int scene,
                             List<String> images, String sceneId, String source) {
        Map<String, Object> params = new HashMap<>();
        params.put("targetUserId", targetUserId);
        params.put("reportType", reportType);
        params.put("scene", scene);
        params.put("sceneId", sceneId);
        params.put("source", source);
        params.put("description", mvpView != null ? mvpView.getDescription() : "");
        params.put("images", images != null ? images : new ArrayList<String>());
        ApiClient.request(owner, CODE_REPORT_SUBMIT, "reportReq", params, BaseResponse.class,
                new SubmitCallback("举报成功"));
    }

    public void submitSuggestion(LifecycleOwner owner, String userId, List<String> images) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("content", mvpView != null ? mvpView.getDescription() : "");
        params.put("images", images != null ? images : new ArrayList<String>());
        ApiClient.request(owner, CODE_SUGGEST_SUBMIT, "suggestReq", params, BaseResponse.class,
                new SubmitCallback("提交成功"));
    }

    /**
     * Ends the loading the screen showed before uploading; success closes the screen.
     */
    private class SubmitCallback extends ResponseCallback<BaseResponse> {
        private final String successText;

        SubmitCallback(String successText) {
            this.successText = successText;
        }

        @Override
        public void onSuccess(BaseResponse data) {
            if (isViewAttached()) {
                mvpView.hideLoading();
                mvpView.showMessage(successText);
                mvpView.closePage();
            }
        }

        @Override
        public void onFailure(int code, String desc) {
            if (isViewAttached()) {
                mvpView.hideLoading();
                mvpView.showMessage(desc);
            }
        }

        @Override
        public void onServerFailure(int code, String desc) {
            if (isViewAttached()) {
                mvpView.hideLoading();
                mvpView.showMessage(desc);
            }
        }
    }
}
