package mvp;

import com.pelsatec.base.MvpView;
import com.zy.pelsatec.model.responseBean.MemorialResponse;

/** View contract of MemorialDayActivity, driven by MemorialDayPresenter. */
public interface MemorialDayView extends MvpView {
    void renderMemorial(MemorialResponse memorial);
}
