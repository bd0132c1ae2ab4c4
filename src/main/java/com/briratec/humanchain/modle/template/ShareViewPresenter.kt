/*
 * Presenter for ShareViewAct that adds nothing to BasePresenter.
 */
package com.briratec.humanchain.modle.template

import com.briratec.humanchain.mvp.BasePresenter

class ShareViewPresenter : BasePresenter<ShareViewAct>(){

}
