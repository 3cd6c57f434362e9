/*
 * Installs itself as the process-wide uncaught exception handler and writes crash reports to
 * per-day log files. Each init variant sets the log directory, builds a device and app header
 * once, and saves the previous default handler. On a crash the header and stack trace are appended
 * to a file named by user ID (or device identifier when no user is set) and date, old files are
 * pruned to the newest maxFileCount, and the previous handler is then called. saveCatchException
 * writes caller-supplied text to the same daily file on a background thread, and the lookup
 * methods find existing log files by name or modification time.
 */
package com.zy.pelsatec.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.tencent.liteav.login.UserInfo;
import com.zy.pelsatec.utils.AgeUtils;
import com.zy.pelsatec.utils.CommonUtils;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mj.EventTracker;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,有该类来接管程序,并记录错误日志.
 * 写入日志时清理旧的错误日志
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String labelText = "直播";
    public static final String labelTextPk = "直播pk";
    // CrashHandler实例
    public static CrashHandler instance;
    /**
     * Number of newest log files kept; zero or less disables writing in both save paths.
     */
    public int maxFileCount = 7; //默认保留7个
    // 日志头部的应用及设备信息
    public String logHeader = "暂无信息";
    // 保存路径，文件保存到环境目录:包路径/files/log/crash
    public String logDir = null;
    // 系统默认的UncaughtException处理类
    public Thread.UncaughtExceptionHandler defaultHandler = null;

    /**
     * Synchronized lazy creation, so concurrent first calls share one handler.
     */
    public static synchronized CrashHandler getInstance() {
        if (instance == null)
            instance = new CrashHandler();
        return instance;
    }

    /**
     * 保留最近需要的log数，默认保留7个（maxFileCount）
     */
    public void trimCrashLogs(List<File> files) {
        if (files == null) return;

        // Works on a copy so the caller's list is only read; after sorting newest first, the first
        // maxFileCount entries are kept. Example: 9 files with a limit of 7 deletes the two
        // oldest.
        List<File> mFiles = new ArrayList<>(files.size());
        for (File file : files) {
            mFiles.add(file);
        }
        Collections.sort(mFiles, (file1, file2) -> compareByModified(file1, file2));
        // Pruning happens before the new entry is written, so a new day's file can briefly make
        // the count maxFileCount plus one.
        mFiles = mFiles.subList(0, Math.min(maxFileCount, mFiles.size()));

        //删除文件
        for (File file : files) {
            if (!mFiles.contains(file)) {
                file.delete();
            }
        }
    }

    /**
     * 获取异常堆栈信息
     */
    public final String stackTraceToString(Throwable throwable) {
        StringWriter info = new StringWriter();
        PrintWriter printWriter = new PrintWriter(info);
        throwable.printStackTrace(printWriter);
        return info.toString();
    }

    /**
     * 按文件修改时间倒序比较
     */
    public static int compareByModified(File file1, File file2) {
        // Arguments are swapped to sort by modification time, newest first.
        return Long.compare(file2.lastModified(), file1.lastModified());
    }

    public File[] listLogFiles() {
        File logDirF = new File(logDir);
        return logDirF.listFiles();
    }

    /**
     * 获取日志文件列表
     */
    public List<File> getCrashLogFiles() {
        File logDirF = new File(logDir);
        // A missing directory yields null, which trimCrashLogs and the lookup methods treat as no
        // files.
        if (!logDirF.exists()) return null;
        File[] files = listLogFiles();
        return kotlin.collections.ArraysKt.toList(files);
    }

    public File findLogFile(String str) {
        List<File> fileList = getCrashLogFiles();
        if (fileList != null && fileList.size() > 0) {
            File file = null;
            for (int i = 0; i < fileList.size(); i++) {
                // A file matches when its name contains str and the user ID, or str and the device
                // identifier; the last match in listing order is returned.
                if (fileList.get(i).getName().contains(str) && fileList.get(i).getName().contains(UserInfo.getInstance().getUserId())) {
                    file = fileList.get(i);
                }
                if (fileList.get(i).getName().contains(str) && fileList.get(i).getName().contains(CommonUtils.getDeviceIdentifier())) {
                    file = fileList.get(i);
                }
            }
            if (file != null && file.exists()) {
                return file;
            }
        }
        return null;
    }

    public File getLatestLogFile() {
        List<File> fileList = getCrashLogFiles();
        if (fileList != null && fileList.size() > 0) {
            // The comparator orders newest first, so the minimum is the most recently modified
            // file.
            return Collections.min(fileList, CrashHandler::compareByModified);
        }
        return null;
    }

    public final String getLogHeader(Context context) {
        // LinkedHashMap keeps insertion order, so the header lists these fields in the order they
        // are put.
        Map<String, String> infos = new LinkedHashMap<>();
        infos.put("package_name", context.getPackageName());
        infos.put("app_name", AppUtils.getAppName());
        infos.put("time", AgeUtils.getCurrentTime());
        infos.put("phone_type", DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel());
        infos.put("app_version", AppUtils.getAppVersionName());
        String channelCodeStr = EventTracker.getChannel(context);
        infos.put("channel", channelCodeStr);
        infos.put("os", "android");
        infos.put("os_level", "Android " + DeviceUtils.getSDKVersionCode());
        infos.put("device_id", CommonUtils.getDeviceIdentifier());
        StringBuilder sb = new StringBuilder();
        sb.append("****************************************\n");
        for (Map.Entry<String, String> entry : infos.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key + " : " + value + "\n");
        }
        sb.append("****************************************\n");

        return sb.toString();
    }

    /**
     * 初始化，使用默认日志目录
     */
    public void init(Context context) {
        /* 设置log目录,文件名由设备、日期创建的 */
        this.logDir = context.getExternalFilesDir("").getPath() + File.separator + "log" + File.separator + "crash";
        // The header is built once at init, so its time field reflects initialization, not the
        // crash.
        this.logHeader = getLogHeader(context);

        // 获取系统默认的UncaughtException处理器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // 设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public void initWithLimit(Context context, int maxNum, String savePath) {
        /* 设置log目录,文件名由设备、日期创建的 */
        this.logDir = savePath;
        // Unlike the other init variants, this one also replaces the retention limit.
        this.maxFileCount = maxNum;
        this.logHeader = getLogHeader(context);

        // 获取系统默认的UncaughtException处理器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // 设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public void initWithDir(Context context, String savePath) {
        /* 设置log目录,文件名由设备、日期创建的 */
        this.logDir = savePath;
        this.logHeader = getLogHeader(context);

        // 获取系统默认的UncaughtException处理器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // 设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public void saveCatchException(String throwable) {
        //logName
        String logName = CommonUtils.getDeviceIdentifier();
        if (!TextUtils.isEmpty(UserInfo.getInstance().getUserId())) {
            logName = UserInfo.getInstance().getUserId();
        }
        CharSequence dateStr2 = AgeUtils.formatTime(new Date().getTime(), "yyyyMMdd");
        // Same naming as uncaughtException, so caught and uncaught reports for one user on one day
        // share a file.
        String fileName = logName + "_crash_C" + "_" + dateStr2 + ".log";

        //日志内容
        StringBuilder contentSb = new StringBuilder();
        contentSb.append(this.logHeader);
        contentSb.append("\n");
        contentSb.append(throwable);
        contentSb.append("\n\n");
        if (this.logDir != null && this.maxFileCount > 0) {
            // Skipped until an init variant has set logDir.
            this.writeLogFile(this.logDir, fileName, contentSb.toString());
        }
    }

    public final void writeLogFile(final String dir, final String fileName, final String content) {
        File f = new File(dir);
        if (!f.exists()) {
            f.mkdirs();
        }
        // Trimming runs on the calling thread before the write starts.
        List<File> files = getCrashLogFiles();
        this.trimCrashLogs(files);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Writing happens on a new thread and appends to any existing file of that name.
                boolean save = FileIOUtils.writeFileFromBytesByStream(dir + File.separator + fileName, content.getBytes(), true);
                Log.v(CrashHandler.class.getSimpleName(), "save=" + save);
            }
        }).start();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        //logName
        String logName = CommonUtils.getDeviceIdentifier();
        if (!TextUtils.isEmpty(UserInfo.getInstance().getUserId())) {
            logName = UserInfo.getInstance().getUserId();
        }
        CharSequence dateStr2 = AgeUtils.formatTime(new Date().getTime(), "yyyyMMdd");
        String fileName = logName + "_crash_C" + "_" + dateStr2 + ".log";

        //日志内容
        StringBuilder contentSb = new StringBuilder();
        contentSb.append(this.logHeader);
        contentSb.append("\n");
        // The message line precedes the full stack trace.
        contentSb.append(ex.getMessage()).append("\n").append(stackTraceToString(ex));
        contentSb.append("\n\n");

        if (this.logDir != null && this.maxFileCount > 0) {
            File f = new File(this.logDir);
            if (!f.exists()) {
                f.mkdirs();
            }
            this.trimCrashLogs(getCrashLogFiles());
            // Writes synchronously on the crashing thread, so the report is on disk before the
            // previous handler runs.
            boolean save = FileIOUtils.writeFileFromBytesByStream(this.logDir + File.separator + fileName, contentSb.toString().getBytes(), true);
            Log.v(CrashHandler.class.getSimpleName(), "save=" + save);
        }

        // 调用系统默认处理
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
