/*
 * Empty presenter that ties FansiAndFollowAct to BasePresenter, adding no behaviour.
 */
package com.briratec.humanchain.modle.mine.fansi

import com.briratec.humanchain.mvp.BasePresenter

class FansiAndFollowPresenter : BasePresenter<FansiAndFollowAct>() {
}
