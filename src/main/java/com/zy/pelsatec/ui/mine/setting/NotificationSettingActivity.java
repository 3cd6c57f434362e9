/*
 * Its one method builds an explicit intent for this activity from any context, adding no extras or
 * flags.
 */
package com.zy.pelsatec.ui.mine.setting;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Message notification settings.
 */
public class NotificationSettingActivity extends AppCompatActivity {
    public static Intent newIntent(Context context) {
        return new Intent(context, NotificationSettingActivity.class);
    }
}
