package com.zy.pelsatec.ui.voiceroom.fragment

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.ToastUtils
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.zentetec.trtc.talk.room.api.Logger
import com.zentetec.trtc.talk.room.common.CommonDefine
import com.zentetec.trtc.talk.room.common.RoomDefine
import com.zentetec.trtc.talk.room.databinding.FragmentRoomTalkLiveBaseBinding
import com.zentetec.trtc.talk.room.ktx.toJson
import com.zentetec.trtc.talk.room.localized.ErrorLocalized
import com.zentetec.trtc.talk.room.manager.VoiceRoomManager
import com.zentetec.trtc.talk.room.state.SeatState
import com.zentetec.trtc.talk.room.system.AppStore
import com.zentetec.trtc.talk.room.ui.view.RoomOptApi
import com.zentetec.trtc.talk.room.ui.view.TalkChatSeatPanel
import com.zy.pelsatec.GlobalState
import com.zy.pelsatec.service.CallForegroundService
import com.zy.pelsatec.service.ServiceEvent
import com.zy.pelsatec.ui.voiceroom.TalkLiveRoomActivity
import com.zy.pelsatec.ui.voiceroom.bean.VoiceRoomInfo
import com.zy.gamlib.base.BaseApplication
import com.zy.gamlib.base.ktx.launchOnMain
import com.zy.gamlib.base.utils.LogUtils2
import org.greenrobot.eventbus.EventBus
import java.io.File
import upload.CosUploader

class BaseRoomLiveFragment : Fragment(), TalkChatSeatPanel.OnSeatOptApi, RoomOptApi {
    companion object {
        private val TAG = BaseRoomLiveFragment::class.java.simpleName
    }

    // 视图绑定
    lateinit var binding: FragmentRoomTalkLiveBaseBinding

    var requestTakeSeat: RoomDefine.Request? = null

    lateinit var voiceRoomManager: VoiceRoomManager

    // 锁
    private var wakeLock: PowerManager.WakeLock? = null
    private var wifiLock: WifiManager.WifiLock? = null

    // 主线程
    val handler = Handler(Looper.getMainLooper())

    //带重试回调
    private fun takeSeat(seatIndex: Int, retry: Int) {
        // A request still waiting for an answer blocks a new one until a callback clears it.
        if (requestTakeSeat != null) {
            ToastUtils.showShort("请勿重复申请上麦")
            return
        }
        // 申请上麦模式下，非管理员需等待管理同意
        val takeMode = if (voiceRoomManager.seatState.seatMode.value == RoomDefine.SeatMode.APPLY_TO_TAKE) {
            if (!voiceRoomManager.userManager.isAdministrator()) {
                binding.takeSeat.text = "申请中"
                ToastUtils.showShort("申请上麦中，等待管理同意后可上麦")
                notifyServerApplyTakeSeat()
                45
            } else {
                5
            }
        } else 5

        LogUtils2.d(
            TAG,
            "randomTakeSeat: seatIndex = " + seatIndex + ",role:" + voiceRoomManager.userManager.selfUserInfo?.userRole + ",isadmin:" + voiceRoomManager.userManager.isAdmin
        )
        val request = voiceRoomManager.voiceRoom.takeSeat(seatIndex, takeMode, object : RoomDefine.RequestCallback {
            override fun onAccepted(requestId: String, userId: String) {
                requestTakeSeat = null
                Logger.info(TAG, "randomTakeSeat onAccepted")

                // Once seated, local audio is unmuted and the own user's remote stream is unmuted.
                voiceRoomManager.voiceRoom.unmuteLocalAudio(null)
                voiceRoomManager.voiceRoom.muteRemoteAudioStream(AppStore.userId, false)

                if (voiceRoomManager.seatState.seatMode.value == RoomDefine.SeatMode.APPLY_TO_TAKE) {
                    binding.takeSeat.text = "下麦"
                    if (!voiceRoomManager.userManager.isAdministrator()) {
                        ToastUtils.showShort("管理已同意，您已成功上麦")
                    }
                }

            }

            override fun onRejected(requestId: String, userId: String, message: String) {
                requestTakeSeat = null
                Logger.info(TAG, "randomTakeSeat onRejected")
                if (voiceRoomManager.seatState.seatMode.value == RoomDefine.SeatMode.APPLY_TO_TAKE) {
                    binding.takeSeat.text = "上麦"
                }
            }

            override fun onCancelled(requestId: String, userId: String) {
                requestTakeSeat = null
                Logger.info(TAG, "randomTakeSeat onCancelled")
                if (voiceRoomManager.seatState.seatMode.value == RoomDefine.SeatMode.APPLY_TO_TAKE) {
                    binding.takeSeat.text = "上麦"
                }
            }

            override fun onTimeout(requestId: String, userId: String) {
                requestTakeSeat = null
                Logger.info(TAG, "randomTakeSeat onTimeout")
                if (voiceRoomManager.seatState.seatMode.value == RoomDefine.SeatMode.APPLY_TO_TAKE) {
                    binding.takeSeat.text = "上麦"
                }
                ToastUtil.toastShortMessage("申请上麦超时")
            }

            override fun onError(requestId: String, userId: String, error: CommonDefine.Error, message: String) {
                Logger.info(TAG, "randomTakeSeat onError: $message")
                requestTakeSeat = null
                // Only this error code with a non-negative retry is retried: starting from 0,
                // attempts run with retry 1 and 2, and at 2 the error is reported instead, so at
                // most three attempts in all. A negative retry turns retrying off.
                if (retry >= 0 && error.value == 100210) {
                    if (retry + 1 < 3) {
                        // This is a fresh main-thread Handler, so removing callbacks from the
                        // field handler does not cancel a pending retry.
                        Handler(Looper.getMainLooper()).postDelayed({
                            retryTakeSeat(this@BaseRoomLiveFragment, retry)
                        }, 800)
                    } else {
                        ErrorLocalized.onError(error, message)
                    }
                    return
                }
                //正常流程
                ErrorLocalized.onError(error, message)
                // For this code the error is reported but the button label is left as it was.
                if (error.value == 100202) {
                    return
                }

                if (voiceRoomManager.seatState.seatMode.value == RoomDefine.SeatMode.APPLY_TO_TAKE) {
                    binding.takeSeat.text = "上麦"
                }
            }


            private fun retryTakeSeat(fragment: BaseRoomLiveFragment, retry: Int) {
                // The retry goes through randomTakeSeat with the counter raised by one, not
                // straight back into takeSeat.
                fragment.randomTakeSeat(retry + 1)
            }
        })

        // The request is kept only in apply mode, so the duplicate check above only blocks repeat
        // requests in that mode; every callback clears it again.
        if (voiceRoomManager.seatState.seatMode.value == RoomDefine.SeatMode.APPLY_TO_TAKE) {
            requestTakeSeat = request
        }
    }

