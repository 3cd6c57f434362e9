package com.zy.pelsatec.ui.home.details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.zy.pelsatec.model.responseBean.UserBasesBean;

/**
 * The profile page of a user. Of it only the way in is part of this code base: the page is opened
 * with the user's id, the list it was opened from (showType) and the card's data.
 */
public class NewUserDetailActivity extends AppCompatActivity {
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_SHOW_TYPE = "showType";
    public static final String EXTRA_USER = "userBases";

    /** Opened from a list that has no card data (e.g. the live show's thank list). */
    public static void start(Context context, long userId) {
        start(context, userId, 0, null);
    }

    /** Opened with the user's id and the list it was opened from, without a card. */
    public static void start(Context context, long userId, int showType) {
        start(context, userId, showType, null);
    }

    public static void start(Context context, long userId, int showType, UserBasesBean user) {
        Intent intent = new Intent(context, NewUserDetailActivity.class)
                .putExtra(EXTRA_USER_ID, userId)
                .putExtra(EXTRA_SHOW_TYPE, showType)
                .putExtra(EXTRA_USER, user);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
