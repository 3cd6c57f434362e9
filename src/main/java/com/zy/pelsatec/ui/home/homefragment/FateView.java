package com.zy.pelsatec.ui.home.homefragment;

import com.pelsatec.base.MvpView;
import com.zy.pelsatec.model.responseBean.FateMatchResponse;

/**
 * The fate match screen as FatePresenter reports to it.
 */
public interface FateView extends MvpView {

    void showMatchList(FateMatchResponse response);

    void onOpenFaceChanged(boolean openFace);

    void showMatchResult(FateMatchResponse response);

    /** The match was refused for want of diamonds (code 9). */
    void onMatchDenied();

    void onMatchStatusSuccess();

    void showBalance(int diamondBalance);

    void showBalanceError(String message);
}
