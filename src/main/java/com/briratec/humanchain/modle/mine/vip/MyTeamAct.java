/*
 * Shows the distribution-earnings screen: a header with three money figures fetched from the
 * server, and a one-tab pager holding a MyTeamFragment that lists team members. initViews sets up
 * the title bar, builds the pager through addFragment, then starts getHeaderInfo, whose response
 * fills the three TextViews later. The right-hand bar button and the two clickable header views
 * pass those TextViews' current text on to the withdrawal and profit screens. Before the header
 * response arrives, they pass whatever text the layout gave those views.
 */
package com.briratec.humanchain.modle.mine.vip;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.ProfitInComeBean;
import com.briratec.humanchain.entity.http.BeanSubscriber;
import com.briratec.humanchain.http.modle.GoodModle;
import com.briratec.humanchain.modle.mine.logins.SignInAct;
import com.briratec.humanchain.modle.mine.personals.WorksAndShopProfitAct;
import com.briratec.humanchain.modle.mine.withdraw.WithdrawAct;
import com.briratec.humanchain.utils.ColorUtil;
import com.briratec.humanchain.widget.MyViewPager;

public class MyTeamAct extends RxBaseActivity implements OnTabSelectListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.tablayout)
    SlidingTabLayout        mTablayout;
    @BindView(R.id.my_viewpager)
    MyViewPager mViewPager;
    @BindView(R.id.my_view)
    Toolbar mView;
    @BindView(R.id.tv_money)
    TextView mTvAllMoney;
    @BindView(R.id.ly_history_money)
    TextView mTvHistoryMoney;
    @BindView(R.id.tv_had_get_money)
    TextView mTvHadGetMoney;


    FragmentPagerAdapter mAdapter;
    /**
     * Tab titles; the adapter takes its page count and titles from this array, so there is exactly
     * one tab, and each added entry adds a page.
     */
    String[] mTitles={"一级团队"};
    /**
     * Builds the explicit intent other screens use to open this activity; it carries no extras.
     */
    public static  Intent newIntent(Context context){
        Intent intent =new Intent(context,MyTeamAct.class);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_my_team;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initImmersionBar(mView,R.color.color_3c8,false);

        nvSetBarTitle("分销收益");
        addFragment();
        // Asynchronous; the money TextViews keep their layout text until the response is parsed.
        getHeaderInfo();

        nvShowRightBar().setVisibility(View.VISIBLE);
        nvShowRightBar().setText("提现");
        nvShowRightBar().setTextColor(ColorUtil.getMyColor(this, R.color.white));
        // Logs an analytics event on every tap, then sends a signed-out user to sign-in; a
        // signed-in user goes to withdrawal carrying the balance text shown at that moment,
        // normally the account_money value set by getHeaderInfo.
        nvShowRightBar().setOnClickListener(v -> {
            MobclickAgent.onEvent(MyTeamAct.this,"myEarnings_2_0","点击提现");
            if (!UserConfig.isLogin()) {
                startActivity(SignInAct.newIntent(this));
            } else {
                startActivity(WithdrawAct.newIntent(this, mTvAllMoney.getText().toString()));
            }
        });
    }

    @OnClick({R.id.tv_money,R.id.ly_history_earn_money})
    void onClick(View view){
        int viewId = view.getId();
       if (viewId == R.id.tv_money || viewId == R.id.ly_history_earn_money){
           MobclickAgent.onEvent(MyTeamAct.this,"myEarnings_2_0","点击分享收益");
            startActivity(WorksAndShopProfitAct.newIntent(MyTeamAct.this, 2, mTvHistoryMoney.getText().toString(),""));
       }
    }
    @Override
    public void onTabSelect(int position) {

    }


    @Override
    public void onTabReselect(int position) {

    }

    private void addFragment() {
        // getItem builds a new MyTeamFragment for whatever position it is asked for;
        // FragmentPagerAdapter calls it only when the fragment manager has no fragment for that
        // position yet.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }

            @Override
            public Fragment getItem(int position) {
                return MyTeamFragment.newInstance();
            }
        };
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCanScroll(true);
        //绑定
        mTablayout.setViewPager(mViewPager);
        mViewPager.setOffscreenPageLimit(1);
        mTablayout.setOnTabSelectListener(this);
        mViewPager.addOnPageChangeListener(this);
        //初始化第一步
        mTablayout.setCurrentTab(0);
        mViewPager.setCurrentItem(0);
        // Runs after setViewPager, which creates the tab title views that setTabSelectIcon styles.
        setTabSelectIcon(0);
    }
    /**
     * Parses the response into a ProfitInComeBean and writes account_money, share_money and
     * withdrawal_amount into the balance, history and withdrawn views in that order; errors go
     * only to BeanSubscriber's own handling, so the views keep their previous text.
     */
    public void getHeaderInfo(){
        GoodModle.INSTANCE.shareHeaderInfo()
                .subscribe(new BeanSubscriber(this) {
                    @Override
                    public void onSuccess(String data) {
                        Gson gson = new Gson();
                        ProfitInComeBean bean = gson.fromJson(data, ProfitInComeBean.class);
                        mTvAllMoney.setText(bean.getAccount_money());
                        mTvHistoryMoney.setText(bean.getShare_money());
                        mTvHadGetMoney.setText(bean.getWithdrawal_amount());
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Bolds the title at postion and sets every other title to normal weight; postion must be a
     * valid tab index, since it is passed straight to getTitleView.
     */
    private void setTabSelectIcon(int postion) {
        for (int i = 0; i < mTitles.length; i++) {
            if (i == postion) {
                mTablayout.getTitleView(postion).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                mTablayout.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }
}
