/*
 * Shows the user's bound phone number with its middle masked and offers to switch the host
 * BindPhoneActivity to its number-entry fragment. Views and clicks are bound in onViewCreated,
 * which the fragment lifecycle runs before onActivityCreated fills in the text.
 */
package com.zy.pelsatec.ui.mine.bindphone;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.liteav.login.UserInfo;
import com.zy.pelsatec.R;
import com.pelsatec.base.BaseFragment;
import com.pelsatec.base.DebouncedClickListener;


public class ChangeBindPhoneFragment extends BaseFragment {

    public TextView titleView;
    public TextView phoneView;
    /**
     * Set in onAttach only when the host is a BindPhoneActivity; otherwise it stays null and the
     * change button does nothing.
     */
    public BindPhoneActivity bindActivity;

    public final void __bindClicks(View view) {
        // Both buttons reach onClick through a DebouncedClickListener.
        view.findViewById(R.id.toolbar_back_all).setOnClickListener(new DebouncedClickListener(v -> onClick(v)));
        view.findViewById(R.id.change_bind_btn).setOnClickListener(new DebouncedClickListener(v -> onClick(v)));
    }

    public final void __bindViews(View view) {
        titleView = (TextView) view.findViewById(R.id.toolbar_title);
        phoneView = (TextView) view.findViewById(R.id.photo_tv);
    }

    public static ChangeBindPhoneFragment newInstance() {
        return new ChangeBindPhoneFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_change_bind_phone;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        titleView.setText("绑定手机号");
        String phone = UserInfo.getInstance().getPhone();
        // Keeps the first three and last four characters, so "12345678901" becomes "123****8901".
        // The stored phone must be non-null and at least four characters long, or substring
        // throws.
        String firstThree = phone.substring(0, 3);
        String lastFour = phone.substring(phone.length() - 4, phone.length());
        phoneView.setText(firstThree + "****" + lastFour);
    }

    @Override
    public void bindPresenter() {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if ((Activity) context instanceof BindPhoneActivity) {
            bindActivity = (BindPhoneActivity) context;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        __bindViews(view);
        __bindClicks(view);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back_all:
                // Finishes the host directly, so BindPhoneActivity.onBackPressed and its exit
                // dialog are skipped.
                getActivity().finish();
                break;
            case R.id.change_bind_btn:
                if (bindActivity != null) {
                    // Hides this fragment and shows the entry fragment, bindPhoneFragment, in the
                    // host.
                    bindActivity.showChangeBindFragment();
                }
                break;
        }
    }
}
