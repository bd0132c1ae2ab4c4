/*
 * Fetches the earnings figures in two independent requests, parses each reply with Gson and writes
 * the values straight into the activity's bound text views. The header request also ends the
 * loading state, whether it succeeds or fails.
 */
package com.briratec.humanchain.modle.mine.personals;

import android.view.View;

import com.google.gson.Gson;
import com.briratec.humanchain.entity.ProfitInComeBean;
import com.briratec.humanchain.entity.http.BeanSubscriber;
import com.briratec.humanchain.http.modle.UserModel;
import com.briratec.humanchain.mvp.BasePresenter;

public class MyEarningsPresenter extends BasePresenter<MyEarningsAct> {

    public void getHeaderInfo() {
        UserModel.profitHeaderInfo().subscribe(new BeanSubscriber(getView()) {
            @Override
            public void onSuccess(String jsonStr) {
                getView().mLoadView.setVisibility(View.GONE);
                // The reply is parsed as a ProfitInComeBean whose getIncome() returns the inner
                // income object that holds the figures.
                ProfitInComeBean incomeBean = new Gson().fromJson(jsonStr, ProfitInComeBean.class).getIncome();
                // The header sets the available amount; onResume sets only the cached total
                // history money.
                getView().mTvAllMoney.setText(incomeBean.getUser_available_amount());
                getView().mTvHistoryMoney.setText(incomeBean.getUser_total_history_money());
                getView().mTvHadGetMoney.setText(incomeBean.getUser_present_amount_of_money());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().mLoadView.setVisibility(View.GONE);
            }
        });
    }

    public void getBottomInfo() {
        // No error override here, so a failure gets only the base subscriber's handling and the
        // share and works fields stay as they were.
        UserModel.profitBottomInfo().subscribe(new BeanSubscriber(getView()) {
            @Override
            public void onSuccess(String jsonStr) {
                ProfitInComeBean incomeBean = new Gson().fromJson(jsonStr, ProfitInComeBean.class).getIncome();
                getView().mTvShareMoney.setText(incomeBean.getShare());
                getView().mTvZuoPinMoney.setText(incomeBean.getSeller());
            }
        });
    }
}
