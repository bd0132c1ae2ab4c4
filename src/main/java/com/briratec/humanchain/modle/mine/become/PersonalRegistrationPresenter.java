/*
 * Presenter for PersonalRegistrationAct that adds nothing to BasePresenter.
 */
package com.briratec.humanchain.modle.mine.become;

import com.briratec.humanchain.mvp.BasePresenter;

public class PersonalRegistrationPresenter extends BasePresenter<PersonalRegistrationAct>{

}
