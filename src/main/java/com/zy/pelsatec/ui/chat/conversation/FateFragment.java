/*
 * Shows a notices entry above a list of close friends, each row giving a nickname and an online or
 * offline label; tapping a friend opens a chat with them. The fragment is the CloseFriendsView of
 * a CloseFriendsPresenter. It attaches in onViewCreated, asks at once for a refresh load, and
 * detaches in onDestroyView, so the attach and detach bracket each view's life. showCloseFriends
 * replaces the rows on a refresh and appends them otherwise. A change of the target user's state
 * runs the same refresh again.
 */
package com.zy.pelsatec.ui.chat.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.pelsatec.model.responseBean.CloseFriendsResponse;
import com.zy.pelsatec.ui.chat.chat.ChatActivity;

import java.util.List;

import app.callbacks.CloseFriendsPresenter;
import app.callbacks.CloseFriendsView;

/**
 * The fate page of the conversation tab: an entry to the online notices and the user's close
 * friends (request 50, newest first, all of them online or not). A tap opens the chat.
 */
public class FateFragment extends Fragment implements CloseFriendsView {
    private final CloseFriendsPresenter presenter = new CloseFriendsPresenter();
    /**
     * Uses the platform's two-line list item: text1 holds the nickname, and text2 holds 在线 or 离线
     * depending on isOnLine.
     */
    private final BaseQuickAdapter<CloseFriendsResponse.UserNetizen, BaseViewHolder> adapter =
            new BaseQuickAdapter<CloseFriendsResponse.UserNetizen, BaseViewHolder>(android.R.layout.simple_list_item_2) {
                @Override
                protected void convert(@NonNull BaseViewHolder holder, CloseFriendsResponse.UserNetizen item) {
                    holder.setText(android.R.id.text1, item.getNickName());
                    holder.setText(android.R.id.text2, item.isOnLine() ? "在线" : "离线");
                }
            };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView notices = new TextView(requireContext());
        notices.setText("上线提醒");
        notices.setTextSize(16);
        notices.setPadding(40, 30, 40, 30);
        // Opens the online notices screen.
        notices.setOnClickListener(v -> startActivity(new Intent(requireContext(), OnlineNotificationActivity.class)));
        root.addView(notices);
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        TextView empty = new TextView(requireContext());
        empty.setText("暂无密友");
        empty.setGravity(Gravity.CENTER);
        // The adapter shows this text instead of rows whenever its data is empty, so no manual
        // visibility switch is needed.
        adapter.setEmptyView(empty);
        adapter.setOnItemClickListener((a, v, position) -> {
            CloseFriendsResponse.UserNetizen friend = adapter.getItem(position);
            // Passes chat type 1, the numeric user id as text (for example 1024 becomes "1024")
            // and the nickname.
            ChatActivity.startChat(getContext(), 1, String.valueOf(friend.getUserId()), friend.getNickName());
        });
        // A height of 0 with weight 1 lets the list fill whatever height the notices entry leaves.
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attaches before the first load, so the presenter already has this view when it is asked
        // to load.
        presenter.onAttach(this);
        // Passes the view's lifecycle owner, which exists only between onCreateView and
        // onDestroyView. true asks for a refresh, and the two zeros are passed as they stand.
        presenter.loadCloseFriends(getViewLifecycleOwner(), true, 0, 0);
    }

    @Override
    public void onDestroyView() {
        // Mirrors the attach in onViewCreated, once for each view.
        presenter.onDetach();
        super.onDestroyView();
    }

    @Override
    public void showCloseFriends(List<CloseFriendsResponse.UserNetizen> userNetizen, boolean isRefresh) {
        // A null list leaves the current rows untouched.
        if (userNetizen == null) {
            return;
        }
        // A refresh replaces all rows; any other result is appended. For example, 10 new friends
        // after 20 shown makes 30 rows.
        if (isRefresh) {
            adapter.setList(userNetizen);
        } else {
            adapter.addData(userNetizen);
        }
    }

    @Override
    public void showLoadFailed() {
        ToastUtil.toastShortMessage("加载失败");
    }

    @Override
    public void onTargetUserStateChanged(int currentState) {
        // The new state value is not read; any change simply reloads the whole list as a refresh.
        presenter.loadCloseFriends(getViewLifecycleOwner(), true, 0, 0);
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.toastShortMessage(message);
    }
}
