/*
 * Presenter for MyGoldCoinAct with no behaviour of its own.
 */
package com.briratec.humanchain.modle.mine.coin

import com.briratec.humanchain.mvp.BasePresenter

class MyGoldCoinPresenter : BasePresenter<MyGoldCoinAct>() {


}
