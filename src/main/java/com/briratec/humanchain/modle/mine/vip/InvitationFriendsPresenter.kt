/*
 * Presenter for InvitationFriendsAct that adds no members to BasePresenter.
 */
package com.briratec.humanchain.modle.mine.vip

import com.briratec.humanchain.mvp.BasePresenter

class InvitationFriendsPresenter : BasePresenter<InvitationFriendsAct>() {
}
