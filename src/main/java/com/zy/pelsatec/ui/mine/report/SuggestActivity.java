/*
 * Sends a complaint or suggestion, made of required text and at least one photo, through
 * ReportPresenter.submitSuggestion with the current user's id. It reuses ReportPhotosAdapter with
 * the same trailing-null add tile and a picker capped at four photos. Submitting needs a network
 * connection and non-empty text. It then compresses the photo files that exist on disk with
 * ImageFileUtils and uploads them with CosUploader, and the resulting URLs are what reach the
 * presenter. The text is exposed through getDescription.
 */
package com.zy.pelsatec.ui.mine.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import picker.PhotoPicker;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.tencent.liteav.login.UserInfo;
import com.zy.pelsatec.R;
import com.pelsatec.base.BaseActivity;
import com.pelsatec.base.DebouncedClickListener;
import com.zy.pelsatec.databinding.SuggestViewBinding;
import com.zy.pelsatec.helper.DialogHelper;
import com.zy.pelsatec.model.responseBean.ReportResponse;
import com.zy.pelsatec.utils.ImageFileUtils;
import com.zy.pelsatec.utils.PermissionUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import upload.CosUploader;

import report.ReportPresenter;
import report.ReportView;

import callback.PhotoSelectCallback;

public class SuggestActivity extends BaseActivity<SuggestViewBinding, ReportPresenter> implements ReportView {

    private TextView titleView;
    private EditText descEdit;
    private Button submitButton;
    private ImageView backButton;
    private RecyclerView photoRecycler;
    private ReportPhotosAdapter photosAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggest;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before the back listener and the title text use them.
        bindViews();
        bindSubmitClick();

        backButton.setOnClickListener(v -> finish());

        titleView.setText("投诉与建议");
        initPhotoGrid();
    }

    @Override
    public void createPresenter() {
        if (presenter == null) {
            presenter = new ReportPresenter();
            presenter.onAttach(this);
        }
    }

    private void bindViews() {
        photoRecycler = findViewById(R.id.report_photos);
        descEdit = findViewById(R.id.dec_details_text);
        submitButton = findViewById(R.id.btn_submit);
        backButton = findViewById(R.id.toolbar_back_all);
        titleView = findViewById(R.id.toolbar_title);
    }

    private void bindSubmitClick() {
        findViewById(R.id.btn_submit).setOnClickListener(new DebouncedClickListener(v -> onSubmitClicked(v)));
    }

    /**
     * No reason list is shown on this page, so the config callback from ReportView has no work
     * here.
     */
    @Override
    public void onConfigLoaded(ReportResponse response) {

    }

    @Override
    public String getDescription() {
        return this.descEdit.getText().toString();
    }

    @Override
    public void closePage() {

        finish();
    }

    private void onSubmitClicked(View view) {
        submitSuggestion();
    }

    /**
     * The network check comes first, so an offline tap shows only the connection toast even when
     * the text is empty; with a connection, empty text stops with a message before any photo work.
     */
    public void submitSuggestion() {
        if (NetworkUtils.isConnected()) {
            String content = descEdit.getText().toString();
            if (TextUtils.isEmpty(content)) {
                showMessage("请先填写投诉或者建议内容");
                return;
            }
            collectAndUploadPhotos();
        } else {
            ToastUtils.showShort("请检查网络连接");
        }
    }

    /**
     * Only non-null entries whose file exists count; unlike reports, a suggestion with no such
     * file stops here with a toast and is never sent.
     */
    private void collectAndUploadPhotos() {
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
            ToastUtils.showShort("请上传图片");
        }else {
            // Compression runs asynchronously; its list result goes on to uploadImages, and OnFail
            // calls hideLoading with nothing submitted.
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
     * Only the list form of cosUploadSuccess submits, passing the user id from UserInfo and all
     * uploaded URLs; the description text is not among its arguments.
     */
    private void uploadImages(List<File> files){
        CosUploader.getInstance().upload(files, new CosUploader.UploadCallback() {
            @Override
            public void cosUploadSuccess(String url) {

            }

            @Override
            public void cosUploadSuccess(List<String> urls) {
                presenter.submitSuggestion(SuggestActivity.this,UserInfo.getInstance().getUserId(),urls);
            }

            @Override
            public void cosUploadFail() {
                hideLoading();
            }
        });

    }


    /**
     * Takes no extras, since this page reads nothing from its caller.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, SuggestActivity.class);
    }

    //图片栅格
    private void initPhotoGrid() {
        GridLayoutManager manager=new GridLayoutManager(this,2);
        photosAdapter = new ReportPhotosAdapter();
        photoRecycler.setLayoutManager(manager);
        photoRecycler.setAdapter(photosAdapter);
        photosAdapter.getData().add(null);
        photosAdapter.notifyDataSetChanged();
        // 设置点击事件
        photosAdapter.setOnItemChildClickListener(this::onPhotoChildClick);
    }

    /**
     * Delete moves the null placeholder back to the end as in ReportActivity, so [p1, null] with
     * position 0 gives [null]; here only add_img starts the permission flow, while add_layout does
     * nothing.
     */
    private void onPhotoChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (view.getId() == R.id.iv_delete){
            photosAdapter.getData().remove(null);
            photosAdapter.getData().remove(position);
            photosAdapter.getData().add(null);
            //删除
            photosAdapter.notifyDataSetChanged();
        }else if (view.getId() == R.id.add_img) {
            requestStoragePermission();
        }
    }
    /**
     * The picker is preselected with the current photos minus the placeholder and capped at 4, and
     * its result replaces the list; a null add tile is appended only when fewer than 4 come back.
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
                if (photos.size()<4){
                    photos.add(null);
                }
                photosAdapter.setList(photos);
            }
        });
    }
    /**
     * The explanation dialog and the permission request start together; only a grant reaches
     * pickPhotos, a denial routed to settings shows the storage dialog, and other denials do
     * nothing.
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
                DialogHelper.getInstance().showPermissionDialog(SuggestActivity.this, "存储");
            }

            @Override
            public void onExplainResult(List<String> explainRequestPermissions) {

            }
        };
        PermissionUtils2.requestPermissions(this, callback, PermissionUtils2.STORAGE_PERMISSIONS);

    }


}
