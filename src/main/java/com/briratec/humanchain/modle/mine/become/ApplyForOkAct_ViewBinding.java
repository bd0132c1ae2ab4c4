/*
 * Fills ApplyForOkAct's three bound fields from views found by id, with the window's decor view as
 * source when none is given, and nulls them again in unbind, which throws on a second call. No
 * click listeners are set here; the activity wires its finish button itself.
 */
package com.briratec.humanchain.modle.mine.become;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public class ApplyForOkAct_ViewBinding extends RxBaseActivity_ViewBinding
{
    private ApplyForOkAct target;

    public ApplyForOkAct_ViewBinding( ApplyForOkAct target )
    {
        this( target, target.getWindow().getDecorView() );
    }

    public ApplyForOkAct_ViewBinding( ApplyForOkAct target, View source )
    {
        super( target, source );

        this.target = target;

        // Fails with an exception if btn_finishs is absent or is not a TextView.
        target.mTvFinish = Utils.findRequiredViewAsType( source, R.id.btn_finishs, "field 'mTvFinish'", TextView.class );
        target.mTop = Utils.findRequiredView( source, R.id.top, "field 'mTop'" );
        target.mTvInfo = Utils.findRequiredViewAsType( source, R.id.tv_info, "field 'mTvInfo'", TextView.class );
    }

    @Override
    public void unbind()
    {
        ApplyForOkAct target = this.target;
        if ( target == null )
            throw new IllegalStateException( "Bindings already cleared." );

        // Clearing target first turns a repeated unbind into the exception above.
        this.target = null;

        target.mTvFinish = null;
        target.mTop = null;
        target.mTvInfo = null;

        super.unbind();
    }
}
