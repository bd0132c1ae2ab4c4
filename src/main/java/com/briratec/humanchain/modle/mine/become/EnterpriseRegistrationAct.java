/*
 * Activity tied to EnterpriseRegistrationPresenter through both the @RequiresPresenter annotation
 * and the generic type; newIntent builds its launch intent, while getLayoutId returns 0 and
 * initViews and initToolBar do nothing.
 */
package com.briratec.humanchain.modle.mine.become;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.mvp.RequiresPresenter;

/**
 * The annotation and the type parameter name the same presenter class and should change together.
 */
@RequiresPresenter( EnterpriseRegistrationPresenter.class )
public class EnterpriseRegistrationAct extends RxBaseActivity<EnterpriseRegistrationPresenter>
{
    public static Intent newIntent( Context context )
    {
        return new Intent( context, EnterpriseRegistrationAct.class );
    }

    @Override
    public int getLayoutId()
    {
        return 0;
    }

    @Override
    public void initViews( Bundle savedInstanceState )
    {

    }

    @Override
    public void initToolBar()
    {

    }
}
