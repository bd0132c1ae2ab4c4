/*
 * Shows a confirmation screen once something is submitted; the int extra "type" from newIntent
 * picks the message and whether the top bar is shown. The activity registers on the default
 * EventBus in initViews and unregisters in onDestroy. Tapping the finish button posts
 * FinishAct(true) and closes itself, and any FinishAct with isFinish set, delivered on the main
 * thread, also closes it, so screens subscribed to the same event close together.
 */
package com.briratec.humanchain.modle.mine.become;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.eventbus.FinishAct;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplyForOkAct extends RxBaseActivity
{
    @BindView(R.id.top)
    View                   mTop;
    @BindView(R.id.btn_finishs)
    TextView               mTvFinish;
    @BindView(R.id.tv_info)
    TextView               mTvInfo;

    public static Intent newIntent( Context context, int type )
    {
        Intent intent = new Intent( context, ApplyForOkAct.class );
        // The key "type" must match the one read in initViews.
        intent.putExtra( "type", type );
        return intent;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.layout_applyfor_ok;
    }

    @Override
    public void initViews( Bundle savedInstanceState )
    {
        // The cast requires the view with id top to be a Toolbar, or this throws
        // ClassCastException.
        initImmersionBar2( ( Toolbar ) mTop, R.color.white, true );

        EventBus.getDefault().register( this );

        // A missing extra reads as 0, which takes the else branch: top bar hidden, second message.
        int type = getIntent().getIntExtra( "type", 0 );
        if( type == 1 )
        {
            mTop.setVisibility( View.VISIBLE );
            mTvInfo.setText( "提现申请已提交\n预计1—3个工作日内到账" );
        }
        else
        {
            mTop.setVisibility( View.GONE );
            mTvInfo.setText( "申请已提交，工作人员会在1-3个工作日内与您取得联系" );
        }

        mTvFinish.setOnClickListener( view ->
                                      {
                                          // Posting before finish lets every other registered
                                          // FinishAct subscriber close along with this screen.
                                          EventBus.getDefault().post( new FinishAct( true ) );
                                          finish();
                                      } );
    }

    @Subscribe(threadMode=ThreadMode.MAIN)
    public void getDetails( FinishAct finishAct )
    {
        // Events with isFinish false are ignored.
        if( finishAct.isFinish())
        {
            finish();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Pairs with the register call in initViews so the bus drops its reference to this
        // activity.
        EventBus.getDefault().unregister( this );
    }

    @Override
    public void initToolBar()
    {
    }
}
