package com.zy.pelsatec.dialogs;

import android.content.Context;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.zy.pelsatec.R;
import com.zy.pelsatec.model.requestBean.HomeFilterBean;

import java.util.Arrays;

/**
 * The filter of the home recommend list, as a bottom popup: age range, home address, job and
 * height range (the fields of HomeFilterBean). 确定 hands the chosen filter to the callback, 重置
 * clears it (unfiltered); either closes the popup.
 */
public class HomeUserFilterDialog extends BottomPopupView {

    /** Receives the filter chosen and whether it filters (false: unfiltered). */
    public interface Callback {
        void onFilter(HomeFilterBean data, boolean isFilter);
    }

    private static final int[] TEXT_FIELDS = {R.id.et_home_address, R.id.et_job, R.id.et_start_highly, R.id.et_end_highly};

    private Callback callback;

    public HomeUserFilterDialog(@NonNull Context context) {
        super(context);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_home_user_filter;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_confirm).setOnClickListener(v -> submit());
        findViewById(R.id.tv_reset).setOnClickListener(v -> {
            ((RadioGroup) findViewById(R.id.rg_age)).check(R.id.rb_age_all);
            for (int id : TEXT_FIELDS) ((EditText) findViewById(id)).setText("");
            submit();
        });
    }

    /** The filter of the fields: an age like "18-25" becomes ageRange [18, 25]; nothing set is unfiltered. */
    private void submit() {
        HomeFilterBean bean = new HomeFilterBean();
        bean.setHomeAddress(text(R.id.et_home_address));
        bean.setJob(text(R.id.et_job));
        bean.setStartHighly(text(R.id.et_start_highly));
        bean.setEndHighly(text(R.id.et_end_highly));
        RadioButton age = findViewById(((RadioGroup) findViewById(R.id.rg_age)).getCheckedRadioButtonId());
        String[] range = age.getText().toString().split("-");
        if (range.length == 2) bean.setAgeRange(Arrays.asList(Integer.parseInt(range[0]), Integer.parseInt(range[1])));
        boolean isFilter = bean.getAgeRange() != null
                || !(bean.getHomeAddress() + bean.getJob() + bean.getStartHighly() + bean.getEndHighly()).isEmpty();
        bean.setRecommend(!isFilter);
        if (callback != null) callback.onFilter(bean, isFilter);
        dismiss();
    }

    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }
}
