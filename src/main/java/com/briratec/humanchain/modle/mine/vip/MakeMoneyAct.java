/*
 * Shows an earnings leaderboard and two styled promo lines, and opens the invitation flow from two
 * buttons. initViews starts the leaderboard request and then styles the promo text at once,
 * without waiting for the response. When a response arrives, the first three ranked entries fill
 * fixed name, avatar and amount views, and every later entry is added as a numbered row. On error
 * the content view is swapped for the no-data view. A click on either button logs an analytics
 * event, then goes to the invitation screen for a logged-in user or to sign-in otherwise.
 */
package com.briratec.humanchain.modle.mine.vip;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.entitys.MakeMoneyBean;
import com.briratec.humanchain.http.modle.GoodsModle;
import com.briratec.humanchain.modle.mine.logins.SignInAct;
import com.briratec.humanchain.utils.GlideCircleTransforms;
import com.briratec.humanchain.widget.AddMakeMoneyItemView;

/**
 * Leaderboard screen; views come from layout_make_money, and its fields are filled by the matching
 * view binding before initViews runs.
 */
public class MakeMoneyAct extends RxBaseActivity {

    @BindView(R.id.tv_one)
    TextView mTvOne;
    @BindView(R.id.tv_three)
    TextView mTvThree;
    @BindView(R.id.ly_add_view)
    LinearLayout mLyAddView;
    @BindView(R.id.img_one)
    ImageView mImgOneHead;
    @BindView(R.id.tv_one_name)
    TextView mTvOneName;
    @BindView(R.id.img_two)
    ImageView mImgTwoHead;
    @BindView(R.id.tv_two_name)
    TextView mTvTwoName;
    @BindView(R.id.tv_second_money)
    TextView mTvSecondMoney;
    @BindView(R.id.img_three)
    ImageView mImgThreeHead;
    @BindView(R.id.tv_three_name)
    TextView mTvThreeName;
    @BindView(R.id.no_view)
    LinearLayout mLyNoView;
    @BindView(R.id.ly_view)
    NestedScrollView mView;
    @BindView(R.id.tv_first_money)
    TextView mTvFirstMoney;
    @BindView(R.id.tv_third_money)
    TextView mTvThirdMoney;

    /**
     * Builds an explicit intent for this screen; callers start it themselves.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, MakeMoneyAct.class);
    }

    /**
     * Left empty; the title is set through nvSetTitle in initViews.
     */
    @Override
    public void initToolBar() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        nvSetTitle("轻松赚钱");
        // Only starts the asynchronous request; the span styling below runs straight away on the
        // layout's static text.
        getData();

