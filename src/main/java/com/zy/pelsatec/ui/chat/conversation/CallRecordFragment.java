/*
 * Lists call records in a RecyclerView built in code, with a two-line row of nickname and call
 * time and centred text when the list is empty. CallRecordPresenter is attached in onViewCreated
 * and detached in onDestroyView, and it reports back through the CallRecordView methods. A tap
 * opens a one-to-one chat, or the presenter's blacklist dialog for a blacklisted user. A long
 * press shows a DeleteDialog whose CallRecordDeleteCallback comes back through onDeleteConfirmed,
 * then onRoomDeleted updates the list.
 */
package com.zy.pelsatec.ui.chat.conversation;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.pelsatec.dialogs.DeleteDialog;
import com.zy.pelsatec.model.responseBean.CallRecordResponse;
import com.zy.pelsatec.ui.chat.chat.ChatActivity;

import app.callbacks.CallRecordDeleteCallback;
import app.callbacks.CallRecordPresenter;
import app.callbacks.CallRecordView;

/**
 * The call page of the conversation tab: the user's call records (request 71). A tap opens the
 * chat with the other user (or offers to take a blacklisted one off the list); a long press offers
 * to delete the record.
 */
public class CallRecordFragment extends Fragment implements CallRecordView {
    private final CallRecordPresenter presenter = new CallRecordPresenter();
    private final BaseQuickAdapter<CallRecordResponse.CallRecord, BaseViewHolder> adapter =
            new BaseQuickAdapter<CallRecordResponse.CallRecord, BaseViewHolder>(android.R.layout.simple_list_item_2) {
                @Override
                protected void convert(@NonNull BaseViewHolder holder, CallRecordResponse.CallRecord item) {
                    holder.setText(android.R.id.text1, item.getNickName());
                    holder.setText(android.R.id.text2, item.getCallTime());
                }
            };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        TextView empty = new TextView(requireContext());
        empty.setText("暂无通话记录");
        empty.setGravity(Gravity.CENTER);
        // The top padding of 120 is in pixels, so the gap changes with screen density.
        empty.setPadding(0, 120, 0, 0);
        adapter.setEmptyView(empty);
        adapter.setOnItemClickListener((a, v, position) -> {
            CallRecordResponse.CallRecord record = adapter.getItem(position);
            if (record.getIsBlack() == 1) {
                presenter.showBlackDialog(requireActivity(), record.getUserId(), record);
            } else {
                // The literal 1 goes to ChatActivity as the chat type, and the numeric user id is
                // passed as a string chat id.
                ChatActivity.startChat(getContext(), 1, String.valueOf(record.getUserId()), record.getNickName());
            }
        });
        adapter.setOnItemLongClickListener((a, v, position) -> {
            DeleteDialog dialog = new DeleteDialog(requireContext());
            dialog.setTitle("温馨提示");
            dialog.setContent("确定删除该通话记录吗");
            dialog.setCancelTxt("取消");
            dialog.setSureTxt("删除");
            // The record is taken at long-press time and handed to the callback, so the later
            // delete acts on that record even if the list changes in between.
            dialog.setCallBack(new CallRecordDeleteCallback(this, adapter.getItem(position)));
            new XPopup.Builder(requireContext()).asCustom(dialog).show();
            return true;
        });
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is attached before the load so it has a view to report to.
        presenter.onAttach(this);
        presenter.loadCallRecords(getViewLifecycleOwner(), 1);
    }

    @Override
    public void onDestroyView() {
        presenter.onDetach();
        super.onDestroyView();
    }

    /** The delete dialog's confirm: the record goes on the server (request 99), then in the list. */
    public static void onDeleteConfirmed(CallRecordFragment fragment, CallRecordResponse.CallRecord record) {
        // The confirm may come after the view is gone, when getViewLifecycleOwner would throw; in
        // that case the delete is skipped.
        if (fragment.getView() != null) {
            fragment.presenter.deleteRoom(fragment.getViewLifecycleOwner(), record);
        }
    }

    @Override
    public void showCallRecords(CallRecordResponse response) {
        // A null response or a null list leaves the current rows in place.
        if (response != null && response.getCallRecordList() != null) {
            adapter.setList(response.getCallRecordList());
        }
    }

    /** A record without a room stands for all of them (delete all). */
    @Override
    public void onRoomDeleted(CallRecordResponse.CallRecord record) {
        // A null room id clears every row; otherwise only that one record is removed.
        if (record.getRoomId() == null) adapter.setList(null);
        else adapter.remove(record);
    }

    @Override
    public void onBlackRemoved() {
        ToastUtil.toastShortMessage("已移出黑名单");
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.toastShortMessage(message);
    }
}
