/*
 * Buffers analytics events in memory, writes them to a local database and uploads them in batches
 * on a background schedule. Callers pass events to recordPoint, usually through trackEvent or
 * logSimpleEvent, which build a PointEvent from a loose parameter map. Events wait in a bounded
 * queue that has a smaller overflow queue. A single-thread scheduler from startTask runs two
 * tasks: one moves both queues into the database, first after 5 seconds; the other reads stored
 * events back and sends them in chunks of 200 when the device has internet, first after 10
 * seconds. Each task repeats 10 seconds after its previous run ends. Failed batches return through
 * handleFailedEvents, which saves them again until their retry count reaches the limit.
 */
package com.zy.pelsatec.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.ArrayMap
import com.blankj.utilcode.util.ActivityUtils
import com.zy.pelsatec.network.ApiClient
import com.zy.pelsatec.network.model.responseBean.BaseResponse
import com.zy.pelsatec.ui.chat.conversation.SearchActivity
import com.zy.pelsatec.ui.home.HomeActivity
import com.zy.pelsatec.ui.home.editprofile.NewEditProfileActivity
import com.zy.gamlib.base.BaseApplication
import com.zy.gamlib.base.db.dao.PointEvent
import com.zy.gamlib.base.ktx.launchInIo
import com.zy.gamlib.base.utils.LogUtils2
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job

object PointReporter {

    private const val TAG = "PointReporter"
    /**
     * Seconds. startTask uses it as the repeat delay for both tasks and half of it (5) as the
     * insert task's first delay, so inserts and reports alternate about 5 seconds apart.
     */
    private const val REPORT_INTERVAL = 10L
    /**
     * A failed event is saved again only while its incremented retryCount stays below this; see
     * handleFailedEvents.
     */
    private const val MAX_RETRY_COUNT = 2

    /**
     * Keys recognized by applyParams; each maps to a typed PointEvent property, and any other key
     * goes into extra.
     */
    private const val KEY_EVENT_NAME = "eventName"
    private const val KEY_ACTIVITY_ID = "activityId"
    private const val KEY_ACTIVITY_NAME = "activityName"
    private const val KEY_SOURCE = "source"
    private const val KEY_RESULT_DETAIL = "result_detail"
    private const val KEY_RESULT = "result"
    private const val KEY_TO_USER_ID = "toUserId"
    private const val KEY_LIVE_ID = "liveId"
    private const val KEY_ANCHOR_ID = "anchorId"
    private const val KEY_NUM = "num"
    private const val KEY_FAMILY_ID = "familyId"
    private const val KEY_DURATION = "duration"

    /**
     * Main buffer for recordPoint. offer never blocks, so once 100 events are waiting, recordPoint
     * switches to its overflow handling.
     */
    private val eventQueue = LinkedBlockingQueue<PointEvent>(100)
    /**
     * Overflow buffer used only while a flush is already running; every flush drains both queues
     * together.
     */
    private val tempQueue = LinkedBlockingQueue<PointEvent>(50)
    @JvmField
    var defaultValue: String = ""

    /**
     * Shared request body reused by reportPoint, whose single entry is overwritten on each call.
     */
    val requestParams = ArrayMap<String, Any>()
    /**
     * Null until startTask runs; startTask replaces it with a new pool after stopTask has shut it
     * down.
     */
    private var scheduler: ScheduledExecutorService? = null

    private val insertTask = Runnable {
        insertQueuedEvents()
    }

    private val reportTask = Runnable {
        reportStoredEvents()
    }

    /**
     * Set before a flush drains the queues and cleared when the database write ends or when
     * nothing was drained. It is read from the scheduler thread and from recordPoint's caller
     * thread, hence volatile.
     */
    @Volatile
    private var isInserting = false
    /**
     * Each handle keeps the last coroutine of its kind so that the next launch of that kind
     * cancels it first.
     */
    private var insertJob: Job? = null
    private var reportJob: Job? = null
    private var retryJob: Job? = null