        // Styles a fixed-width slice measured from the end of the text, so the text in the layout
        // must keep its tail length for the slice to land right.
        String s = mTvOne.getText().toString().trim();
        SpannableString spannableString = new SpannableString(s);
        //设置需要改变的文字颜色
        ForegroundColorSpan oneSpan = new ForegroundColorSpan(Color.parseColor("#FCF34C"));
        //设置需要修改的文字大小
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(18, true);
        //粗体显示
        StyleSpan span1 = new StyleSpan(Typeface.BOLD);
        // Slice is [length-9, length-6): for a 20-character string that is indices 11 to 13, three
        // characters. The text needs at least 9 characters, or setSpan gets a negative start.
        int startIndex = spannableString.length() - 9;
        int endIndex = spannableString.length() - 6;
        // Exclusive-exclusive means text inserted at either edge of the slice is not styled; all
        // three spans share the same range.
        spannableString.setSpan(oneSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(sizeSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(span1, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvOne.setText(spannableString);

        String s3 = mTvThree.getText().toString().trim();
        SpannableString spannableString3 = new SpannableString(s3);
        //设置需要改变的文字颜色
        ForegroundColorSpan OneSpan3 = new ForegroundColorSpan(Color.parseColor("#FCF34C"));
        //设置需要修改的文字大小
        AbsoluteSizeSpan sizeSpan3 = new AbsoluteSizeSpan(18, true);
        //粗体显示
        StyleSpan span3 = new StyleSpan(Typeface.BOLD);
        // Slice is [length-8, length-3): for a 20-character string that is indices 12 to 16, five
        // characters, leaving the last three unstyled. It needs at least 8 characters.
        int startIndexThree = spannableString3.length() - 8;
        int endIndexThree = spannableString3.length() - 3;
        spannableString3.setSpan(OneSpan3, startIndexThree, endIndexThree, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString3.setSpan(sizeSpan3, startIndexThree, endIndexThree, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString3.setSpan(span3, startIndexThree, endIndexThree, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvThree.setText(spannableString3);

    }

    @Override
    public int getLayoutId() {
        // Layout that the base activity inflates before the views are bound.
        return R.layout.layout_make_money;
    }

    @OnClick({R.id.btn_make_money, R.id.btn_get_money})
    void onClick(View view) {
        // Both buttons share one branch; any other id falls to default and does nothing.
        switch (view.getId()) {
            case R.id.btn_make_money:
            case R.id.btn_get_money:
                // The event is logged before the login check, so it is counted whether or not the
                // user is signed in.
                MobclickAgent.onEvent(this, "myProfile_2_0", "邀请好友");
                if (UserConfig.isLogin()) {
                    // InvitationFriendsAct is reached through its Companion, so the login gate
                    // only protects this path.
                    startActivity(InvitationFriendsAct.Companion.newIntent(this));
                } else {
                    // Users who are not logged in are sent to sign-in instead, with no return to
                    // the invitation screen afterward.
                    startActivity(SignInAct.newIntent(this));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 赚钱排行榜
     */
    private void getData() {

        // BaseSubscriber receives the activity; onSuccess gets the raw response string, and that
        // string is parsed here.
        GoodsModle.getRevenueRanking().subscribe(new BaseSubscriber(this) {
            @Override
            public void onSuccess(String data) {
                // The content view is shown before the code is checked, so a nonzero code still
                // hides the no-data view and leaves the list unfilled.
                mView.setVisibility(View.VISIBLE);
                mLyNoView.setVisibility(View.GONE);
                MakeMoneyBean bean = new Gson().fromJson(data, MakeMoneyBean.class);
                // Only code 0 fills the views; any other code changes nothing beyond the
                // visibility switch.
                if (bean.getCode() == 0) {
                    // the top three entries are read directly below
                    if (bean.getData() != null && bean.getData().size() > 2) {
                        mTvOneName.setText(bean.getData().get(0).getUsername());
                        mTvTwoName.setText(bean.getData().get(1).getUsername());
                        mTvThreeName.setText(bean.getData().get(2).getUsername());

                        // Each avatar is cropped to a circle and shows the placeholder until the
                        // image loads.
                        Glide.with(MakeMoneyAct.this)
                                .load(bean.getData().get(0).getSrc())
                                .transform(new GlideCircleTransforms(MakeMoneyAct.this))
                                .placeholder(R.mipmap.ic_no_login_head)
                                .into(mImgOneHead);
                        Glide.with(MakeMoneyAct.this)
                                .load(bean.getData().get(1).getSrc())
                                .transform(new GlideCircleTransforms(MakeMoneyAct.this))
                                .placeholder(R.mipmap.ic_no_login_head)
                                .into(mImgTwoHead);
                        Glide.with(MakeMoneyAct.this)
                                .load(bean.getData().get(2).getSrc())
                                .transform(new GlideCircleTransforms(MakeMoneyAct.this))
                                .placeholder(R.mipmap.ic_no_login_head)
                                .into(mImgThreeHead);

                        // Ranks one to three go to fixed views; entries from index 3 on are
                        // rendered as rows below.
                        mTvFirstMoney.setText(bean.getData().get(0).getUser_total_history_money());
                        mTvSecondMoney.setText(bean.getData().get(1).getUser_total_history_money());
                        mTvThirdMoney.setText(bean.getData().get(2).getUser_total_history_money());

                        // Clearing first keeps rows from being duplicated if a success callback
                        // runs again.
                        mLyAddView.removeAllViews();
                        // j counts display ranks and is raised before use: index 3 gets rank 4, so
                        // with 5 entries the rows are numbered 4 and 5.
                        int j = 3;
                        for (int i = 3; i < bean.getData().size(); i++) {
                            MakeMoneyBean dat = bean.getData().get(i);
                            j += 1;
                            dat.setNum(j);
                            // A new row view is built per entry and filled from that entry's data,
                            // including the rank just set on it.
                            AddMakeMoneyItemView view = new AddMakeMoneyItemView(MakeMoneyAct.this);
                            view.setData(dat);
                            mLyAddView.addView(view);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base subscriber handles the error first, then the screen shows the no-data
                // view in place of the content.
                super.onError(e);
                mView.setVisibility(View.GONE);
                mLyNoView.setVisibility(View.VISIBLE);
            }
        });
    }
}
