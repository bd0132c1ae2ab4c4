/*
 * Presenter without its own behaviour, typed to PromotionWebViewActivity.
 */
package com.briratec.humanchain.modle.home;

import com.briratec.humanchain.mvp.BasePresenter;

public class PromotionWebViewPresenter extends BasePresenter<PromotionWebViewActivity> {

}
