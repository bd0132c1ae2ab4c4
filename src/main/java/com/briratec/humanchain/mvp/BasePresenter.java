package com.briratec.humanchain.mvp;

import android.content.Context;
import android.content.Intent;

/**
 * Base of every presenter. The view is bound by BaseActivity/BaseFragment from their onCreate
 * until their onDestroy, so getView() is valid in between.
 */
public class BasePresenter<V> {
    private V view;

    public BasePresenter() {
    }

    /**
     * Null before takeView and after dropView.
     */
    public V getView() {
        return view;
    }

    /** Starts a screen from the view, which is an activity here. */
    public void startActivity(Intent intent) {
        ((Context) view).startActivity(intent);
    }

    /**
     * Package-private, so only this package's factory and base classes bind or drop the view.
     */
    void takeView(V view) {
        this.view = view;
    }

    void dropView() {
        this.view = null;
    }
}
