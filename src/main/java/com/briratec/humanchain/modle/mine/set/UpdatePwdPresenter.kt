/*
 * Presenter for UpdatePwdAct that adds no members to BasePresenter.
 */
package com.briratec.humanchain.modle.mine.set

import com.briratec.humanchain.mvp.BasePresenter

class UpdatePwdPresenter :BasePresenter<UpdatePwdAct>(){
}
