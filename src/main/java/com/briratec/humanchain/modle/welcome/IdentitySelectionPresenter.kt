/*
 * Presenter for IdentitySelectionAct, with no behavior of its own.
 */
package com.briratec.humanchain.modle.welcome

import com.briratec.humanchain.mvp.BasePresenter

class IdentitySelectionPresenter : BasePresenter<IdentitySelectionAct>() {
}
