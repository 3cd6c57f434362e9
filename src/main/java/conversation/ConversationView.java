package conversation;

import com.pelsatec.base.MvpView;
import com.zy.pelsatec.model.responseBean.BannerBean;
import com.zy.pelsatec.model.responseBean.FlirtResponse;

import java.util.List;

/**
 * The conversation tab (ConversationFragment) as its presenter sees it.
 */
public interface ConversationView extends MvpView {
    void onRefreshDone();

    void onToastMessage(String msg);

    /** Banners of the tab's placement. */
    void showBanner(List<BannerBean> banners);

    /** The greeting (flirt) answer. */
    void showFlirtResponse(FlirtResponse response);
}
