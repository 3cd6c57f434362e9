package el;

import com.pelsatec.base.MvpView;
import com.zy.pelsatec.model.responseBean.BannedRecord;
import com.zy.pelsatec.model.responseBean.LoginResponse;

/**
 * Screens that bind a phone number through {@link BindPhonePresenter}: the manual form
 * (BindPhoneFragment) and the one-key page (LoginBindPhoneActivity). Each screen handles the
 * outcomes of the requests it makes; the others do nothing by default.
 */
public interface BindPhoneView extends MvpView {

    /** The verification code was sent to the number. */
    default void onVerifyCodeSent() {
    }

    /** The number is bound (or the account owning it is signed in). */
    default void onBindSuccess() {
    }

    /**
     * A request was refused: code and message from the server. Code 1014 (the number belongs to
     * another account) is followed by {@link #onDirectLoginRequired}.
     */
    default void onLoginFailed(int code, String message) {
    }

    /**
     * Second half of a refused bind: rawData is the reply's data ("mobile" and "verifyCode" of the
     * account that owns the number for code 1014), empty when the reply had none.
     */
    default void onDirectLoginRequired(int code, String message, String rawData) {
    }

    /** The account signed in is banned. */
    default void onAccountBanned(BannedRecord record) {
    }

    /** The account signed in asked to be closed on closedDate; response is the whole login reply. */
    default void handleLoginResponse(String closedDate, LoginResponse response) {
    }

    /** The verification behind the binding is no longer valid. */
    default void onVerifyExpired() {
    }

    default void onResendAllowed() {
    }

    default void onPageCleared() {
    }

    default void onReload() {
    }

    default void goHome() {
    }

    /** The presenter lets go of this screen. */
    default void onViewDetached() {
    }
}
