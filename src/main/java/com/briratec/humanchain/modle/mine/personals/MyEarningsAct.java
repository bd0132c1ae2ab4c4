/*
 * Shows the user's earnings. Setup starts two presenter requests that fill the amount, history,
 * withdrawn, share and works fields, and each resume refills the history field from cached user
 * info. Clicks on the detail, withdraw, share and works views open other screens, passing the
 * amount text shown at that moment, and withdraw first sends a signed-out user to sign-in. The
 * right bar opens the withdrawal list.
 */
package com.briratec.humanchain.modle.mine.personals;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.modle.mine.logins.SignInAct;
import com.briratec.humanchain.modle.mine.withdraw.WithDrawListAct;
import com.briratec.humanchain.modle.mine.withdraw.WithdrawAct;
import com.briratec.humanchain.mvp.RequiresPresenter;
import com.briratec.humanchain.utils.ColorUtil;
import com.briratec.humanchain.utils.OnClickListener;

/**
 * The presenter writes its results straight into the package-visible view fields below, so those
 * fields must not become private.
 */
@RequiresPresenter(MyEarningsPresenter.class)
public class MyEarningsAct extends RxBaseActivity<MyEarningsPresenter> {

    /**
     * Loading view, hidden only when the header request succeeds or fails; the bottom request
     * never touches it.
     */
    @BindView(R.id.loadview)
    View mLoadView;

    @BindView(R.id.tv_money)
    TextView mTvAllMoney;
    @BindView(R.id.ly_history_money)
    TextView mTvHistoryMoney;
    @BindView(R.id.tv_had_get_money)
    TextView mTvHadGetMoney;
    @BindView(R.id.tv_share_money)
    TextView mTvShareMoney;
    @BindView(R.id.tv_zuopin_money)
    TextView mTvZuoPinMoney;
    @BindView(R.id.my_scrollview)
    NestedScrollView mScrollView;
    /**
     * Bound as a plain View but cast to Toolbar in initViews, so the layout's top element must be
     * a Toolbar.
     */
    @BindView(R.id.top)
    View mView;

    public static Intent newIntent(Context context) {
        return new Intent(context, MyEarningsAct.class);
    }

    @Override
    public void initViews(Bundle bundle) {
        initImmersionBar2(((Toolbar)mView), android.R.color.white, true);
        nvSetBarTitle("我的收益");
        // Both requests run at once and may finish in any order; each writes its own fields, apart
        // from the history field, which the header request and onResume both write.
        getPresenter().getHeaderInfo();
        getPresenter().getBottomInfo();

        addScrollViewLisenter(true, mScrollView);
        // The right bar becomes a colored text button that opens the withdrawal list.
        nvShowRightBar().setVisibility(View.VISIBLE);
        nvShowRightBar().setText("提现记录");
        nvShowRightBar().setTextColor(ColorUtil.getMyColor(this,R.color.color_353));
        nvShowRightBar().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(WithDrawListAct.Companion.newIntent(getApplicationContext()));
            }
        });
    }

    /**
     * One handler for all four clickable views; the binding class routes each click here, and the
     * switch picks the action by view id.
     */
    @OnClick({R.id.btn_details, R.id.btn_put_forward,R.id.ly_share,R.id.ly_zuipin})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_details:
                MobclickAgent.onEvent(this, "myEarnings_2_0", "点击获取收入详情");
                startActivity(ProfitIntroduceAct.newIntent(this,true));
                break;
            case R.id.btn_put_forward:
                MobclickAgent.onEvent(this, "myEarnings_2_0", "点击提现");
                // A signed-out user goes to sign-in and the method returns, so the withdraw screen
                // opens only on a later tap.
                if (!UserConfig.isLogin()) {
                    startActivity(SignInAct.newIntent(this));
                    return;
                }
                // Passes whatever text the amount field shows at click time, which stays empty
                // until the header request fills it.
                startActivity(WithdrawAct.newIntent(this, mTvAllMoney.getText().toString()));
                break;
            case R.id.ly_share:
                MobclickAgent.onEvent(this, "myEarnings_2_0", "点击分享收益");
                // Passes 2 with the share amount text, which is empty until the bottom request
                // fills it; the works entry below passes 1 with the works amount.
                startActivity(WorksAndShopProfitAct.newIntent(this,2,mTvShareMoney.getText().toString(),""));
                break;
            case R.id.ly_zuipin:
                MobclickAgent.onEvent(this, "myEarnings_2_0", "点击作品收益");
                startActivity(WorksAndShopProfitAct.newIntent(this,1,mTvZuoPinMoney.getText().toString(),""));
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start here pairs with the page end in onPause under the same name, so Umeng can
        // time this screen.
        MobclickAgent.onPageStart("MyEarningsAct");
        MobclickAgent.onResume(this);
        // Fills the history total field from cached user info on every resume. The amount field
        // is left to the header request, which fills it with the available amount.
        String user_total_history_money = UserConfig.getInstance().getUserInfo().getUser_total_history_money();
        mTvHistoryMoney.setText(user_total_history_money);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyEarningsAct");
        MobclickAgent.onPause(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_my_earning;
    }

    /**
     * Left empty because the toolbar is set up in initViews.
     */
    @Override
    public void initToolBar() {

    }
}
