package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * A chat row with its own layout: the holder's frame (rootView) takes the layout of
 * getVariableLayout(), initVariableViews() finds its views, layoutViews() binds a message.
 */
public abstract class MessageEmptyHolder extends RecyclerView.ViewHolder {

    public final ViewGroup rootView;
    /** The chat's tap listener, set by the adapter before binding. */
    public MessageLayout.OnItemClickListener onItemClickListener;
    /** The chat shows a background picture of its own. */
    public boolean hasChatBg;

    public MessageEmptyHolder(View itemView) {
        super(itemView);
        rootView = (ViewGroup) itemView;
    }

    /** A holder of the given class in a new full-width frame, its layout inflated and its views found. */
    public static <T extends MessageEmptyHolder> T create(ViewGroup parent, HolderMaker<T> maker) {
        FrameLayout frame = new FrameLayout(parent.getContext());
        frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        T holder = maker.make(frame);
        LayoutInflater.from(parent.getContext()).inflate(holder.getVariableLayout(), frame, true);
        holder.initVariableViews();
        return holder;
    }

    public interface HolderMaker<T extends MessageEmptyHolder> {
        T make(View itemView);
    }

    public abstract int getVariableLayout();

    public abstract void initVariableViews();

    public void layoutViews(MessageInfo msg, int position) {
    }
}
