/*
 * Runs the voice-signature screen: it records a take that a 16-second countdown ends unless the
 * user stops it first, lets the user audition it, uploads the file to COS and then submits the URL
 * and duration through the presenter. Every bound control forwards its click to onClick, which
 * dispatches by view id to startRecording, stopRecording, playRecording, stopPlayback, the discard
 * dialog or submitRecording. Recording and audition share the AudioPlayer singleton's file path.
 * recordedMillis, fed by the recording ring's ticks, drives the 5-second minimum, the playback
 * ring's length and the submitted duration. The presenter loads sample phrases on creation and on
 * each shuffle click, and a successful submission returns the result to the caller through
 * setResult.
 */
package com.zy.pelsatec.ui.home.editprofile;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.VolumeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.tencent.liteav.showlive.ui.common.LiveConstants;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.config.CallConfig;
import com.tencent.qcloud.tim.uikit.utils.RecordStateUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.pelsatec.R;
import com.zy.pelsatec.VoiceSignatureDataViewBinding;
import com.pelsatec.base.BaseActivity;
import com.pelsatec.base.BasePresenter;
import com.zy.pelsatec.dialogs.DeleteDialog;
import com.zy.pelsatec.dialogs.RecorderNoticeDialog;
import com.zy.pelsatec.helper.DialogHelper;
import com.zy.pelsatec.helper.MediaPlayerHelper;
import com.zy.pelsatec.model.responseBean.VoiceSignSimpleResponse;
import com.zy.pelsatec.utils.GlideKtxUtils;
import com.zy.pelsatec.utils.CommonUtils;
import com.zy.pelsatec.utils.PermissionUtils2;
import com.zy.pelsatec.widgets.BaseCountDownCircleProgressView;
import com.zy.pelsatec.widgets.CountDownCircleProgressView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import upload.CosUploader;


import app.presenter.VoiceSignView;
import app.presenter.VoiceSignPresenter;

/**
 * 语音签名录制界面类<br/>
 * 用户可通过此页面录制、试听并提交语音签名
 */
public class VoiceSignatureActivity extends BaseActivity<VoiceSignatureDataViewBinding, VoiceSignPresenter> implements VoiceSignView {
    // region 成员变量
    public static final String SIGN_STATUS = "sign_status";
    /**
     * VOICE_DURATION, SIGN_URL and SIGN_STATUS are the result extra keys written in
     * onVoiceSignSubmitted, where SIGN_STATUS is always sent as "0".
     */
    public static final String VOICE_DURATION = "voice_duration";
    public static final String SIGN_URL = "sign_url";
    public String className = VoiceSignatureActivity.class.getSimpleName();

    // 录制语音时长（单位：毫秒）
    public long recordedMillis = 0;

    // 试听播放进度（单位：毫秒）
    public long playedMillis = 0;
    public TextView recordExampleTv;
    public TextView tipTv;
    public TextView auditionTv;
    public ImageView recordRandomIv;
    public ImageView submitRecordingImg;
    public ImageView recordTipIv;
    public ImageView reRecordingImg;
    public TextView reRecordingTv;
    public TextView recordTipTv;
    public TextView submitRecordingTv;
    public TextView randomTxtTv;
    public ImageView startRecordBtn;
    public TextView timeTv;
    public CountDownCircleProgressView recordProgressView;
    public RelativeLayout recordingLayout;
    public CountDownCircleProgressView playProgressView;
    public ImageView playImg;
    public ImageView stopImg;
    public ImageView gifIv;
    public ImageView timeIcon;
    public RelativeLayout playingLayout;
    /**
     * Music-stream volume, read once at the end of onCreate.
     */
    public int originalVolume;
    public ConstraintLayout recordCl;

    /**
     * The sample phrase and GIF now on screen; showVoiceSign compares incoming samples against
     * these so that a shuffle moves to a different entry.
     */
    public String sampleWords = "";
    public String sampleGifUrl = "";
    /**
     * Filled from the presenter's reply in onVoiceSignSubmitted and returned to the caller as
     * SIGN_URL.
     */
    public String voiceSignUrl;
    public TextView recordingLimitTv;

    /**上一次点击时间*/
    public long lastClickTime = 0;
    // endregion 成员变量

