/*
 * Searches users by a typed keyword and lists the matches with avatar, nickname and id; tapping a
 * match opens that user's profile through Router. The activity is the SearchView of a
 * SearchPresenter, which createPresenter creates and attaches once. onBaseLayoutReady wires the
 * list, the back button, the search button and the keyboard's search action. The search button and
 * the keyboard action both go through search, which trims the keyword and rejects an empty one
 * before hiding the keyboard and calling the presenter. showSearchResult swaps in the new list and
 * shows the empty text when nothing matched.
 */
package com.zy.pelsatec.ui.chat.conversation;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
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
import com.zy.pelsatec.R;
import com.zy.pelsatec.databinding.ActivitySearchBinding;
import com.zy.pelsatec.family.Router;
import com.zy.pelsatec.family.Family;
import com.zy.pelsatec.model.responseBean.UserBasesBean;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.SearchPresenter;
import app.callbacks.SearchView;

/**
 * Finds users by user id or nickname through SearchPresenter (user search 60, "userBase"
 * {searchKey}); the users found are listed, and tapping one opens that user's profile.
 */
public class SearchActivity extends BaseActivity<ActivitySearchBinding, SearchPresenter> implements SearchView {

    private SearchUserAdapter adapter;

    public static void start(Activity activity) {
        // A null activity starts nothing.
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
    public void createPresenter() {
        // The null check keeps a single presenter attached even if createPresenter is called
        // again.
        if (presenter == null) {
            presenter = new SearchPresenter();
            presenter.onAttach(this);
        }
    }

    @Override
    public void onBaseLayoutReady() {
        // Runs the base setup before adding this screen's wiring.
        super.onBaseLayoutReady();
        adapter = new SearchUserAdapter();
        binding.rvSearchResult.setLayoutManager(new LinearLayoutManager(this));
        binding.rvSearchResult.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) ->
                Router.INSTANCE.jumpToUserProfile(String.valueOf(adapter.getItem(position).getUserId())));
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvSearch.setOnClickListener(v -> search());
        binding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action is handled here. Returning false for other actions
            // leaves them to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
    }

    private void search() {
        // Trimming means "  42 " searches for "42", and input of only spaces counts as empty.
        String keyword = binding.etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showShort("请输入用户ID或昵称");
            return;
        }
        // The keyboard is hidden only once a search is really sent.
        hideKeyboard();
        presenter.searchUsers(this, keyword);
    }

    @Override
    public void showSearchResult(List<UserBasesBean> users) {
        // A null result counts as no matches, so the old rows are cleared and the empty text
        // appears.
        List<UserBasesBean> list = users == null ? new ArrayList<>() : users;
        adapter.setList(list);
        binding.tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showFamilyList(List<Family> families) {
    }

    @Override
    public void onSessionExpired() {
        // An expired session is handed to the base activity's shared handling.
        handleBaseEvent();
    }

    static class SearchUserAdapter extends BaseQuickAdapter<UserBasesBean, BaseViewHolder> {

        SearchUserAdapter() {
            super(R.layout.item_search_user);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, UserBasesBean item) {
            holder.setText(R.id.tv_nick_name, item.getNickName());
            // Shows the id with a prefix, for example "ID: 1024".
            holder.setText(R.id.tv_user_id, "ID: " + item.getUserId());
            ImageView avatar = holder.getView(R.id.iv_avatar);
            // Glide.with(view) ties the load to that view. The same placeholder shows while
            // loading and on failure, and circleCrop draws the avatar round.
            Glide.with(avatar)
                    .load(item.getHeadImgUrl())
                    .placeholder(R.drawable.search_bg_avatar_placeholder)
                    .error(R.drawable.search_bg_avatar_placeholder)
                    .circleCrop()
                    .into(avatar);
        }
    }
}
