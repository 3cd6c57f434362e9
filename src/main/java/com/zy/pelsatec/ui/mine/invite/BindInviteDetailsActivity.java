/*
 * Lists the user's invite bind records on a screen with no presenter. Once the layout is ready, it
 * wires the back button and requests the records. showRecords then rebuilds the list container:
 * one TextView row per record showing the nickname, the ID in brackets and the state label. When
 * the list is missing or empty, it shows a single empty-state line instead. A failed request shows
 * the server's message as a toast and adds no rows.
 */
package com.zy.pelsatec.ui.mine.invite;

import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelsatec.base.BaseActivity;
import com.pelsatec.base.BasePresenter;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.pelsatec.R;
import com.zy.pelsatec.databinding.BindInviteDetailsDataBinding;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;

/**
 * The user's invite bind applications (345 "bindInviteReq" {} -> {list: [{userId, userNickName,
 * state, createTime}]}), newest first; state 0 under review, 1 bound, 2 refused.
 */
public class BindInviteDetailsActivity extends BaseActivity<BindInviteDetailsDataBinding, BasePresenter<?>> {
    public static final int CODE_BIND_RECORDS = 345;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BindInviteDetailsActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_invite_details;
    }

    @Override
    public boolean needPresenter() {
        return false;
    }

    @Override
    public void onBaseLayoutReady() {
        super.onBaseLayoutReady();
        findViewById(R.id.bind_details_back).setOnClickListener(v -> finish());
        // The request carries an empty parameter map and asks for a raw JsonObject body.
        ApiClient.request(this, CODE_BIND_RECORDS, "bindInviteReq", new ArrayMap<String, Object>(), JsonObject.class,
                new ResponseCallback<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject data) {
                        // A null body is handed on as a null list, which shows the empty-state
                        // line.
                        showRecords(data == null ? null : data.getAsJsonArray("list"));
                    }

                    @Override
                    public void onFailure(int code, String desc) {
                        ToastUtil.toastShortMessage(desc);
                    }
                });
    }

    private void showRecords(JsonArray list) {
        LinearLayout box = findViewById(R.id.bind_details_list);
        // The container is cleared first, so a repeated call never stacks rows.
        box.removeAllViews();
        if (list == null || list.size() == 0) {
            TextView empty = new TextView(this);
            empty.setText(R.string.mine3_bind_records_empty);
            box.addView(empty);
            return;
        }
        // Indexed by the state code: 0, 1 and 2 pick the first, second and third label.
        String[] states = {"审核中", "已绑定", "未通过"};
        for (JsonElement e : list) {
            JsonObject record = e.getAsJsonObject();
            // A record with no state counts as 0.
            int state = record.has("state") ? record.get("state").getAsInt() : 0;
            TextView row = new TextView(this);
            row.setPadding(0, 16, 0, 16);
            row.setText(record.get("userNickName").getAsString() + "（ID:" + record.get("userId").getAsString() + "）  "
                    + (state >= 0 && state < states.length ? states[state] : ""));
            box.addView(row);
        }
    }
}
