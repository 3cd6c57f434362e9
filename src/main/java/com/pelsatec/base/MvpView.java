package com.pelsatec.base;

/**
 * Base of every screen contract: what any presenter may ask of its view. Screens that extend
 * BaseActivity / BaseFragment get working versions; other implementations may keep the defaults.
 */
public interface MvpView {
    default void showLoading(String... text) {
    }

    default void hideLoading() {
    }

    default void showMessage(String message) {
    }

    default void showMessage(int stringId) {
    }

    default void onError(String message) {
    }

    default void onError(int resId) {
    }

    default boolean isNetworkConnected() {
        return true;
    }

    default void showKeyBoard() {
    }

    default void hideKeyboard() {
    }
}
