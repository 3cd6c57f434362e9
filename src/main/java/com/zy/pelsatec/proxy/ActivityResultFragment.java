/*
 * A headless, retained fragment that starts activities for result and hands each result to a
 * callback stored under its request code. startActivityWithCallback picks a random free code, and
 * startActivityWithRequestCode uses the caller's code. onActivityResult then finds the callback by
 * that code and removes it.
 */
package com.zy.pelsatec.proxy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.Random;

public class ActivityResultFragment extends Fragment {

    /**
     * Pending callbacks keyed by request code; a new put under an existing code replaces the
     * earlier callback.
     */
    public SparseArray<ResultCallback> callbacks = new SparseArray<>();
    public Random random = new Random();


    /**
     * 不带requestCode的startActivity，使用内部生成的requestCode
     */
    public void startActivityWithCallback(@NonNull Intent intent, @NonNull ActivityResultFragment.ResultCallback callback) {
        int requestCode = generateRequestCode();
        callbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        ResultCallback resultCallback = callbacks.get(requestCode);
        if (resultCallback == null) {
            return;
        }
        // The callback is removed before it is invoked, so each one fires at most once. Result
        // codes other than OK and CANCELED drop the callback without calling it.
        callbacks.remove(requestCode);
        if (resultCode == Activity.RESULT_OK) {
            resultCallback.onResultOk(data);
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            resultCallback.onResultFailed(data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 横竖屏切换时，保留Fragment不被销毁
        setRetainInstance(true);
    }

    /**
     * 生成一个未被占用的requestCode，最多重试10次
     */
    public final int generateRequestCode() {
        int requestCode;
        int countRetry = 0;
        do {
            // Codes fall in 0..65534. After ten tries that all hit used codes, the last one is
            // returned even though it is taken.
            requestCode = random.nextInt(0xffff);
            countRetry++;
        } while (callbacks.indexOfKey(requestCode) >= 0 && countRetry < 10);
        return requestCode;
    }


    /**
     * 带指定requestCode的startActivity
     */
    public void startActivityWithRequestCode(@NonNull Intent intent,
                                                    int requestCode,
                                                    @NonNull ResultCallback callback) {
        callbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    public static ActivityResultFragment newInstance() {
        return new ActivityResultFragment();
    }

    public interface ResultCallback {

        void onResultOk(Intent data);

        void onResultFailed(Intent data);

    }
}
