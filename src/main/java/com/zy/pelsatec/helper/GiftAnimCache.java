/*
 * Keeps gift animation MP4 files in a private directory, named as md5 key plus ".mp4", downloads
 * missing ones through HttpManager and plays them on an AnimView. cacheDir is the shared state,
 * set by initCacheDir, which initCache calls. The download methods skip work when the target name
 * is already listed in that directory. Playback starts only after the file's MD5 matches the key.
 * initCache also empties a folder of the same name under the external files directory.
 */
package com.zy.pelsatec.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.modules.family.FamilyGiftModel;
import com.tencent.qcloud.tuicore.model.TUIGiftModel;
import com.tencent.qgame.animplayer.AnimView;
import com.zy.pelsatec.App;
import com.zy.pelsatec.model.responseBean.GiftResourceResponse;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.HttpManager;
import com.zy.pelsatec.network.ResponseCallback;

import java.io.File;

import callback.DownloadListener;
import callback.FamilyGiftCallback;

public class GiftAnimCache {

    public static final String TAG = "w0";

    public static GiftAnimCache INSTANCE = new GiftAnimCache();

    /**
     * Absolute path ending in a separator, set by initCacheDir; while it is null or empty,
     * hasCachedFile reports nothing cached, and of the download methods only downloadGift
     * initializes it first.
     */
    public String cacheDir;

    /**
     * Compares the exact file name, extension included, against a directory listing, so for key
     * "abc" callers pass "abc.mp4".
     */
    public boolean hasCachedFile(String name) {
        if (TextUtils.isEmpty(cacheDir)) {
            return false;
        }
        File cacheDirFile = new File(cacheDir);
        String[] fileList = cacheDirFile.list();
        //无法列出目录，视为没有缓存
        if (fileList == null) {
            return false;
        }
        for (String cacheFileName : fileList) {
            if (cacheFileName.equals(name)) {
                //存在缓存
                return true;
            }
        }
        //不存在缓存文件
        return false;
    }

    public void clearExternalCache(Context context) {
        // Uses the same folder name as initCacheDir, but under the app's external files root
        // instead of internal storage.
        clearDirectory(context.getExternalFilesDir("").getPath() + File.separator + "Zentetec_vap/");
    }

