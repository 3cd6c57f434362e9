package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.qcloud.tim.uikit.modules.message.NotifyBarrageMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the chat managers: holds the chat currently open, and carries family-recruit notices to the screens
 * that observe them.
 */
public abstract class ChatManagerKit {

    /** Receives family-recruit notices on the main thread. */
    public interface FamilyRecruitMsgObserver {
        void onFamilyRecruitMsg(NotifyBarrageMessage msg);
    }

    private static final List<FamilyRecruitMsgObserver> recruitObservers = new CopyOnWriteArrayList<>();

    protected ChatInfo currentChatInfo;

    public void setCurrentChatInfo(ChatInfo chatInfo) {
        currentChatInfo = chatInfo;
    }

    /** Closes the current chat: nothing is open afterwards. */
    public void destroyChat() {
        currentChatInfo = null;
    }

    /**
     * Delivers family-recruit notices to observer until owner is destroyed. An owner already destroyed adds
     * nothing.
     */
    public static void observerFamilyRecruitMsg(LifecycleOwner owner, final FamilyRecruitMsgObserver observer) {
        if (owner == null || observer == null
                || owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        recruitObservers.add(observer);
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    recruitObservers.remove(observer);
                    source.getLifecycle().removeObserver(this);
                }
            }
        });
    }

    /** Hands a family-recruit notice to every observer, on the main thread. */
    public static void notifyFamilyRecruitMsg(final NotifyBarrageMessage msg) {
        if (msg == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (FamilyRecruitMsgObserver observer : recruitObservers) {
                    observer.onFamilyRecruitMsg(msg);
                }
            }
        });
    }
}
