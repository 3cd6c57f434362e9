package com.tencent.qcloud.tuikit.tuibarrage.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.tencent.qcloud.tuikit.tuibarrage.model.TUIBarrageModel
import com.tencent.qcloud.tuikit.tuibarrage.presenter.TUIBarrageCallBack
import com.zy.pelsatec.R

/**
 * The barrage input: a bottom dialog with the text field, the danmu switch and a send button.
 * Sending hands the message to the screen's send callback; its outcome goes to every listener.
 */
class TUIBarrageSendView(context: Context) : Dialog(context) {

    private val contentView: View = LayoutInflater.from(context).inflate(R.layout.tuibarrage_view_send, null)
    val mEditText: EditText = contentView.findViewById(R.id.et_input_message)
    val switchDanButton: SwitchDanButton = contentView.findViewById(R.id.switch_dan)
    private val sendButton: TextView = contentView.findViewById(R.id.tv_send)

    private val listeners = ArrayList<ITUIBarrageListener>()
    private var sendClickCallBack: ((TUIBarrageModel, TUIBarrageCallBack.ActionCallback) -> Unit)? = null
    private var createCallback: Handler.Callback? = null
    private var created = false
    private val mainHandler = Handler(Looper.getMainLooper())

    /** The user mentioned with aiteTa, until the next send. */
    private var atUserId: String? = null
    private var atUserValue: String? = null

    init {
        sendButton.setOnClickListener { send() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(contentView)
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
        created = true
        createCallback?.handleMessage(Message.obtain())
    }

    /** Runs callback once the input's views are set up (at once if they are). */
    fun listenerCreate(callback: Handler.Callback) {
        createCallback = callback
        if (created) callback.handleMessage(Message.obtain())
    }

    fun setBarrageListener(listener: ITUIBarrageListener?) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener)
    }

    fun removeBarrageListener(listener: ITUIBarrageListener) {
        listeners.remove(listener)
    }

    /** What sending does: the screen sends the message and reports back through the callback. */
    fun setSendClickCallBack(callBack: (TUIBarrageModel, TUIBarrageCallBack.ActionCallback) -> Unit) {
        sendClickCallBack = callBack
    }

    /** Mentions the user userId (shown as @name) in the next message. */
    fun aiteTa(userId: String, name: String) {
        atUserId = userId
        atUserValue = name
        val text = "@$name "
        mEditText.setText(text)
        mEditText.setSelection(text.length)
    }

    private fun send() {
        val text = mEditText.text.toString().trim()
        if (text.isEmpty()) return
        val model = TUIBarrageModel()
        model.message = text
        model.isDanmu = switchDanButton.check
        val mention = atUserValue
        if (atUserId != null && mention != null && text.contains("@$mention")) {
            model.extInfo["atUserId"] = atUserId!!
            model.extInfo["atUserValue"] = mention
        }
        val callBack = sendClickCallBack ?: return
        mEditText.setText("")
        atUserId = null
        atUserValue = null
        dismiss()
        callBack(model, object : TUIBarrageCallBack.ActionCallback {
            override fun onSuccess(model: TUIBarrageModel) {
                onCallback(0, model)
            }

            override fun onCallback(code: Int, model: TUIBarrageModel) {
                mainHandler.post {
                    for (l in ArrayList(listeners)) {
                        if (code == 0) l.onSuccess(code, "", model) else l.onFailed(code, "", model)
                    }
                }
            }
        })
    }
}
