/*
 * Presenter for ExchangeSuccessAct with no members; the screen's logic lives in the activity.
 */
package com.briratec.humanchain.modle.integral

import com.briratec.humanchain.mvp.BasePresenter

class ExchangeSuccessPresenter : BasePresenter<ExchangeSuccessAct>(){

}
