package com.briratec.humanchain.modle.mine.set

import com.briratec.humanchain.mvp.BasePresenter

/**
 * Empty presenter required by the RequiresPresenter annotation on SetAct.
 */
class SetPresenter : BasePresenter<SetAct>() {}
