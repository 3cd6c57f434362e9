package com.zy.pelsatec.ui.mine.recharge;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The recharge screen the crystal drill page's pay button opens (DrillActivity: only when the
 * server sets rechargeFlag 1). Only its intent is made here; the screen itself is not written.
 */
public class RechargeActivity extends AppCompatActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, RechargeActivity.class);
    }
}
