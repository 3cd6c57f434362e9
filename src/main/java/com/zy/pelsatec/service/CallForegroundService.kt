/*
 * A started service whose lifetime follows EventBus events: it registers in onCreate, shows an
 * ongoing low-importance notification, swaps that notification's title on request and stops itself
 * on request. start() creates the channel before starting, because the notification is built
 * against CHANNEL_ID.
 */
package com.zy.pelsatec.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.zy.pelsatec.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Keeps the app in the foreground while the user sits in a voice room, so the microphone stays
 * open in the background. The room talks to it through [ServiceEvent]s: type 2 puts the party
 * title in the notification, type 1 (room left) stops the service.
 */
class CallForegroundService : Service() {

    override fun onCreate() {
        super.onCreate()
        // Registers before the notification is shown, so no event sent after creation is missed.
        EventBus.getDefault().register(this)
        // startForegroundService obliges the service to call startForeground soon after it starts;
        // an empty title falls back to the default title string.
        startForeground(NOTIFICATION_ID, notification(""))
    }

    override fun onBind(intent: Intent?): IBinder? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onServiceEvent(event: ServiceEvent) {
        // Codes other than 1 and 2 are ignored.
        when (event.getTypeCode()) {
            1 -> stopSelf()
            // Posting under the same NOTIFICATION_ID replaces the foreground notification in
            // place.
            2 -> getSystemService(NotificationManager::class.java)
                .notify(NOTIFICATION_ID, notification(event.getMessage()))
        }
    }

    override fun onDestroy() {
        // Unregistering stops events reaching a destroyed service.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun notification(title: String) = NotificationCompat.Builder(this, CHANNEL_ID)
        .setSmallIcon(R.mipmap.ic_launcher)
        .setContentTitle(title.ifEmpty { getString(R.string.voice_call_service_title) })
        .setContentText(getString(R.string.voice_call_service_text))
        .setOngoing(true)
        .build()

    companion object {
        private const val CHANNEL_ID = "voice_room"
        private const val NOTIFICATION_ID = 3701

        fun start(context: Context) {
            // Notification channels exist from API 26; creating one that already exists with the
            // same values does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.getSystemService(NotificationManager::class.java).createNotificationChannel(
                    NotificationChannel(
                        CHANNEL_ID, context.getString(R.string.voice_call_service_title),
                        NotificationManager.IMPORTANCE_LOW
                    )
                )
            }
            ContextCompat.startForegroundService(context, Intent(context, CallForegroundService::class.java))
        }
    }
}
