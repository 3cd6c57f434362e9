/*
 * View contract through which the banner presenter delivers the loaded banner list.
 */
package app.moment2;

import com.pelsatec.base.MvpView;
import com.zy.pelsatec.model.responseBean.BannerBean;

import java.util.List;

public interface BannerView2 extends MvpView {
    void showBanners(List<BannerBean> banners);
}