    /**
     * Calling this again while the scheduler is alive does nothing, so the tasks are never
     * scheduled twice. With a fixed delay the 10 seconds count from the end of each run, and each
     * run only launches a coroutine.
     */
    fun startTask() {
        LogUtils2.d(TAG, "startTask")
        if (scheduler == null || scheduler!!.isShutdown) {
            scheduler = Executors.newScheduledThreadPool(1)
            scheduler?.scheduleWithFixedDelay(
                insertTask,
                REPORT_INTERVAL / 2,
                REPORT_INTERVAL,
                TimeUnit.SECONDS
            )
            scheduler?.scheduleWithFixedDelay(
                reportTask,
                REPORT_INTERVAL,
                REPORT_INTERVAL,
                TimeUnit.SECONDS
            )
        }
    }

    /**
     * shutdownNow stops both periodic tasks. Events still in the queues stay in memory until a
     * later startTask or a full-queue flush.
     */
    fun stopTask() {
        LogUtils2.d(TAG, "stopTask")
        scheduler?.shutdownNow()
    }

    /**
     * Runs on the scheduler thread. It skips if a flush is still writing; otherwise it moves
     * everything from both queues into one list and writes that list in an IO coroutine.
     */
    private fun insertQueuedEvents() {
        if (isInserting) {
            return
        }
        isInserting = true

        val allEvents = ArrayList<PointEvent>()
        eventQueue.drainTo(allEvents)
        tempQueue.drainTo(allEvents)
        if (allEvents.isEmpty()) {
            LogUtils2.info(TAG, "insertTask queue is empty")
            isInserting = false
            return
        }

        insertJob?.cancel()
        insertJob = launchInIo {
            try {
                saveEvents(allEvents)
                LogUtils2.info(TAG, "insertBatchToDatabase task:${allEvents.size}")
            } finally {
                isInserting = false
            }
        }
    }

    /**
     * With no internet the whole cycle is skipped without touching the database, so stored events
     * wait for a later run.
     */
    private fun reportStoredEvents() {
        val context = BaseApplication.appContext
        if (!isNetworkAvailable(context)) {
            LogUtils2.error(TAG, "no net")
            return
        }
        reportJob?.cancel()
        reportJob = launchInIo {
            // Loaded events are sent by reportPoints; failed ones come back through
            // handleFailedEvents.
            val events = loadStoredEvents()
            if (events.isNotEmpty()) {
                reportPoints(events)
            } else {
                LogUtils2.info(TAG, "reportTask database is empty")
            }
        }
    }

    /**
     * Reads through the DAO's getAllAndDelete; events that fail to upload afterwards are written
     * back only by handleFailedEvents.
     */
    private suspend fun loadStoredEvents(): List<PointEvent> {
        return BaseApplication.application.openDatabase().pointEventDao().getAllAndDelete()
    }

    /**
     * Maps the foreground activity to a source label. HomeActivity supplies its own source, the
     * edit-profile and search screens give fixed labels, and anything else, including no activity
     * at all, yields an empty string.
     */
    fun getCurrentSource(): String {
        return when {
            ActivityUtils.getTopActivity() is HomeActivity -> {
                (ActivityUtils.getTopActivity() as HomeActivity).source
            }

            ActivityUtils.getTopActivity() is NewEditProfileActivity -> {
                "editpage"
            }

            ActivityUtils.getTopActivity() is SearchActivity -> {
                "searchuserpage"
            }

            else -> {
                ""
            }
        }
    }

    /**
     * Empty lists return before the database is opened.
     */
    private suspend fun saveEvents(eventsToInsert: List<PointEvent>) {
        if (eventsToInsert.isEmpty()) {
            return
        }
        BaseApplication.application.openDatabase().pointEventDao().insertAll(eventsToInsert)
    }

