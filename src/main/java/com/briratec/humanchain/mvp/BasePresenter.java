package com.briratec.humanchain.mvp;

/**
 * Base of every presenter. The view is bound by BaseActivity/BaseFragment from their onCreate
 * until their onDestroy, so getView() is valid in between.
 */
public class BasePresenter<V> {
    private V view;

    public BasePresenter() {
    }

    public V getView() {
        return view;
    }

    void takeView(V view) {
        this.view = view;
    }

    void dropView() {
        this.view = null;
    }
}
