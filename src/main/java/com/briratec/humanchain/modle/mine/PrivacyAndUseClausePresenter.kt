/*
 * Presenter bound to PrivacyAndUseClauseAct, adding no behaviour of its own.
 */
package com.briratec.humanchain.modle.mine

import com.briratec.humanchain.mvp.BasePresenter

class PrivacyAndUseClausePresenter : BasePresenter<PrivacyAndUseClauseAct>() {
}
