/*
 * Presenter bound to PhoneSetPwdAct through BasePresenter, adding no behavior of its own.
 */
package com.briratec.humanchain.modle.mine.set

import com.briratec.humanchain.mvp.BasePresenter

class PhoneSetPwdPresenter : BasePresenter<PhoneSetPwdAct>() {
}
