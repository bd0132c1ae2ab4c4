/*
 * PresenterFactory builds the presenter in onCreate and binds this activity as its view, and
 * dropView clears that link in onDestroy.
 */
package com.briratec.humanchain.mvp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity that owns the presenter named by its @RequiresPresenter, from onCreate to onDestroy.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {
    private P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = PresenterFactory.create(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Activities without @RequiresPresenter get no presenter, so it is null here.
        if (presenter != null) {
            presenter.dropView();
        }
    }

    /**
     * Returns null before onCreate and for activities without the annotation.
     */
    public P getPresenter() {
        return presenter;
    }
}
