/*
 * Declares a presenter type that adds no members beyond BasePresenter.
 */
package com.briratec.humanchain.modle.fm;

import com.briratec.humanchain.mvp.BasePresenter;

public class FmListPresenter extends BasePresenter {
}
