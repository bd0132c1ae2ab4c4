/*
 * Connects BecomeAct's fourteen view fields to views found by id and routes taps on the next
 * button, the mTvNoNeed text and the three check boxes to the same onClick, each through its own
 * debouncing listener. The one-argument constructor uses the window's decor view as source. The
 * five clickable views are kept in fields so unbind can detach their listeners after nulling the
 * activity's fields; unbind works once and throws when called again.
 */
package com.briratec.humanchain.modle.mine.become;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public class BecomeAct_ViewBinding extends RxBaseActivity_ViewBinding
{
    private BecomeAct    target;
    /**
     * These five fields exist only so unbind can clear the listeners; the activity holds its own
     * references to the same views.
     */
    private View         btnBecomeNextView;
    private View         tvNoNeedView;
    private View         checkBoxOneView;
    private View         checkBoxTwoView;
    private View         checkBoxThreeView;

    public BecomeAct_ViewBinding( BecomeAct target )
    {
        this( target, target.getWindow().getDecorView() );
    }

    /**
     * target is final because each anonymous listener captures it.
     */
    public BecomeAct_ViewBinding( final BecomeAct target, View source )
    {
        super( target, source );

        this.target = target;

        target.mLyOne = Utils.findRequiredViewAsType( source, R.id.ly_one, "field 'mLyOne'", RelativeLayout.class );
        target.mLyTwo = Utils.findRequiredViewAsType( source, R.id.ly_two, "field 'mLyTwo'", RelativeLayout.class );
        target.mLyThree = Utils.findRequiredViewAsType( source, R.id.ly_three, "field 'mLyThree'", RelativeLayout.class );
        target.mTvOneInfo = Utils.findRequiredViewAsType( source, R.id.tv_one_info, "field 'mTvOneInfo'", TextView.class );
        target.mTvTwoInfo = Utils.findRequiredViewAsType( source, R.id.tv_two_info, "field 'mTvTwoInfo'", TextView.class );
        target.mTvThreeInfo = Utils.findRequiredViewAsType( source, R.id.tv_three_info, "field 'mTvThreeInfo'", TextView.class );
        target.mTvOne = Utils.findRequiredViewAsType( source, R.id.tv_one, "field 'mTvOne'", TextView.class );
        target.mTvTwo = Utils.findRequiredViewAsType( source, R.id.tv_two, "field 'mTvTwo'", TextView.class );
        target.mTvThree = Utils.findRequiredViewAsType( source, R.id.tv_three, "field 'mTvThree'", TextView.class );
        // The same local is reused for each clickable view in turn before its reference is stored
        // in the matching field.
        View view;
        // The view is fetched once and then cast, so the activity field and the listener sit on
        // the same object; the message names both uses for the error raised if the id is missing.
        view = Utils.findRequiredView( source, R.id.btn_become_next, "field 'mBtnNext' and method 'onClick'" );
        // castView throws if the found view is not a TextView.
        target.mBtnNext = Utils.castView( view, R.id.btn_become_next, "field 'mBtnNext'", TextView.class );
        btnBecomeNextView = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous
        // one's posted reset, across all such listeners, so two quick taps on different bound
        // views run onClick only once.
        view.setOnClickListener( new DebouncingOnClickListener()
        {
            @Override
            public void doClick( View clickedView )
            {
                target.onClick( clickedView );
            }
        } );
        view = Utils.findRequiredView( source, R.id.tv_no_need, "field 'mTvNoNeed' and method 'onClick'" );
        target.mTvNoNeed = Utils.castView( view, R.id.tv_no_need, "field 'mTvNoNeed'", TextView.class );
        tvNoNeedView = view;
        view.setOnClickListener( new DebouncingOnClickListener()
        {
            @Override
            public void doClick( View clickedView )
            {
                target.onClick( clickedView );
            }
        } );
        // Setting an OnClickListener on a CheckBox leaves its own toggling intact; the toggle
        // happens before doClick is reached.
        view = Utils.findRequiredView( source, R.id.check_box_one, "field 'mCheckBoxOne' and method 'onClick'" );
        target.mCheckBoxOne = Utils.castView( view, R.id.check_box_one, "field 'mCheckBoxOne'", CheckBox.class );
        checkBoxOneView = view;
        view.setOnClickListener( new DebouncingOnClickListener()
        {
            @Override
            public void doClick( View clickedView )
            {
                target.onClick( clickedView );
            }
        } );
        view = Utils.findRequiredView( source, R.id.check_box_two, "field 'mCheckBoxTwo' and method 'onClick'" );
        target.mCheckBoxTwo = Utils.castView( view, R.id.check_box_two, "field 'mCheckBoxTwo'", CheckBox.class );
        checkBoxTwoView = view;
        view.setOnClickListener( new DebouncingOnClickListener()
        {
            @Override
            public void doClick( View clickedView )
            {
                target.onClick( clickedView );
            }
        } );
        view = Utils.findRequiredView( source, R.id.check_box_three, "field 'mCheckBoxThree' and method 'onClick'" );
        // Fails with an exception if check_box_three is not a CheckBox.
        target.mCheckBoxThree = Utils.castView( view, R.id.check_box_three, "field 'mCheckBoxThree'", CheckBox.class );
        checkBoxThreeView = view;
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
        BecomeAct target = this.target;
        if ( target == null )
            throw new IllegalStateException( "Bindings already cleared." );

        // Clearing target first turns a repeated unbind into the exception above.
        this.target = null;

        target.mLyOne = null;
        target.mLyTwo = null;
        target.mLyThree = null;
        target.mTvOneInfo = null;
        target.mTvTwoInfo = null;
        target.mTvThreeInfo = null;
        target.mTvOne = null;
        target.mTvTwo = null;
        target.mTvThree = null;
        target.mBtnNext = null;
        target.mTvNoNeed = null;
        target.mCheckBoxOne = null;
        target.mCheckBoxTwo = null;
        target.mCheckBoxThree = null;

        // Removing each listener drops the anonymous class's captured reference to the activity
        // held by the view.
        btnBecomeNextView.setOnClickListener( null );
        btnBecomeNextView = null;
        tvNoNeedView.setOnClickListener( null );
        tvNoNeedView = null;
        checkBoxOneView.setOnClickListener( null );
        checkBoxOneView = null;
        checkBoxTwoView.setOnClickListener( null );
        checkBoxTwoView = null;
        checkBoxThreeView.setOnClickListener( null );
        checkBoxThreeView = null;

        // The base binding is released only after this class's fields and listeners are cleared.
        super.unbind();
    }
}
