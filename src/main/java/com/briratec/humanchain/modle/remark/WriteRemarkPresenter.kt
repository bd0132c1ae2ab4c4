/*
 * Presenter for WriteRemarkAct that adds nothing to BasePresenter.
 */
package com.briratec.humanchain.modle.remark

import com.briratec.humanchain.mvp.BasePresenter

class WriteRemarkPresenter : BasePresenter<WriteRemarkAct>() {

}
