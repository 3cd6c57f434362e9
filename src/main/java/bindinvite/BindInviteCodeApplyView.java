package bindinvite;

import com.pelsatec.base.MvpView;

/** The invite bind form (BindInviteCodeApplyActivity); data / originData are the replies' raw "data" JSON. */
public interface BindInviteCodeApplyView extends MvpView {

    /** {cnt: binds left today, url: the "how to bind" page}. */
    void showBindInfo(String data);

    void onBindSuccess(String data);

    void onBindFailed(int resultCode, String msg, String originData);
}
