/*
 * Serves as the base Application: it stores the context, the instance and the startup timestamps
 * in companion statics, then forwards lifecycle events to an AppLifecycleDispatcher and runs its
 * init tasks. attachBaseContext runs before onCreate, so those statics are already set when
 * initConfig, the dispatcher and initDepends use them. The class is also the app-wide
 * ViewModelStoreOwner and lazily opens one Room database. When isDownBeauty is true, it downloads
 * the dynamic files in a coroutine tied to the application's MainScope.
 */
package com.zy.gamlib.base

import android.annotation.SuppressLint
import android.content.Context
import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.multidex.MultiDexApplication
import androidx.room.Room
import app.lifecycle.ActivityLifecycleTracker
import app.lifecycle.AppLifecycleDispatcher
import app.lifecycle.ReportTracker
import com.blankj.utilcode.util.LogUtils
import com.zy.gamlib.base.db.AppDatabase
import com.zy.gamlib.base.download.DynamicFile
import com.zy.gamlib.base.download.DynamicFilesInfo
import com.zy.gamlib.base.download.OkHttpDownloader
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

abstract class BaseApplication : MultiDexApplication(), ViewModelStoreOwner,
    HasDefaultViewModelProviderFactory {

    open var isDownBeauty: Boolean = false

    /** The app-wide unread state (e.g. the live room menu's message badge). */
    val unreadNotifier = UnreadNotifier()

    /**
     * MainScope runs on the main dispatcher and is cancelled in onTerminate, which stops any
     * download or dispatcher coroutine still running. NONE mode adds no locking on first access.
     */
    private val coroutineScope: CoroutineScope by lazy(LazyThreadSafetyMode.NONE) { MainScope() }

    private val loadModuleProxy: AppLifecycleDispatcher by lazy(LazyThreadSafetyMode.NONE) {
        AppLifecycleDispatcher()
    }

    abstract fun getModuleRegistry(): ReportTracker

    /**
     * Keep the static assignments here rather than in onCreate, because code that runs during
     * onCreate reads appContext and application.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)

        startTimeMillis = System.currentTimeMillis()
        elapsedRealtimeStamp = SystemClock.elapsedRealtime()
        appContext = base // 保存应用上下文
        application = this // 保存应用上下文到伴生对象
        loadModuleProxy.attachContext(base)
    }

    @Volatile
    lateinit var database: AppDatabase

    /**
     * The lock plus the isInitialized check builds the database only once, and every later call
     * returns that same instance. The migrations chain versions 1 to 2 to 3. appContext must
     * already be set, so call this only after attachBaseContext.
     */
    @Synchronized
    fun openDatabase(): AppDatabase {
        if (::database.isInitialized) return database
        val instance = Room.databaseBuilder(
            appContext,
            AppDatabase::class.java,
            "app_database"
        )
            .addMigrations(AppDatabase.getMigration1To2(), AppDatabase.getMigration2To3())
            .allowMainThreadQueries()
            .build()
        database = instance
        return instance
    }

    private var defaultFactory: ViewModelProvider.Factory? = null
    private var store: ViewModelStore? = null

    /**
     * Created on first access from this Application and cached, so every caller gets the same
     * factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        if (defaultFactory == null) {
            defaultFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(this)
        }
        return defaultFactory as ViewModelProvider.Factory
    }


    /**
     * One store lives for the whole process, so ViewModels kept in it are never cleared by an
     * activity finishing.
     */
    override val viewModelStore: ViewModelStore get() {
        if (store == null) {
            store = ViewModelStore()
        }
        return store!!
    }

    /**
     * initConfig runs first so that subclass settings are in place before the dispatcher's
     * onCreate and initDepends.
     */
    override fun onCreate() {
        super.onCreate()
        initConfig()
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
        loadModuleProxy.onCreate(this)
        initDepends()
    }


    override fun onLowMemory() {
        super.onLowMemory()
        LogUtils.e("页面发生-应用内存不足")
    }


    override fun onTerminate() {
        super.onTerminate()
        loadModuleProxy.onTerminate()
        coroutineScope.cancel()
    }

    fun initDepends() {
        // This runs on a background thread and can overlap with the synchronous init tasks below.
        coroutineScope.launch(Dispatchers.Default) {
            loadModuleProxy.onConfigurationChanged(this@BaseApplication)
        }
        Log.d("fktestBeauty","isDownBeauty:"+isDownBeauty)
        // isDownBeauty is read here, so a subclass must override it or set it in initConfig for
        // downloads to start.
        if (isDownBeauty) {
            startDownloadBundles()
        }


        val startTime = System.currentTimeMillis()
        val initTasks = loadModuleProxy.getInitTasks()

        // Each task runs in turn on the calling thread and returns the name that is logged with
        // its elapsed milliseconds.
        initTasks.forEach { task ->
            val time = System.currentTimeMillis()
            val taskName = task()
            Log.d("BaseApplication", "initDepends: ${taskName} : ${System.currentTimeMillis() - time} ms")
        }

        val endTime = System.currentTimeMillis()
        Log.d("BaseApplication", "初始化完成 ${endTime - startTime} ms")
    }

    private fun startDownloadBundles() {
        val downloader = OkHttpDownloader()
        val files = DynamicFilesInfo.getFiles()

        // Files are downloaded one after another inside a single coroutine. The progress callback
        // does nothing, and each result is only logged.
        coroutineScope.launch(Dispatchers.Main) {
            files.forEach { file ->
                val success = downloader.download(
                    file,
                    object : OkHttpDownloader.ProgressListener {
                        override fun onProgress(
                            file: DynamicFile,
                            progress: Int,
                            downloaded: Long,
                            total: Long
                        ) {
                        }
                    }
                )
                if (success) {
                    Log.d("OkHttpDownloaderTag", "[${file.fileName}] 下载完成并通过MD5校验")
                } else {
                    Log.d("OkHttpDownloaderTag", "[${file.fileName}] 下载失败或校验不通过")
                }
            }
        }
    }


    // 在子类中实现
    open fun getChannelName(): String {
        // Returns an empty string unless a subclass overrides it.
        return ""
    }

    open fun getBuildFlavor(): String {
        return ""
    }

    // 当前登录用户的 id，在子类中实现
    open fun getCurrentUserId(): String {
        return ""
    }

    open fun createLoadTag(): Any {
        return Any()
    }

    // 需要在子类 执行的 配置 在此执行
    open fun initConfig() {
    }

    open fun reportPoint(pointType: String) {

    }


    // 伴生对象
    companion object {
        /**
         * 应用上下文，用于全局获取 Application 的 Context。
         * 此字段在 attachBaseContext 中被初始化。
         */
        @SuppressLint("StaticFieldLeak")
        @JvmStatic
        lateinit var appContext: Context

        /**
         * 应用的 Application 实例，用于全局访问 BaseApplication 或其子类。
         * 此字段在 attachBaseContext 中被初始化。
         */
        @SuppressLint("StaticFieldLeak")
        @JvmStatic
        lateinit var application: BaseApplication

        /**
         * 应用启动时的系统时间（毫秒），通过 System.currentTimeMillis() 记录。
         */
        var startTimeMillis: Long = 0

        /**
         * Backing field for elapsedRealtimeStamp, which attachBaseContext sets to
         * SystemClock.elapsedRealtime().
         */
        private var startElapsedRealtime: Long = 0

        /**
         * 应用启动时的 elapsedRealtime 时间戳，记录 SystemClock.elapsedRealtime() 的值，
         * 不受系统时间变化影响。
         */
        @JvmStatic
        var elapsedRealtimeStamp: Long
            get() = startElapsedRealtime
            set(value) {
                startElapsedRealtime = value
            }

    }


}
