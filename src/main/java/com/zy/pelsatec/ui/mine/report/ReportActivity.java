/*
 * Collects a report against a user: a reason picked from a server-loaded list, a written
 * description and up to four photos, all sent through ReportPresenter. onCreate reads the target,
 * type, scene and source from the Intent and asks the presenter for the reason list, which comes
 * back in onConfigLoaded. The photo grid shares one list with ReportPhotosAdapter, in which a
 * trailing null stands for the add tile. Submitting checks the inputs, compresses the photo files
 * that exist with ImageFileUtils, uploads them with CosUploader and passes the returned URLs to
 * presenter.submitReport, or passes null when no file exists; a failure in either step hides the
 * loading view.
 */
package com.zy.pelsatec.ui.mine.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import picker.PhotoPicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.zy.pelsatec.R;
import com.zy.pelsatec.ReportDataBinding;
import com.pelsatec.base.BaseActivity;
import com.zy.pelsatec.helper.DialogHelper;
import com.zy.pelsatec.model.responseBean.ReportResponse;
import com.zy.pelsatec.ui.adapter.ReportAdapter;
import com.zy.pelsatec.utils.ImageFileUtils;
import com.zy.pelsatec.utils.PermissionUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import upload.CosUploader;

import report.ReportPresenter;
import report.ReportView;

import callback.PhotoSelectCallback;

public class ReportActivity extends BaseActivity<ReportDataBinding, ReportPresenter>  implements ReportView {
    public static final String TAG = "ReportActivity";
    private ReportAdapter reportAdapter;
    public static int REPORT_CODE_A = 112;
    public static int REPORT_CODE_B = 114;
    public static int REPORT_CODE_C = 115;
    public static int REPORT_CODE_D = 116;
    public static int REPORT_CODE_E = 117;
    public static int REPORT_CODE_MID = 113;
    public static int REPORT_CODE_LOW = 111;
    /** A report made from a scene (a chat, a room) that passes its sceneId. */
    public static final int REPORT_TYPE_SCENE = 118;

    //内容来源
    public static String SOURCE_LABEL_1 = "用户消息";
    public static String SOURCE_LABEL_2 = "用户资料";
    public static String SOURCE_LABEL_3 = "动态评论";
    public static String SOURCE_LABEL_4 = "直播间内容";
    public static String SOURCE_LABEL_5 = "公屏消息";
    public static String SOURCE_LABEL_6 = "家族消息";
    public static String SOURCE_LABEL_FAMILY = "家族资料";
    public static String SOURCE_LABEL_8 = "语音房消息";

    private TextView titleView;
    private String targetUserId;
    private int reportType;
    private String sceneId;
    private ReportPhotosAdapter photosAdapter;
    /**
     * Packs the four arguments under the same extra keys that onCreate reads back; a missing
     * reportType is read there as 0.
     */
    public static Intent createIntent(Context context, String targetUserId, int reportType, String sceneId,String source) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("targetUserId", targetUserId);
        intent.putExtra("reportType", reportType);
        intent.putExtra("sceneId", sceneId);
        intent.putExtra("source", source);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound first so titleView is non-null when its text is set below.
        bindTitleView();
        bindClickListeners();