    /**
     * Called when a batch request throws or its callback reports failure. Each event's retryCount
     * is raised first, then the list is split. With a limit of 2, an event starting at 0 goes to 1
     * and is saved again for the next report cycle; at its next failure it reaches 2 and is only
     * logged.
     */
    internal fun handleFailedEvents(points: List<PointEvent>) {
        if (points.isEmpty()) {
            return
        }
        LogUtils2.info(TAG, "insertFailEvents")
        points.forEach { it.retryCount++ }

        val deletePoints = points.filter { it.retryCount >= MAX_RETRY_COUNT }
        if (deletePoints.isNotEmpty()) {
            LogUtils2.error(TAG, "retry $MAX_RETRY_COUNT times size:${deletePoints.size} first: ${deletePoints.firstOrNull()}")
        }
        val retryPoints = points.filter { it.retryCount < MAX_RETRY_COUNT }
        if (retryPoints.isNotEmpty()) {
            retryJob?.cancel()
            retryJob = launchInIo {
                saveEvents(retryPoints)
                LogUtils2.info(TAG, "insertBatchToDatabase retry:${retryPoints.size}")
            }
        }
    }

    /**
     * On API 23 and later this checks that the active network declares the internet capability,
     * which does not mean the network was validated. Older versions fall back to the NetworkInfo
     * connected state.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork ?: return false
            val capabilities =
                connectivityManager.getNetworkCapabilities(network) ?: return false
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        } else {
            val networkInfo = connectivityManager.activeNetworkInfo
            networkInfo != null && networkInfo.isConnected
        }
    }

    /**
     * Logs only the fields of an object that differ from a default, found by reflection over its
     * declared fields. Empty strings, zero Int or Long values, empty maps and nulls are dropped,
     * and every other type is kept, so a Boolean false or a Double 0.0 still appears. An object
     * whose only non-empty field is eventName "a" logs "prefix: eventName=a".
     */
    fun logNonDefaultFields(tag: String, prefix: String, event: Any) {
        val nonDefaultFields = event.javaClass.declaredFields.mapNotNull { field ->
            field.isAccessible = true
            val value = field.get(event)
            val shouldKeep = when (value) {
                is String -> value.isNotEmpty()
                is Int -> value != 0
                is Long -> value != 0L
                is Map<*, *> -> value.isNotEmpty()
                null -> false
                else -> true
            }
            if (shouldKeep) field else null
        }
        val message = nonDefaultFields.joinToString(separator = ", ") { field ->
            field.isAccessible = true
            "${field.name}=${field.get(event)}"
        }
        LogUtils2.info(tag, "$prefix: $message")
    }

    /**
     * Never blocks the caller. When the main queue is full and no flush is running, both queues
     * are flushed to the database at once. If a flush is running, the event goes to the overflow
     * queue, and it is dropped with an error log if that queue is full too.
     */
    fun recordPoint(event: PointEvent) {
        LogUtils2.d(TAG, "recordPoint: $event")
        if (!eventQueue.offer(event)) {
            LogUtils2.error(TAG, "queue is full")
            if (!isInserting) {
                // The flag is set before draining so that the scheduled insertQueuedEvents skips
                // while this flush runs.
                isInserting = true
                val allEvents = ArrayList<PointEvent>()
                eventQueue.drainTo(allEvents)
                tempQueue.drainTo(allEvents)
                if (allEvents.isEmpty()) {
                    isInserting = false
                    return
                }
                insertJob?.cancel()
                insertJob = launchInIo {
                    try {
                        saveEvents(allEvents)
                        LogUtils2.info(TAG, "insertBatchToDatabase full:${allEvents.size}")
                    } finally {
                        isInserting = false
                    }
                }
            } else if (!tempQueue.offer(event)) {
                // an insert is already running, so overflow goes to the temporary queue
                LogUtils2.error(TAG, "tempList is full")
            }
        }
    }

    @JvmOverloads
    fun trackEvent(eventType: String, params: Map<String, Any>? = null) {
        val event = PointEvent(eventName = eventType)
        if (params != null) {
            applyParams(params, event)
        }
        recordPoint(event)
    }

