/*
 * Activity tied to PersonalRegistrationPresenter through the RequiresPresenter annotation. Its
 * static newIntent builds the explicit intent that opens it from any Context, and its setup hooks
 * define no behavior of their own.
 */
package com.briratec.humanchain.modle.mine.become;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.mvp.RequiresPresenter;

@RequiresPresenter(PersonalRegistrationPresenter.class)
public class PersonalRegistrationAct extends RxBaseActivity<PersonalRegistrationPresenter> {

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, PersonalRegistrationAct.class);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    @Override
    public void initToolBar() {

    }
}
