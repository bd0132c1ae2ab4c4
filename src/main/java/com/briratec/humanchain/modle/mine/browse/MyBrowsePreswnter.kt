/*
 * Empty presenter for MyBrowseListAct, which loads its own data.
 */
package com.briratec.humanchain.modle.mine.browse

import com.briratec.humanchain.mvp.BasePresenter

class MyBrowsePreswnter : BasePresenter<MyBrowseListAct>() {
}