    /** 初始化界面控件 */
    public final void bindViews() {
        // These lookups must run before anything else here, because every later method
        // dereferences these fields; onCreate therefore calls bindViews first.
        recordExampleTv = (TextView) findViewById(R.id.record_example_tv);
        tipTv = (TextView) findViewById(R.id.tip_tv);
        auditionTv = (TextView) findViewById(R.id.audition_tv);
        recordRandomIv = (ImageView) findViewById(R.id.record_random_iv);
        submitRecordingImg = (ImageView) findViewById(R.id.submit_recording_img);
        recordTipIv = (ImageView) findViewById(R.id.record_tip_iv);
        reRecordingImg = (ImageView) findViewById(R.id.re_recording_img);
        reRecordingTv = (TextView) findViewById(R.id.re_recording_tv);
        recordTipTv = (TextView) findViewById(R.id.record_tip_tv);
        submitRecordingTv = (TextView) findViewById(R.id.submit_recording_tv);
        randomTxtTv = (TextView) findViewById(R.id.random_txt_tv);
        startRecordBtn = (ImageView) findViewById(R.id.start_record_btn);
        timeTv = (TextView) findViewById(R.id.time_tv);
        recordProgressView = (CountDownCircleProgressView) findViewById(R.id.record_progress_view);
        recordingLayout = (RelativeLayout) findViewById(R.id.recording_layout);
        playProgressView = (CountDownCircleProgressView) findViewById(R.id.play_progress_view);
        playImg = (ImageView) findViewById(R.id.play_img);
        stopImg = (ImageView) findViewById(R.id.stop_img);
        gifIv = (ImageView) findViewById(R.id.gif_iv);
        timeIcon = (ImageView) findViewById(R.id.time_icon);
        playingLayout = (RelativeLayout) findViewById(R.id.playing_layout);
        recordingLimitTv = (TextView) findViewById(R.id.recording_limit_tv);
        recordCl = (ConstraintLayout) findViewById(R.id.record_cl);
    }

