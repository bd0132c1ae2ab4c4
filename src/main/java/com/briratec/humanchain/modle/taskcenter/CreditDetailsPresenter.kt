/*
 * Presenter for the credit details screen; adds nothing to its base.
 */
package com.briratec.humanchain.modle.taskcenter

import com.briratec.humanchain.mvp.BasePresenter

class CreditDetailsPresenter : BasePresenter<CreditDetailsAct>()
