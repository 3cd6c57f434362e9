// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk), not served by any
// registry: a plain stand-in. Only the login screen's class is referred to by the app.
package com.chuanglan.shanyan_sdk.view;

import android.app.Activity;

public class ShanYanOneKeyActivity extends Activity {
}
