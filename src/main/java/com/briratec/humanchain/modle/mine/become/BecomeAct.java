/*
 * Lets the user pick one or more of three roles by check box, then opens PerfectInformationAct
 * with a status code for the combination. Taps reach onClick through the generated binding;
 * checking box one restyles its card. The activity is on the default EventBus from initViews to
 * onDestroy and closes on a FinishAct(true) event, which it also posts itself when mTvNoNeed is
 * tapped or back is pressed, closing every subscribed screen. Page start and end are reported to
 * MobclickAgent in onResume and onPause.
 */
package com.briratec.humanchain.modle.mine.become;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.eventbus.FinishAct;
import com.briratec.humanchain.utils.ColorUtil;
import com.briratec.humanchain.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BecomeAct extends RxBaseActivity
{
    @BindView(R.id.ly_one)
    RelativeLayout     mLyOne;
    @BindView(R.id.ly_two)
    RelativeLayout     mLyTwo;
    @BindView(R.id.ly_three)
    RelativeLayout     mLyThree;
    @BindView(R.id.tv_one_info)
    TextView           mTvOneInfo;
    @BindView(R.id.tv_two_info)
    TextView           mTvTwoInfo;
    @BindView(R.id.tv_three_info)
    TextView           mTvThreeInfo;
    @BindView(R.id.tv_one)
    TextView           mTvOne;
    @BindView(R.id.tv_two)
    TextView           mTvTwo;
    @BindView(R.id.tv_three)
    TextView           mTvThree;
    @BindView(R.id.btn_become_next)
    TextView           mBtnNext;
    @BindView(R.id.tv_no_need)
    TextView           mTvNoNeed;
    @BindView(R.id.check_box_one)
    CheckBox           mCheckBoxOne;
    @BindView(R.id.check_box_two)
    CheckBox           mCheckBoxTwo;
    @BindView(R.id.check_box_three)
    CheckBox           mCheckBoxThree;
    /**
     * The chosen roles, worked out from the boxes at each tap of 下一步.
     */
    int status = 0;

    public static Intent newIntent( Context context )
    {
        return new Intent( context, BecomeAct.class );
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.layout_become;
    }

    @Override
    public void initViews( Bundle savedInstanceState )
    {
        // Must stay paired with unregister in onDestroy.
        EventBus.getDefault().register( this );

        String oneTv = mTvOneInfo.getText().toString();
        SpannableString oneSS = new SpannableString( oneTv );
        // The true flag makes 17 a dp size rather than pixels.
        AbsoluteSizeSpan oneSizeSpan = new AbsoluteSizeSpan( 17, true );
        // Enlarges the three characters ending two before the end of the layout text; that text
        // needs at least five characters or setSpan throws.
        oneSS.setSpan( oneSizeSpan, oneSS.length() - 5, oneSS.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
        mTvOneInfo.setText( oneSS );

        // The text is set in code and read back so the span offsets below are fixed counts into
        // this literal; editing the wording means recounting them.
        mTvTwoInfo.setText( "售卖自己作品可获50%+10%收益，分销他人作品可获10%店铺收益" );
        String twoTv = mTvTwoInfo.getText().toString();
        SpannableString twoSS = new SpannableString( twoTv );
        AbsoluteSizeSpan twoSizeSpan = new AbsoluteSizeSpan( 17, true );
        twoSS.setSpan( twoSizeSpan, twoSS.length() - 6, twoSS.length() - 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
        AbsoluteSizeSpan twoSizeSpan2 = new AbsoluteSizeSpan( 17, true );
        // A second span object is needed because one span instance can mark only one range.
        twoSS.setSpan( twoSizeSpan2, 8, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
        mTvTwoInfo.setText( twoSS );


    }

    @OnClick({R.id.tv_no_need,R.id.btn_become_next,R.id.check_box_one,R.id.check_box_two,R.id.check_box_three})
    void onClick( View view )
    {
        // Boxes two and three have no case here, so their tap only toggles them; their state is
        // read when the next button is tapped.
        switch ( view.getId() )
         {
             case R.id.tv_no_need:
                 EventBus.getDefault().post( new FinishAct( true ) );
                 break;
             // Boxes one, two and three add 1, 2 and 4 to an index into the table; for example one
             // and two give 3, mapped to 4, and three alone gives 4, mapped to 3.
             case R.id.btn_become_next:
                 // Index 0 never reaches the table: with nothing checked the toast shows and
                 // status keeps its last value.
                 if( !mCheckBoxOne.isChecked() && !mCheckBoxTwo.isChecked() && !mCheckBoxThree.isChecked())
                 {
                     ToastUtil.showShort( "请勾选类型" );
                     return;
                 }
                 // As PerfectInformationAct's cases name them: 1 供稿人, 2 开店, 3 业务节点, 4 = 1+2, 5 = 1+3, 6 = 3+2, 7 all.
                 status = new int[]{ 0, 1, 2, 4, 3, 5, 6, 7 }[ ( mCheckBoxOne.isChecked() ? 1 : 0 )
                         + ( mCheckBoxTwo.isChecked() ? 2 : 0 ) + ( mCheckBoxThree.isChecked() ? 4 : 0 ) ];

                 // 跳转到 完善信息页面
                 startActivity( PerfectInformationAct.newIntent( this,status ) );
                 break;
             case R.id.check_box_one:
                 // A CompoundButton toggles before its click listener runs, so isChecked here is
                 // already the new state.
                 if( mCheckBoxOne.isChecked() )
                 {
                     // 被选中
                     setBackCheckedImg(mLyOne,mTvOne,mTvOneInfo);

                 } else
                 {
                     // 没被勾选
                     setBackNoCheckedImg(mLyOne,mTvOne,mTvOneInfo);
                 }
                 break;
         }
    }

    /**
     * Highlights a card: selected background and color_53 on both labels, undone by
     * setBackNoCheckedImg with the gray background and color_66.
     */
    private void setBackCheckedImg( View view,TextView center, TextView bottomTv )
    {
        view.setBackgroundResource( R.drawable.become_bg_shape );
        int visitorColor = ColorUtil.getMyColor( BecomeAct.this, R.color.color_53 );
        center.setTextColor( visitorColor );
        bottomTv.setTextColor( visitorColor );
    }
    private void setBackNoCheckedImg(View view,TextView center, TextView bottomTv )
    {
        view.setBackgroundResource( R.drawable.button_state_gray_bg_shape );
        int visitorColor = ColorUtil.getMyColor( BecomeAct.this, R.color.color_66 );
        center.setTextColor( visitorColor );
        bottomTv.setTextColor( visitorColor );
    }

    /**
     * Delivered on the main thread, so finish runs there whichever thread posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDetails( FinishAct finishAct )
    {
        if ( finishAct.isFinish() )
            finish();
    }

    @Override
    public void initToolBar()
    {
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister( this );
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause.
        MobclickAgent.onPageStart( "BecomeAct" ); // 统计页面
        MobclickAgent.onResume( this );
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd( "BecomeAct" );
        MobclickAgent.onPause( this );
    }

    @Override
    public void onBackPressed()
    {
        // The activity is still registered until onDestroy, so it also receives the posted event;
        // other subscribed screens close with it.
        super.onBackPressed();
        EventBus.getDefault().post( new FinishAct( true ) );
    }
}