        titleView.setText("举报");
        targetUserId = getIntent().getStringExtra("targetUserId");
        reportType=getIntent().getIntExtra("reportType",0);
        sceneId=getIntent().getStringExtra("sceneId");
        // source must be read before the family check below, and it is also passed unchanged to
        // every submitReport call.
        source=getIntent().getStringExtra("source");
        // Both lists are set up before the config request so onConfigLoaded has an adapter to
        // fill.
        initReportList();
        initPhotoGrid();
        // Objects.equals keeps a null source (no extra given) on the false branch instead of
        // throwing; only the SOURCE_LABEL_FAMILY label passes true to loadReportConfig.
        if (Objects.equals(source, SOURCE_LABEL_FAMILY)){
            presenter.loadReportConfig(this,true);
        }else {
            presenter.loadReportConfig(this,false);
        }
    }

    /**
     * -1 means no reason chosen yet; it is replaced by the reportType of the tapped config row,
     * and onBtnSubmitClicked refuses to submit while it is -1. It is separate from the reportType
     * field taken from the Intent, and both go to submitReport.
     */
    private int selectedReportType = -1; //举报类型,根据配置列表中的类型
    //列表
    private void initReportList() {
        reportAdapter=new ReportAdapter();
        binding.reportRcv.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        binding.reportRcv.setAdapter(reportAdapter);
        reportAdapter.setOnItemClickListener(this::onReportItemClick);
    }

    /**
     * Records the tapped row's reportType and hands the position to the adapter, then redraws the
     * whole list so every row is rebound against the new position.
     */
    private void onReportItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        ReportResponse.ReportBean reportBean = reportAdapter.getData().get(position);
        selectedReportType = reportBean.getReportType();
        reportAdapter.setPosition(position);
        reportAdapter.notifyDataSetChanged();
    }

    //图片栅格
    private void initPhotoGrid() {
        GridLayoutManager manager=new GridLayoutManager(this,2);
        photosAdapter = new ReportPhotosAdapter();
        binding.reportPhotos.setLayoutManager(manager);
        binding.reportPhotos.setAdapter(photosAdapter);
        // The grid starts with one null entry, which ReportPhotosAdapter shows as the add tile;
        // that lone null is what the submit check treats as no photos.
        photosAdapter.getData().add(null);
        photosAdapter.notifyDataSetChanged();
        // 设置点击事件
        photosAdapter.setOnItemChildClickListener(this::onPhotoChildClick);
    }

    private void onPhotoChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Delete keeps the null placeholder last: [p1, p2, null] with position 0 becomes [p1, p2],
        // then [p2], then [p2, null]; a full [p1, p2, p3, p4] has no null to remove, so deleting
        // position 2 gives [p1, p2, p4, null] and the add tile comes back.
        if (view.getId() == R.id.iv_delete){
            photosAdapter.getData().remove(null);
            photosAdapter.getData().remove(position);
            photosAdapter.getData().add(null);
            //删除
            photosAdapter.notifyDataSetChanged();
        }else if (view.getId() == R.id.add_img || view.getId() == R.id.add_layout) {
            requestStoragePermission();
        }
    }
    /**
     * Passes the current photos without the placeholder as the preselection, so the picker result
     * replaces the whole list rather than adding to it; at most 4 can be picked.
     */
    private void pickPhotos() {
        ArrayList<Photo> selectPhotos= new ArrayList<>();
        selectPhotos.addAll(photosAdapter.getData());
        selectPhotos.remove(null);
        PhotoPicker.getInstance().select(this, selectPhotos, 4, new PhotoSelectCallback() {
            @Override
            public void onSelected(ArrayList<Photo> photoArrayList, boolean isOriginal) {
                List<Photo> photos=new ArrayList<>();
                photos.addAll(photoArrayList);
                // The add tile is appended only while there is room: picking 3 photos gives [p1,
                // p2, p3, null], and picking 4 gives no null, which hides the add tile.
                if (photos.size()<4){
                    photos.add(null);
                }
                photosAdapter.setList(photos);
            }
        });
    }

    //点击
    private void bindClickListeners() {
        findViewById(R.id.toolbar_back_all).setOnClickListener(this::onBackBtnClicked);
        findViewById(R.id.submit_btn).setOnClickListener(this::onBtnSubmitClicked);
    }

    private void bindTitleView() {
        titleView = findViewById(R.id.toolbar_title);
    }

    @Override
    public void onConfigLoaded(ReportResponse response) {
        // A null response or a null config list leaves the current rows as they are.
        if (response != null && response.getConfigList() != null) {
            reportAdapter.setList(response.getConfigList());
        }
    }

    @Override
    public String getDescription() {
        return this.binding.reasonEt.getText().toString();
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void createPresenter() {
        if (presenter == null) {
            presenter = new ReportPresenter();
            presenter.onAttach(this);
        }
    }

    public void onBackBtnClicked(View view) {
        finish();
    }

    /**
     * Checks run in the order description, reason, photos; the first that fails shows its message
     * and stops, and loading is shown only after all three pass.
     */
    public void onBtnSubmitClicked(View view) {
        String desc = this.binding.reasonEt.getText().toString();
        if (TextUtils.isEmpty(desc)) {
            showMessage("请先填写详细说明");
            return;
        }
        if (selectedReportType == -1) {
            showMessage("请选择举报类型");
            return;
        }
        // A list holding only the placeholder means nothing was picked; with 4 photos the list
        // holds no null and passes.
        if (photosAdapter.getData().size() == 1 && photosAdapter.getData().get(0)==null) {
            showMessage("请上传图片");
            return;
        }
        showLoading();
        submitReport();

    }

    private String source;
    /**
     * Keeps only non-null entries whose path exists on disk; if none do, the report goes straight
     * to the presenter with a null URL list, with no compression or upload.
     */
    private void submitReport() {
        List<Photo> photoList=photosAdapter.getData();
        List<File> files=new ArrayList<>();
        for (int i=0;i<photoList.size();i++){
            Photo photo=photoList.get(i);
            if (photo!=null){
                File file=new File(photo.path);
                if (file.exists()){
                    files.add(file);
                }
            }
        }
        if(files.isEmpty()){
            presenter.submitReport(this,targetUserId,selectedReportType,reportType,null,sceneId,source);
        }else {
            // Compression is asynchronous; the list form of OnDone carries the result on to
            // uploadImages, and OnFail ends the loading state with nothing submitted.
            ImageFileUtils.compressFiles(this, files, new ImageFileUtils.CompressCallback() {
                @Override
                public void OnDone(File f) {

                }

                @Override
                public void OnDone(List<File> fileList) {
                    uploadImages(fileList);
                }

                @Override
                public void OnFail() {
                    hideLoading();
                }
            });
        }
    }

    /**
     * The list form of cosUploadSuccess passes every returned URL, together with the stored ids,
     * both types and the source, to submitReport; on failure loading is hidden and nothing is
     * submitted.
     */
    private void uploadImages(List<File> files){
        CosUploader.getInstance().upload(files, new CosUploader.UploadCallback() {
            @Override
            public void cosUploadSuccess(String url) {

            }

            @Override
            public void cosUploadSuccess(List<String> urls) {
                presenter.submitReport(ReportActivity.this,targetUserId,selectedReportType,reportType,urls,sceneId,source);
            }

            @Override
            public void cosUploadFail() {
                hideLoading();
            }
        });
    }

    /**
     * Shows the storage explanation dialog and starts the permission request right after it; a
     * grant opens the picker, a denial routed to settings shows the storage dialog, and a plain
     * denial does nothing.
     */
    public void requestStoragePermission() {
        DialogHelper.getInstance().showPermissionDesDialog(this, "存储权限说明",
            "需要手机存储权限，以保证您能正常的从手机选取和上传合适的照片。", PermissionUtils2.STORAGE_PERMISSIONS);
        PermissionUtils2.PermissionCallback callback = new PermissionUtils2.PermissionCallback() {
            @Override
            public void onRequestSuccess() {
                pickPhotos();
            }

            @Override
            public void onRequestFail() {

            }

            @Override
            public void onForwardToSettings(List<String> deniedPermissions) {
                DialogHelper.getInstance().showPermissionDialog(ReportActivity.this, "存储");
            }

            @Override
            public void onExplainResult(List<String> explainRequestPermissions) {

            }
        };
        PermissionUtils2.requestPermissions(this, callback, PermissionUtils2.STORAGE_PERMISSIONS);

    }
}
