/*
 * Shows the user's id from a detail response that setData must hand in before the view is created;
 * onCreateView reads it only once.
 */
package com.zy.pelsatec.ui.home.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zy.pelsatec.databinding.FragmentUserDetailsInfoBinding;
import com.zy.pelsatec.model.responseBean.UserDetailResponse;

/** The info page under a user's detail header (UserDetailInfoView.showDetailFragment): the user's ID. */
public class UserDetailInfoFragment extends Fragment {
    /**
     * Kept only in this field, not in the fragment's arguments; while it or its userInfo is null,
     * the id text stays as the layout has it.
     */
    private UserDetailResponse data;

    public static UserDetailInfoFragment newInstance() {
        return new UserDetailInfoFragment();
    }

    public void setData(UserDetailResponse data) {
        this.data = data;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentUserDetailsInfoBinding binding = FragmentUserDetailsInfoBinding.inflate(inflater, container, false);
        if (data != null && data.getUserInfo() != null) {
            // For example, userId 1024 shows as "ID:1024".
            binding.tvId.setText("ID:" + data.getUserInfo().getUserId());
        }
        return binding.getRoot();
    }
}