    /**
     * Each listener is a method reference to a private forwarder that just calls onClick, so all
     * click behaviour lives in the id switch there.
     */
    public final void bindClickListeners() {
        findViewById(R.id.iv_back).setOnClickListener(this::onClick);
        findViewById(R.id.recording_layout).setOnClickListener(this::onRecordingLayoutClick);
        findViewById(R.id.record_random_iv).setOnClickListener(this::onRandomIconClick);
        findViewById(R.id.random_txt_tv).setOnClickListener(this::onRandomTextClick);
        findViewById(R.id.submit_recording_img).setOnClickListener(this::onSubmitImgClick);
        findViewById(R.id.re_recording_img).setOnClickListener(this::onReRecordingImgClick);
        findViewById(R.id.start_record_btn).setOnClickListener(this::onStartRecordClick);
        findViewById(R.id.play_img).setOnClickListener(this::onPlayClick);
        findViewById(R.id.stop_img).setOnClickListener(this::onStopClick);
        findViewById(R.id.record_tip_iv).setOnClickListener(this::onRecordTipIconClick);
        findViewById(R.id.record_tip_tv).setOnClickListener(this::onRecordTipTextClick);
        findViewById(R.id.recording_limit_tv).setOnClickListener(this::onRecordingLimitClick);
        findViewById(R.id.re_recording_tv).setOnClickListener(this::onReRecordingTextClick);
        findViewById(R.id.submit_recording_tv).setOnClickListener(this::onSubmitTextClick);
        findViewById(R.id.audition_tv).setOnClickListener(this::onAuditionClick);
    }
    @Override
    public void onClick(View view){
        // The same handler serves paired icon and text views, so each pair shares one case.
        switch (view.getId()){
            case  R.id.iv_back:
                // Back stops any audition, stops an active recorder and its ring, and then closes
                // without setting a result.
                MediaPlayerHelper.getInstance(this).stop();
                stopRecordingOnLeave();
                finish();
                break;
            case  R.id.stop_img:
                stopPlayback();
                break;
            case  R.id.play_img:
                playRecording();
                break;
            case  R.id.record_tip_iv:
            case  R.id.record_tip_tv:
                showRecorderNotice();
                break;
            case  R.id.re_recording_img:
            case  R.id.re_recording_tv:
                showDiscardDialog();
                break;
            case  R.id.start_record_btn:
                startRecording();
                break;
            case  R.id.submit_recording_img:
            case  R.id.submit_recording_tv:
                submitRecording();
                break;
            case  R.id.record_random_iv:
            case  R.id.random_txt_tv:
                // Shuffle asks the presenter for samples again; showVoiceSign then keeps the first
                // differing entry.
                presenter.loadVoiceSign(this);
                break;
            case  R.id.recording_limit_tv:
                // The hint acts as a start button only while it shows the idle text written by
                // resetRecordingView; onRequestSuccess replaces that text once recording starts,
                // so taps on it during recording do nothing.
                if(recordingLimitTv.getText().toString().equals("点击开始录制")){
                    startRecording();
                }
                break;
            case R.id.recording_layout:
                // Tapping the visible recording ring ends the take early, subject to the
                // one-second debounce in stopRecording.
                stopRecording();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound and listeners attached before the presenter call and the layout reset,
        // since both touch these fields.
        bindViews();
        bindClickListeners();

        ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar().statusBarDarkFont(false).init();

        // The sample reply is handled by showVoiceSign.
        presenter.loadVoiceSign(this);

        recordProgressView.setHasFlag(true);
        // Starts in the idle layout, where the record button, hint, sample text and the shuffle
        // and tip controls show and the playback controls are hidden.
        resetRecordingView();
        originalVolume = VolumeUtils.getVolume(AudioManager.STREAM_MUSIC);
    }

    @Override
    public void onError(String errorMsg) {
        super.onError(errorMsg);
        // On error the GIF slot shows a bundled mask animation in place of a downloaded sample.
        GlideKtxUtils.loadGifActivity(this, R.mipmap.zentetec_ic_voice_sign_mask, gifIv);

    }

    /** 页面关闭时重置录音状态 */
    @Override
    public void onPause() {
        super.onPause();
        // Only a real finish clears the shared recording flag; a pause while the activity stays
        // alive leaves it as it is.
        if (isFinishing()) {
            RecordStateUtils.currentRecording = false;
        }
    }

    @Override
    public void createPresenter() {
        // An existing presenter is reused, and only the attach step runs again.
        if (presenter == null) {
            presenter = new VoiceSignPresenter();
        }
        presenter.onAttach(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_signature;
    }

    /**
     * 启动录音倒计时<br/>
     * 监听录音进度更新记录时间并展示
     */
    public final void startRecordCountdown() {
        // The ring gets 16 s (16000 ms); when it runs out, onFinish calls stopRecording.
        timeTv.setText(CommonUtils.formatDuration(TimeUnit.MINUTES.toSeconds(0)));
        // 开始录制，初始化一个录制计时器
        recordProgressView.startCountDown(TimeUnit.SECONDS.toMillis(16L), new BaseCountDownCircleProgressView.CountDownListener() {
            /**
             * 录制结束回调
             */
            @Override
            public void onFinish() {
                // The final label shows the last ticked value, because onFinish itself receives no
                // time.
                timeTv.setText(CommonUtils.formatDuration(TimeUnit.MILLISECONDS.toSeconds(recordedMillis)));

                // 计时结束时自动停止录制
                stopRecording();
            }

            /**
             * 录制过程中的进度回调
             * @param millis 录制进度毫秒数
             */
            @Override
            public void onTick(long millis) {
                // recordedMillis must follow every tick, since stopRecording, playRecording and
                // submitRecording all read it later.
                recordedMillis = millis;
                timeTv.setText(CommonUtils.formatDuration(TimeUnit.MILLISECONDS.toSeconds(millis)));
            }
        });
    }

    /**
     * 开始录制语音<br/>
     * 若成功开始录制则UI变化、权限处理，否则提示错误信息
     */
    public void startRecording() {
        // A take is refused while a call or a live stream is flagged, before any UI change or
        // permission request.
        if (CallConfig.isSmallCalling){
            ToastUtil.toastShortMessage("您正在通话中，请稍后再尝试");
            return;
        }
        if (LiveConstants.isInLive){
            ToastUtil.toastShortMessage("正在观看直播中，请稍后再尝试");
            return;
        }

        // This tip is hidden even when permission is then denied, because it happens before the
        // request.
        tipTv.setVisibility(View.GONE);
        // 仅当权限允许时开始录制
        DialogHelper.getInstance().showPermissionDesDialog(this, "麦克风权限说明",
                "需要开启麦克风权限，以保证您能正常的录制和上传语音。", PermissionUtils2.MIC_PERMISSIONS);
        // The explanation dialog is shown first, then the request is made. Only onRequestSuccess
        // changes the layout and starts the recorder; a failure changes nothing else.
        PermissionUtils2.requestPermissions(this, new PermissionUtils2.PermissionCallback() {

            @Override
            public void onExplainResult(List<String> permissions) {
                // 不做处理

            }
            @Override
            public void onForwardToSettings(List<String> permissions) {
                // The names are built space-separated and then joined with "、". One RECORD_AUDIO
                // entry gives " 麦克风 ", which is trimmed to "麦克风". Two such entries would give
                // "麦克风、麦克风". An empty list is trimmed to an empty string.
                String permissionType = " ";

                for (String s : permissions) {
                    if (s.equals(Manifest.permission.RECORD_AUDIO)) {
                        permissionType += "麦克风 ";
                    }
                }

                permissionType = permissionType.trim();
                if (permissionType.contains(" ")) {
                    permissionType = permissionType.replaceAll(" ", "、");
                }
                DialogHelper.getInstance().showPermissionDialog(VoiceSignatureActivity.this, permissionType);
            }

            @Override
            public void onRequestSuccess() {
                // 调整界面展示
                startRecordBtn.setVisibility(View.INVISIBLE);
                // A visible recording layout is what stopRecordingOnLeave checks to tell that a
                // take is in progress.
                recordingLayout.setVisibility(View.VISIBLE);

                timeTv.setVisibility(View.VISIBLE);
                timeIcon.setVisibility(View.VISIBLE);

                //重置控件
                recordingLimitTv.setText("录制时间在5~15秒内");
                // The shuffle and tip controls are removed during recording so the sample cannot
                // change mid-take.
                recordRandomIv.setVisibility(View.GONE);
                recordTipIv.setVisibility(View.GONE);
                recordTipTv.setVisibility(View.GONE);
                randomTxtTv.setVisibility(View.GONE);

                // 启动录制
                AudioPlayer.getInstance().startRecord(null);

                // The countdown starts right after the recorder, so recordedMillis follows this
                // take.
                startRecordCountdown();

                // The shared flag marks the audio as busy for code outside this screen until
                // stopRecording, stopPlayback, cancelRecording or onPause clears it.
                RecordStateUtils.currentRecording = true;
            }

            @Override
            public void onRequestFail() {
            }
        }, PermissionUtils2.MIC_PERMISSIONS);

    }

    /**
     * 显示录制提示对话框
     */
    public void showRecorderNotice() {
        // Shows the recording tips as an XPopup custom dialog with a black navigation bar.
        RecorderNoticeDialog recorderNoticeDialog = new RecorderNoticeDialog(this);
        new XPopup.Builder(this)
                .navigationBarColor(R.color.black)
                .asCustom(recorderNoticeDialog)
                .show();
    }

    /**
     * 停止录制并播放<br/>
     * 若录制时长不足5秒则提示用户
     */
    public void stopRecording() {

        // Calls less than one second apart are ignored. With lastClickTime at 0, the first call
        // always passes. A second call 600 ms later gives dtime 600 and does nothing, while one
        // 1200 ms later runs.
        long currentTimeMillis = System.currentTimeMillis();
        long dtime = currentTimeMillis - lastClickTime;
        if (dtime > 1000L){
            // The flag is cleared at once, even when the take is later rejected as too short.
            RecordStateUtils.currentRecording = false;

            lastClickTime = currentTimeMillis;

            // 1. 隐藏所有录制相关界面元素
            startRecordBtn.setVisibility(View.INVISIBLE);
            recordingLayout.setVisibility(View.INVISIBLE);
            recordingLimitTv.setVisibility(View.INVISIBLE);
            // 2. 重置播放按钮状态
            playImg.setVisibility(View.VISIBLE);
            stopImg.setVisibility(View.INVISIBLE);
            // 3. 显示其他相关元素
            submitRecordingImg.setVisibility(View.VISIBLE);
            reRecordingImg.setVisibility(View.VISIBLE);
            reRecordingTv.setVisibility(View.VISIBLE);
            auditionTv.setVisibility(View.VISIBLE);
            submitRecordingTv.setVisibility(View.VISIBLE);

            //录制时长限制5-15秒
            long playDuration = TimeUnit.MILLISECONDS.toSeconds(recordedMillis);

            // The recorder and ring are stopped before the length check, so the file and
            // recordedMillis reflect the finished take.
            AudioPlayer.getInstance().stopRecord();
            recordProgressView.cancelCountDown();


            playingLayout.setVisibility(View.VISIBLE);
            // The playback ring starts full and idle until playRecording runs it.
            playProgressView.setProgress(100);

            //提示录制时间不足
            if (playDuration < 5) {
                // A short take goes back to the idle layout and its file is deleted, so
                // submitRecording would then report it missing.
                resetRecordingView();

                //删除不足5秒的录音
                AudioPlayer.getInstance().delete();
                ToastUtil.toastShortMessage("录制时间不足5秒，请重新录制");
            } else {
                //延迟播放，自动试听
                playImg.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playImg.performClick();
                        ToastUtil.toastShortMessage("已录制，正在试听");
                    }
                }, 500);
            }
        }

    }

    /**
     * 开始播放录制的语音，并在播放时候进行界面控件的变更
     */
    public void playRecording() {
        // The shared flag is also set during audition, so the audio counts as busy while the clip
        // plays.
        RecordStateUtils.currentRecording = true;
        // 播放时隐藏播放按钮改显示停止按钮
        playImg.setVisibility(View.INVISIBLE);
        stopImg.setVisibility(View.VISIBLE);
        timeTv.setText(CommonUtils.formatDuration(TimeUnit.MINUTES.toSeconds(0)));

        // 通过MediaPlayerHelper播放音频
        MediaPlayerHelper mediaPlayerHelper = MediaPlayerHelper.getInstance(this);

        // The file at the recorder's path is played. The completion listener only swaps the
        // buttons back; the ring and the time label are reset by stopPlayback.
        mediaPlayerHelper.play(AudioPlayer.getInstance().getPath(), false, false, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playImg.setVisibility(View.VISIBLE);
                stopImg.setVisibility(View.INVISIBLE);
            }
        }, null);


        // 播放进度展示控件
        playProgressView.startCountDown(recordedMillis, new BaseCountDownCircleProgressView.CountDownListener() {
            // The playback ring runs for recordedMillis, the take's measured length, and its
            // onFinish calls stopPlayback.
            @Override
            public void onFinish() {
                //播放结束
                timeTv.setText(CommonUtils.formatDuration(TimeUnit.MILLISECONDS.toSeconds(playedMillis)));

                // 播放结束后自动停止
                stopPlayback();
            }

            @Override
            public void onTick(long millis) {
                // playedMillis holds the last tick, which the finish callback shows.
                playedMillis = millis;
                timeTv.setText(CommonUtils.formatDuration(TimeUnit.MILLISECONDS.toSeconds(playedMillis)));
            }
        });
    }

    public void stopPlayback() {
        // Resets audition: the flag, the button pair, the player, the time label and an empty
        // ring, in that order.
        RecordStateUtils.currentRecording = false;
        playImg.setVisibility(View.VISIBLE);
        stopImg.setVisibility(View.INVISIBLE);
        MediaPlayerHelper.getInstance(this).stop();

        timeTv.setText(CommonUtils.formatDuration(TimeUnit.MILLISECONDS.toSeconds(0)));
        playProgressView.cancelCountDown();
        playProgressView.setProgress(0);
    }

    /**
     * 取消当前录音，在放弃对话框中确认后调用<br/>
     * 重置界面并停止试听
     */
    private void cancelRecording() {
        // Discarding returns to the idle layout and stops the audition and its ring; it is reached
        // only through the confirm callback of the discard dialog.
        RecordStateUtils.currentRecording = false;
        resetRecordingView();
        MediaPlayerHelper.getInstance(this).stop();
        playProgressView.cancelCountDown();
    }

    /**
     * 显示放弃录制对话框<br/>
     * 用户在已录制或播放时选择放弃
     */
    public void showDiscardDialog() {
        DeleteDialog mDeleteDialog = new DeleteDialog(this);
        mDeleteDialog.setContent("是否放弃当前录音？");
        // cancelRecording runs only when the dialog confirms; dismissing it keeps the take.
        mDeleteDialog.setCallBack(() -> {
            cancelRecording();
        });
        new XPopup.Builder(this)
                .navigationBarColor(R.color.black)
                .asCustom(mDeleteDialog)
                .show();
    }

    /**
     * 提交当前录制的语音<br/>
     * 上传到腾讯云COS并提交语音签名信息，若录音文件不存在则提示
     */
    public void submitRecording() {
        // Audition is stopped before reading the file so upload and playback do not overlap.
        MediaPlayerHelper.getInstance(this).stop();
        File audioFile = new File(AudioPlayer.getInstance().getPath());
        // A take under 5 seconds was deleted in stopRecording, so it ends here with a prompt to
        // record again.
        if (!audioFile.exists()) {
            ToastUtils.showShort("语音文件不存在，请重新录制");
            return;
        } else {
            // 基础 UI 调整
            resetRecordingView();

            // The loading state stays until the failure handler, the too-short branch or
            // onVoiceSignSubmitted calls hideLoading.
            showLoading();

            //开始上传文件到腾讯云
            CosUploader.getInstance().uploadFile(audioFile, new CosUploader.UploadCallback() {
                @Override
                public void cosUploadSuccess(List<String> cosUrl) {

                }

                @Override
                public void cosUploadSuccess(String cosUrl) {
                    // Upload results are moved to the UI thread because both handlers touch views
                    // and the loading state.
                    ThreadUtils.runOnUiThread(() -> onUploadSuccess(cosUrl));
                }

                @Override
                public void cosUploadFail() {
                    ThreadUtils.runOnUiThread(() -> showUploadFailure());
                }


                private void onUploadSuccess(String cosUrl){
                    //判断音频不足5秒，则不提交
                    if (AudioPlayer.getInstance().getAudioDuration(cosUrl) < 5){
                        ToastUtils.showShort("语音上传失败，请重新上传");
                        hideLoading();
                        return;
                    }

                    //上传成功后删除录制的语音文件
                    AudioPlayer.getInstance().delete();

                    //提交语音签名信息
                    Map<String, Object> map = new HashMap<>();
                    map.put("voiceSignUrl", cosUrl);
                    // The duration is sent as whole seconds, so 9800 ms becomes 9. It is boxed as
                    // a Long, which the cast in onVoiceSignSubmitted expects.
                    map.put("voiceDuration", TimeUnit.MILLISECONDS.toSeconds(recordedMillis));
                    // The presenter's success reply arrives in onVoiceSignSubmitted.
                    presenter.submitVoiceSign(VoiceSignatureActivity.this,map);
                }

                private void showUploadFailure() {
                    // On failure the local file is kept, and the idle layout set before the upload
                    // remains.
                    hideLoading();
                    //上传失败提示
                    ToastUtil.toastShortMessage("上传录音失败，您可以尝试重新录制上传");
                }
            });
        }

    }

    /**
     * Restores the idle layout used on creation, after a short take, after a discard and before an
     * upload.
     */
    public void resetRecordingView() {
        startRecordBtn.setVisibility(View.VISIBLE);
        recordingLimitTv.setVisibility(View.VISIBLE);
        recordingLayout.setVisibility(View.INVISIBLE);
        playImg.setVisibility(View.INVISIBLE);
        stopImg.setVisibility(View.INVISIBLE);
        submitRecordingImg.setVisibility(View.INVISIBLE);
        reRecordingImg.setVisibility(View.INVISIBLE);
        playingLayout.setVisibility(View.INVISIBLE);
        reRecordingTv.setVisibility(View.INVISIBLE);
        auditionTv.setVisibility(View.INVISIBLE);
        recordExampleTv.setVisibility(View.VISIBLE);
        submitRecordingTv.setVisibility(View.INVISIBLE);
        recordRandomIv.setVisibility(View.VISIBLE);
        recordTipIv.setVisibility(View.VISIBLE);
        recordTipTv.setVisibility(View.VISIBLE);
        randomTxtTv.setVisibility(View.VISIBLE);
        // onClick compares the hint against this exact text to decide whether a tap on it starts
        // recording.
        recordingLimitTv.setText("点击开始录制");

        timeTv.setText("00:00");
    }

    @Override
    public void onVoiceSignSubmitted(Map<String, Object> map) {
        // Ends the loading state that submitRecording began.
        hideLoading();

        // 提取上传后的URL
        voiceSignUrl = map.get("voiceSignUrl").toString();
        // 获取录制的语音时长（秒）
        long recordDuration = (long)map.get("voiceDuration");

        Intent intent = new Intent();
        // The caller receives the status, the duration in seconds and the URL as RESULT_OK extras.
        intent.putExtra(SIGN_STATUS, "0");
        intent.putExtra(VOICE_DURATION, recordDuration);
        intent.putExtra(SIGN_URL, voiceSignUrl);
        setResult(RESULT_OK, intent);
        ToastUtils.showShort("发布成功");

        finish();

    }

    @Override
    public void showVoiceSign(VoiceSignSimpleResponse dataPayload) {
        // Any exception, including a null payload, is caught, so the view keeps its previous
        // sample.
        try {
            // 从响应中获取语音签名样本列表
            List<VoiceSignSimpleResponse.VoiceSignSimple> sampleList = dataPayload.getSamples();
            if (sampleList != null && !sampleList.isEmpty()) {
                // 更新样本文本内容
                String text;
                // Only the first three entries are checked. The first non-empty entry that differs
                // from the current value wins, and an empty entry stops the search. With words A,
                // B, C and A on screen, B is chosen; with A, A, A it stays A.
                for (int i = 0; i < Math.min(3, sampleList.size()); i++) {
                    text = sampleList.get(i).getWords();
                    if (TextUtils.isEmpty(text)) {
                        break;
                    }
                    if (!text.equals(sampleWords)) {
                        sampleWords = text;
                        break;
                    }
                }

                // 更新样本动画 URL
                for (int i = 0; i < Math.min(3, sampleList.size()); i++) {
                    // The GIF is picked the same way, on its own, so it may come from a different
                    // entry than the words.
                    text = sampleList.get(i).getGifUrl();
                    if (TextUtils.isEmpty(text)) {
                        break;
                    }
                    if (!text.equals(sampleGifUrl)) {
                        sampleGifUrl = text;
                        break;
                    }
                }
            }

            // With an empty or null list these simply reapply the current values.
            recordExampleTv.setText(sampleWords);
            GlideKtxUtils.loadGifActivity(this, sampleGifUrl, gifIv);

        } catch (Exception e) {
            // The error is only printed; the screen keeps its previous sample.
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Stops an active take before the system back handling finishes the activity.
        stopRecordingOnLeave();
        super.onBackPressed();
    }

    /** Leaving while recording stops the recorder and its ring. */
    private void stopRecordingOnLeave() {
        // The recording layout is visible only between onRequestSuccess and stopRecording or
        // resetRecordingView, so its visibility marks a take in progress.
        if (recordingLayout.getVisibility() == View.VISIBLE) {
            AudioPlayer.getInstance().stopRecord();
            recordProgressView.cancelCountDown();
        }
    }

    /**
     * Static accessors expose the two timing fields for code that holds an activity instance.
     */
    public static long getRecordedMillis(VoiceSignatureActivity activity){
        return activity.recordedMillis;
    }

    public static long getPlayedMillis(VoiceSignatureActivity activity){
        return activity.playedMillis;
    }

    public static void setRecordedMillis(VoiceSignatureActivity activity, long millis){
        activity.recordedMillis = millis;
    }
    public static void setPlayedMillis(VoiceSignatureActivity activity, long millis){
        activity.playedMillis = millis;
    }

    /**
     * Starts the recording ring and its ticks without starting the recorder or checking
     * permission.
     */
    public static void triggerRecordCountdown(VoiceSignatureActivity activity) {
        activity.startRecordCountdown();
    }

    /**
     * Returns the attached presenter, typed as BasePresenter.
     */
    public static BasePresenter getActivityPresenter(VoiceSignatureActivity activity) {
        return activity.presenter;
    }

    /**
     * Builds an explicit Intent for this screen; the result comes back with the SIGN_STATUS,
     * VOICE_DURATION and SIGN_URL extras.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, VoiceSignatureActivity.class);
    }

    /**
     * Each forwarder below passes its view to onClick, which chooses the action by view id.
     */
    private void onRecordTipIconClick(View view) {
        onClick(view);
    }

    private void onRecordTipTextClick(View view) {
        onClick(view);
    }

    private void onRecordingLayoutClick(View view) {
        onClick(view);
    }

    private void onRandomIconClick(View view) {
        onClick(view);
    }

    private void onRecordingLimitClick(View view) {
        onClick(view);
    }

    private void onReRecordingTextClick(View view) {
        onClick(view);
    }

    private void onSubmitTextClick(View view) {
        onClick(view);
    }

    private void onAuditionClick(View view) {
        onClick(view);
    }

    private void onRandomTextClick(View view) {
        onClick(view);
    }

    private void onSubmitImgClick(View view) {
        onClick(view);
    }

    private void onReRecordingImgClick(View view) {
        onClick(view);
    }

    private void onStartRecordClick(View view) {
        onClick(view);
    }

    private void onPlayClick(View view) {
        onClick(view);
    }

    private void onStopClick(View view) {
        onClick(view);
    }

}