    public void clearDirectory(String path) {
        File file = new File(path);
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null) {
                return;
            }
            // Deletes only direct children; File.delete fails on a non-empty subdirectory, and its
            // false result is ignored here.
            for (File child : files) {
                child.delete();
            }
        }
    }

    public void downloadFamilyGift(FamilyGiftModel familyGiftModel,
                                   String userId, FamilyGiftCallback callback) {
        // Both the URL and the md5 key are required because the key becomes the file name; if
        // either is missing the call returns without invoking the callback.
        if (TextUtils.isEmpty(familyGiftModel.getAnimationUrl())
                || TextUtils.isEmpty(familyGiftModel.getMd5Key())) {
            return;
        }
        //已下载
        if (hasCachedFile(familyGiftModel.getMd5Key() + ".mp4")) {
            return;
        }
        //动画地址
        String url = familyGiftModel.getAnimationUrl();
        // The download target is cacheDir plus key plus ".mp4", the name hasCachedFile and
        // getCachedFile look for; the callback fires only once done is true, and the top activity
        // is cast to AppCompatActivity.
        HttpManager.INSTANCE.download((AppCompatActivity) ActivityUtils.getTopActivity(), url,
                cacheDir, familyGiftModel.getMd5Key() + ".mp4",
                (done, progress, file) -> {
                    if (done && callback != null) {
                        callback.onDownloaded(familyGiftModel, userId);
                    }
                    return null;
                });
    }

    public void downloadGift(TUIGiftModel tuiGiftModel, String userId,
                             DownloadListener listener) {

        if (TextUtils.isEmpty(tuiGiftModel.effectImgUrl)
                || TextUtils.isEmpty(tuiGiftModel.md5Key)) {
            return;
        }
        //已下载
        if (hasCachedFile(tuiGiftModel.md5Key + ".mp4")) {
            return;
        }
        //缓存目录未初始化时先初始化
        if (cacheDir == null) {
            initCache();
        }
        //动画地址
        String url = tuiGiftModel.effectImgUrl;
        HttpManager.INSTANCE.download((AppCompatActivity) ActivityUtils.getTopActivity(), url,
                cacheDir, tuiGiftModel.md5Key + ".mp4",
                (done, progress, file) -> {
                    if (done && listener != null) {
                        listener.onDownloaded(tuiGiftModel, userId);
                    }
                    return null;
                });
    }

    public void downloadMp4(@NonNull String url, @NonNull String md5Key){

        if (TextUtils.isEmpty(url)
                || TextUtils.isEmpty(md5Key) || !url.toLowerCase().endsWith(".mp4")) {
            return;
        }
        if(hasCachedFile(md5Key+".mp4")){
            return;
        }
        HttpManager.INSTANCE.download((AppCompatActivity) ActivityUtils.getTopActivity(), url,
                cacheDir, md5Key+".mp4",
                (done, progress, file) -> {

                    return null;
                });
    }

    public void downloadMp4WithCallback(String url, String md5Key, DownloadListener listener) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(md5Key)
                || !url.toLowerCase().endsWith(".mp4")) {
            return;
        }
        if (hasCachedFile(md5Key + ".mp4")) {
            return;
        }
        String fixedUrl = url;
        if (TextUtils.isEmpty(cacheDir)) {
            return;
        }
        HttpManager.INSTANCE.download((AppCompatActivity) ActivityUtils.getTopActivity(),
                fixedUrl, cacheDir, md5Key + ".mp4",
                (done, progress, file) -> {
                    if (done && listener != null) {
                        // No gift model is involved, so the listener gets null and an empty user
                        // id; playGiftAnimation rebuilds the file path itself.
                        listener.onDownloaded(null, "");
                    }
                    return null;
                });
    }

    public File getCachedFile(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        // Joins by plain concatenation, which relies on cacheDir ending in a separator as
        // initCacheDir sets it: key "abc" gives cacheDir followed by "abc.mp4".
        File file = new File(cacheDir + name + ".mp4");
        if (file.exists()) {
            return file;
        }
        return null;
    }

    public String initCacheDir(Context context) {
        // Internal storage under getFilesDir, with a trailing separator so that file names can be
        // appended directly.
        cacheDir = context.getFilesDir().getPath() + File.separator + "Zentetec_vap/";
        File cacheDirFile = new File(cacheDir);
        if (!cacheDirFile.exists() || !cacheDirFile.isDirectory()) {
            cacheDirFile.mkdirs();
        }
        return cacheDir;
    }

    public void requestGiftResources(LifecycleOwner lifecycleOwner) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("isAddFriend", 0);
        params.put("userId", UserInfo.getInstance().getUserId());//当前用户id
        params.put("giftType", 5);

        ApiClient.request(lifecycleOwner, 1, "gift", params, GiftResourceResponse.class, new ResponseCallback<GiftResourceResponse>() {
            @Override
            public void onSuccess(GiftResourceResponse response) {
                GiftResourceResponse giftResourceResponse = response.getResponseBean();
                giftResourceResponse.getGiftList();
            }


            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }


    public void initCache() {
        // The internal directory is set before the external one is cleared; the two paths differ
        // only in their storage root.
        initCacheDir(App.getAppContext());
        clearExternalCache(App.getAppContext());
    }

    public static GiftAnimCache getInstance() {
        return INSTANCE;
    }

    /**
     * 播放礼物动画，未缓存时先下载
     */
    public void playGiftAnimation(AnimView animView, String md5Key, String url) {
        if (TextUtils.isEmpty(md5Key)) {
            return;
        }
        File file = GiftAnimCache.getInstance().getCachedFile(md5Key);
        // A cached file goes straight to the MD5 check and playback; otherwise the download
        // callback plays the new file, and nothing plays if the download never completes.
        if (file != null && file.exists()) {
            playFileIfValid(animView, file, md5Key);
        } else {
            GiftAnimCache.getInstance().downloadMp4WithCallback(url, md5Key, new DownloadListener() {
                @Override
                public void onDownloaded(TUIGiftModel roomMessageBean, String userId) {
                    // The extra separator after cacheDir's trailing one gives a double slash,
                    // which java.io.File normalizes to the same path.
                    File desFile = new File(getCacheDirOf(GiftAnimCache.getInstance()) + File.separator + md5Key + ".mp4");
                    playCachedAnimation(GiftAnimCache.this, animView, desFile, md5Key);
                }

                @Override
                public void onFailure() {
                }
            });
        }
    }

    public void playAnim(AnimView animView, String md5Key, String url) {
        playGiftAnimation(animView, md5Key, url);
    }

    /**
     * 安全释放 AnimView 资源
     */
    public void releaseAnimView(AnimView animView) {
        if (animView != null) {
            animView.setAnimListener(null);
            animView.setOnResourceClickListener(null);
            animView.stopPlay();
        }
    }

    public final void playFileIfValid(AnimView animView, File file, String md5Key) {
        // Hashing reads the whole file, so it runs on a new thread, and startPlay is then called
        // from that thread; a hash that does not match the key skips playback without notice.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String md5 = FileUtils.getFileMD5ToString(file);
                if (md5.equalsIgnoreCase(md5Key)) {
                    animView.startPlay(file);
                }
            }
        }).start();
    }

    /**
     * Static accessors through which the anonymous download listener reaches the cache directory
     * and the playback check.
     */
    public static String getCacheDirOf(GiftAnimCache cache) {
        return cache.cacheDir;
    }

    public static void playCachedAnimation(GiftAnimCache cache, AnimView animView, File file, String md5Key) {
        cache.playFileIfValid(animView, file, md5Key);
    }

}