    // 定时任务
    private val timeRunnable = Runnable {
        if (ActivityUtils.getTopActivity() is TalkLiveRoomActivity && GlobalState.isPartyRunning) {
            onPartyTimeReport()
        } else {
            loopReport()
        }
    }

    // 上传文件到cos
    private fun toCos(file: File?) {
        if (file != null) {
            CosUploader.getInstance().uploadFile(file, object : CosUploader.UploadCallback {
                override fun cosUploadFail() {}

                override fun cosUploadSuccess(accessUrl: String) {
                    this@BaseRoomLiveFragment.launchOnMain {
                    }
                }

                override fun cosUploadSuccess(list: List<String>?) {}
            })
        }
    }

    // 通知更新房间信息
    private fun updateRoomInfoToNotification(response: VoiceRoomInfo) {
        // If the service is not running yet, it is started and the event is sent 1000 ms later,
        // giving the service time to come up and receive it.
        if (ServiceUtils.isServiceRunning(CallForegroundService::class.java)) {
            ServiceEvent(2, response.partyTitle).apply {
                EventBus.getDefault().post(this)
            }
        } else {
            CallForegroundService.start(requireActivity())
            handler.postDelayed({
                EventBus.getDefault().post(ServiceEvent(2, response.partyTitle))
            }, 1000)
        }
    }

    // 更新自己的麦位状态
    private fun updateSelfSeatState() {
        LogUtils2.info(TAG, "updateSelfSeatState")
        if (voiceRoomManager.seatManager.isSelfInSeat) {
            // Self user info is read 300 ms after the call, not immediately.
            handler.postDelayed({
                Logger.e(TAG, "updateSelfSeatState:${voiceRoomManager.userManager.selfUserInfo?.toJson()}")
                voiceRoomManager.userManager.selfUserInfo?.let {
                    if (it.hasAudioStream) {
                        // 当前用户有音频流，更新连麦状态
                        voiceRoomManager.seatManager.updateLinkState(SeatState.LinkStatus.LINKING)
                    } else if (it.hasAudioStream == false) {
                        voiceRoomManager.voiceRoom.muteRemoteAudioStream(AppStore.userId, true)
                        voiceRoomManager.voiceRoom.muteLocalAudio()
                        voiceRoomManager.voiceRoom.closeLocalMicrophone()
                        voiceRoomManager.mediaState.isMicrophoneAudio.value = false
                        voiceRoomManager.seatManager.updateLinkStateSilently(SeatState.LinkStatus.LINKING)
                    }
                }
            }, 300)
        } else {
            // 当前用户未上麦
            voiceRoomManager.seatManager.updateLinkStateSilently(SeatState.LinkStatus.NONE)
            // Off seat, the link state is reset quietly and the mic flag is cleared.
            voiceRoomManager.mediaState.isMicrophoneAudio.value = false
        }
    }

    // 保持CPU唤醒
    private fun wakeLock() {
        try {
            // Any earlier wake lock is released and dropped first, so at most one is held by this
            // fragment.
            wakeLock?.apply {
                if (isHeld) {
                    release()
                }
                wakeLock = null
            }
            val mPowerManager = requireContext().getSystemService(Context.POWER_SERVICE) as PowerManager
            wakeLock = mPowerManager.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK or PowerManager.ON_AFTER_RELEASE, this::class.java.name + "_wake_lock"
            )
            // Not reference counted: a single release frees the lock however often it was
            // acquired.
            wakeLock?.setReferenceCounted(false)
            // No timeout is given, so the CPU stays awake until wakeUnLock runs. Any failure here
            // is only printed.
            wakeLock?.acquire()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    // 释放唤醒锁
    private fun wakeUnLock() {
        // The lock object is kept after release, unlike the Wi-Fi lock, which is set to null.
        wakeLock?.apply {
            if (isHeld) release()
        }
    }

    // 保持WiFi连接
    private fun wifiLock() {
        try {
            // The application context is used, so this works without the fragment's context.
            val wifiManager: WifiManager = BaseApplication.application.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, this::class.java.name + "_wifi_lock")
            wifiLock?.acquire()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    // 释放WiFi锁
    private fun wifiUnLock() {
        wifiLock?.apply {
            if (isHeld) release()
            wifiLock = null
        }
    }
    // 是否上麦
    fun isOnSeat(): Boolean {
        // Before voiceRoomManager is set this returns false instead of throwing.
        if (!::voiceRoomManager.isInitialized) {
            return false
        }
        return voiceRoomManager.seatManager.isOnSeat(BaseApplication.application.getCurrentUserId())
    }


}
