package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/** A message bubble row: the content at the end for the user's own messages, at the start for others'. */
public abstract class MessageContentHolder extends MessageEmptyHolder {

    public MessageContentHolder(View itemView) {
        super(itemView);
    }

    public abstract void layoutVariableViews(MessageInfo msg, int position);

    @Override
    public void layoutViews(MessageInfo msg, int position) {
        super.layoutViews(msg, position);
        if (rootView.getChildCount() > 0) {
            View content = rootView.getChildAt(0);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
            params.gravity = msg != null && msg.isSelf() ? Gravity.END : Gravity.START;
            content.setLayoutParams(params);
        }
        layoutVariableViews(msg, position);
    }
}
