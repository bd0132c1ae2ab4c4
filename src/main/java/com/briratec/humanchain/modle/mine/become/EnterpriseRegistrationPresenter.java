/*
 * Presenter typed to EnterpriseRegistrationAct through BasePresenter; it adds no members.
 */
package com.briratec.humanchain.modle.mine.become;

import com.briratec.humanchain.mvp.BasePresenter;

public class EnterpriseRegistrationPresenter extends BasePresenter<EnterpriseRegistrationAct>
{
}
