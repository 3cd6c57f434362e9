package app.home;

import com.zy.pelsatec.ui.home.HomeActivity;
import com.zy.gamlib.base.popmanager.PopupStateHelper;
import com.zy.gamlib.base.popmanager.CallStateHelper;

import java.util.List;

/**
 * Hands a List result to setFamilyList for the captured activity. The raw cast accepts any List,
 * so element types are not checked here.
 */
public final class HomeListCallback implements CallStateHelper {
    public HomeListCallback(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onFinish() {
        PopupStateHelper.onFinish(this);
    }

    @Override
    public final void onResult(Object obj) {
        HomeActivity.setFamilyList(this.activity, (List) obj);
    }

    @Override
    public void cancel() {
        PopupStateHelper.cancel(this);
    }

    public final HomeActivity activity;
}
