// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk), not served by any
// registry: a plain stand-in. The carrier's auth page: the masked number of this device, the
// privacy check box, "本机号码一键登录" and "其他方式登录".
package com.chuanglan.shanyan_sdk.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;

public class ShanYanOneKeyActivity extends Activity {
    private CheckBox agree;
    private Button login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OneKeyLoginManager manager = OneKeyLoginManager.getInstance();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView number = new TextView(this);
        number.setText(getIntent().getStringExtra("masked"));
        number.setTextSize(24);
        login = new Button(this);
        login.setText("本机号码一键登录");
        agree = new CheckBox(this);
        agree.setText("同意《服务协议》");
        agree.setChecked(manager.isCheckBoxValue());
        TextView other = new TextView(this);
        other.setText("其他方式登录");
        other.setPadding(0, 40, 0, 0);
        root.addView(number);
        root.addView(login);
        root.addView(agree);
        root.addView(other);
        setContentView(root);
        login.setOnClickListener(v -> {
            if (!agree.isChecked()) {
                Toast.makeText(this, "请先勾选同意服务协议", Toast.LENGTH_SHORT).show();
                return;
            }
            manager.requestToken();
        });
        other.setOnClickListener(v -> {
            manager.cancelled();
            finish();
        });
        manager.attach(this);
    }

    @Override
    public void onBackPressed() {
        OneKeyLoginManager.getInstance().cancelled();
        super.onBackPressed();
    }

    public void setChecked(boolean checked) {
        agree.setChecked(checked);
    }

    public void setLoading(boolean loading) {
        login.setEnabled(!loading);
    }
}
