/*
 * Binds MyAccountAct's toolbar, loading view, list, progress bar and account text to views looked
 * up by id in a source view, and sends taps on the recharge button to the activity's onClick
 * through a debouncing listener. The one-argument constructor uses the window's decor view as that
 * source. unbind undoes the work once: it nulls the activity's fields, detaches the recharge
 * listener, then lets the base binding unbind; a second call throws.
 */
package com.briratec.humanchain.modle.mine.account;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public final class MyAccountAct_ViewBinding extends RxBaseActivity_ViewBinding
{
    private MyAccountAct        target;
    /**
     * Kept only so unbind can remove the click listener it set.
     */
    private View                btnAtonceRechargeView;

    public MyAccountAct_ViewBinding( MyAccountAct target )
    {
        // Requires the activity's window to exist, so this form is used after setContentView.
        this( target, target.getWindow().getDecorView() );
    }

    public MyAccountAct_ViewBinding( final MyAccountAct target, View source )
    {
        super( target, source );

        this.target = target;

        // findRequiredView throws if no view with this id is in the source; the quoted text names
        // the field in that error.
        target.mToolBar = Utils.findRequiredView( source, R.id.top, "field 'mToolBar'" );
        target.mLoadView = Utils.findRequiredView( source, R.id.loadview, "field 'mLoadView'" );
        target.mRecyclerView = Utils.findRequiredViewAsType( source, R.id.my_recyclerview, "field 'mRecyclerView'", RecyclerView.class );
        target.mProgressBar = Utils.findRequiredViewAsType( source, R.id.my_prograss_bar, "field 'mProgressBar'", ProgressBar.class );
        target.mTvUserAccount = Utils.findRequiredViewAsType( source, R.id.tv_user_account, "field 'mTvUserAccount'", TextView.class );
        View view;
        // The view is found without a cast because only its click is bound, not a field.
        view = Utils.findRequiredView( source, R.id.btn_atonce_recharge, "method 'onClick'" );
        btnAtonceRechargeView = view;
        view.setOnClickListener( new DebouncingOnClickListener()
        {
            @Override
            public void doClick( View clickedView )
            {
                target.onClick( clickedView );
            }
        } );
    }

    @Override
    public void unbind()
    {
        MyAccountAct target = this.target;
        if ( target == null )
            throw new IllegalStateException( "Bindings already cleared." );

        // Clearing target before the fields makes a repeated unbind hit the null check above.
        this.target = null;

        target.mToolBar = null;
        target.mLoadView = null;
        target.mRecyclerView = null;
        target.mProgressBar = null;
        target.mTvUserAccount = null;

        btnAtonceRechargeView.setOnClickListener( null );
        btnAtonceRechargeView = null;

        // The base binding is released last, after this class's own fields and listener.
        super.unbind();
    }
}
