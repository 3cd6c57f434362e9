package com.zy.pelsatec.ui.chat.conversation;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelsatec.base.BaseActivity;
import com.pelsatec.base.BasePresenter;
import com.zy.pelsatec.R;
import com.zy.pelsatec.databinding.ActivitySearchBinding;
import com.zy.pelsatec.family.Router;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds users by user id or nickname. The keyword goes out with the app's user search request
 * (60, "userBase" {searchKey}); the users in the reply's userBases are listed, and tapping one
 * opens that user's profile.
 */
public class SearchActivity extends BaseActivity<ActivitySearchBinding, BasePresenter<?>> {
    /** Request code of the user search, sent under "userBase". */
    public static final int CODE_SEARCH_USER = 60;

    private SearchUserAdapter adapter;

    public static void start(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public boolean needPresenter() {
        return false;
    }

    @Override
    public void onBaseLayoutReady() {
        super.onBaseLayoutReady();
        adapter = new SearchUserAdapter();
        binding.rvSearchResult.setLayoutManager(new LinearLayoutManager(this));
        binding.rvSearchResult.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) ->
                Router.INSTANCE.jumpToUserProfile(adapter.getItem(position).userId));
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvSearch.setOnClickListener(v -> search());
        binding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
    }

    private void search() {
        String keyword = binding.etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showShort("请输入用户ID或昵称");
            return;
        }
        hideKeyboard();
        showLoading();
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("searchKey", keyword);
        ApiClient.request(this, CODE_SEARCH_USER, "userBase", params, SearchResult.class,
                new ResponseCallback<SearchResult>() {
                    @Override
                    public void onSuccess(SearchResult data) {
                        hideLoading();
                        showResult(data == null || data.userBases == null
                                ? new ArrayList<>() : data.userBases);
                    }

                    @Override
                    public void onFailure(int code, String desc) {
                        hideLoading();
                        ToastUtils.showShort(desc);
                    }

                    @Override
                    public void onServerFailure(int code, String desc) {
                        super.onServerFailure(code, desc);
                        hideLoading();
                        ToastUtils.showShort(desc);
                    }
                });
    }

    private void showResult(List<SearchUser> users) {
        adapter.setList(users);
        binding.tvEmpty.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** The reply's data: the users found. */
    public static class SearchResult {
        public List<SearchUser> userBases;
    }

    /** One user found. */
    public static class SearchUser {
        public String userId;
        public String nickName;
        public String headImgUrl;
    }

    static class SearchUserAdapter extends BaseQuickAdapter<SearchUser, BaseViewHolder> {

        SearchUserAdapter() {
            super(R.layout.item_search_user);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, SearchUser item) {
            holder.setText(R.id.tv_nick_name, item.nickName);
            holder.setText(R.id.tv_user_id, "ID: " + item.userId);
            ImageView avatar = holder.getView(R.id.iv_avatar);
            Glide.with(avatar)
                    .load(item.headImgUrl)
                    .placeholder(R.drawable.search_bg_avatar_placeholder)
                    .error(R.drawable.search_bg_avatar_placeholder)
                    .circleCrop()
                    .into(avatar);
        }
    }
}