    /**
     * Builds and queues the event exactly as trackEvent does.
     */
    @JvmOverloads
    fun logSimpleEvent(eventType: String, params: Map<String, Any>? = null) {
        val event = PointEvent(eventName = eventType)
        if (params != null) {
            applyParams(params, event)
        }
        recordPoint(event)
    }

    /**
     * Sends one event at once, bypassing the queues and the database. A synchronous exception is
     * only logged and its callback only logs too, so a failed single event is not retried.
     */
    fun reportPoint(point: PointEvent) {
        try {
            requestParams["requestParam"] = point
            ApiClient.requestTagged(
                TAG,
                20,
                requestParams,
                BaseResponse::class.java,
                ReportPointCallback(point)
            )
        } catch (e: Exception) {
            LogUtils2.error(TAG, "reportPoint Exception:$point $e")
        }
    }

    /**
     * Splits the list into batches of batchSize; for example, 450 events become requests of 200,
     * 200 and 50. A batch whose request throws goes straight to handleFailedEvents while the
     * remaining batches are still sent.
     */
    private fun reportPoints(points: List<PointEvent>, batchSize: Int = 200) {
        points.chunked(batchSize).forEach { batch ->
            try {
                ApiClient.requestTagged(
                    TAG,
                    21,
                    "requestList",
                    batch,
                    BaseResponse::class.java,
                    ReportPointsCallback(batch)
                )
            } catch (e: Exception) {
                LogUtils2.error(TAG, "reportPoints Exception:$e")
                handleFailedEvents(batch)
            }
        }
    }

    /**
     * Copies known keys into typed PointEvent properties, converting values where possible, and
     * collects every unrecognized key in extra, which replaces any extra the event already had.
     */
    private fun applyParams(map: Map<String, Any>, point: PointEvent) {
        val extra = ArrayMap<String, Any>()
        map.forEach { (key, value) ->
            when (key) {
                // Only Long values or numeric strings are accepted. An Int duration such as 30
                // matches this key, so it is neither stored nor put into extra.
                KEY_DURATION -> {
                    when (value) {
                        is Long -> point.duration = value
                        is String -> value.toLongOrNull()?.let { point.duration = it }
                    }
                }

                // Only Int values or parsable strings are accepted. "42" becomes 42, while "abc"
                // or a Long value is dropped without reaching extra.
                KEY_TO_USER_ID, KEY_LIVE_ID, KEY_ANCHOR_ID, KEY_NUM, KEY_FAMILY_ID -> {
                    val intValue = when (value) {
                        is Int -> value
                        is String -> value.toIntOrNull()
                        else -> null
                    }
                    intValue?.let {
                        when (key) {
                            KEY_TO_USER_ID -> point.toUserId = it
                            KEY_LIVE_ID -> point.liveId = it
                            KEY_ANCHOR_ID -> point.anchorId = it
                            KEY_NUM -> point.num = it
                            KEY_FAMILY_ID -> point.familyId = it
                        }
                    }
                }

                // String values pass through and Int or Long values are converted with toString;
                // other types are dropped.
                KEY_RESULT_DETAIL, KEY_RESULT, KEY_SOURCE, KEY_EVENT_NAME,
                KEY_ACTIVITY_NAME, KEY_ACTIVITY_ID -> {
                    val stringValue = when (value) {
                        is String -> value
                        is Int, is Long -> value.toString()
                        else -> null
                    }
                    stringValue?.let {
                        when (key) {
                            KEY_RESULT_DETAIL -> point.result_detail = it
                            KEY_RESULT -> point.result = it
                            KEY_SOURCE -> point.source = it
                            KEY_EVENT_NAME -> point.eventName = it
                            KEY_ACTIVITY_NAME -> point.activityName = it
                            KEY_ACTIVITY_ID -> point.activityId = it
                        }
                    }
                }

                else -> extra[key] = value
            }
        }
        point.extra = extra
    }

    /**
     * Runs once, when the object is first accessed.
     */
    init {
        LogUtils2.d(TAG, "init PointReporter")
    }

}
