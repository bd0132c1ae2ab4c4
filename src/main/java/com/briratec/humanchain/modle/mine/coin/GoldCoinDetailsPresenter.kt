/*
 * Presenter bound to GoldCoinDetailsAct; it adds no behavior of its own.
 */
package com.briratec.humanchain.modle.mine.coin

import com.briratec.humanchain.mvp.BasePresenter

class GoldCoinDetailsPresenter: BasePresenter<GoldCoinDetailsAct>() {
}
