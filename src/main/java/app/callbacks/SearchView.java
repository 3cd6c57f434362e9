package app.callbacks;

import com.pelsatec.base.MvpView;
import com.zy.pelsatec.family.Family;
import com.zy.pelsatec.model.responseBean.UserBasesBean;

import java.util.List;

/**
 * ============================================
 * 用户搜索 View 接口
 * ============================================
 * <p>
 * 职责：定义搜索页面需要的UI方法
 */
public interface SearchView extends MvpView {

    /** 显示搜索结果列表 */
    void showSearchResult(List<UserBasesBean> users);

    /** 显示家族搜索结果列表 */
    void showFamilyList(List<Family> families);

    /** 请求返回错误码 1006 */
    void onSessionExpired();

}
