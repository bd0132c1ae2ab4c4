package com.briratec.humanchain.mvp;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Fragment that owns the presenter named by its @RequiresPresenter, from onCreate to onDestroy.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {
    private P presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the fragment has no @RequiresPresenter.
        presenter = PresenterFactory.create(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view is dropped in onDestroy, not onDestroyView.
        if (presenter != null) {
            presenter.dropView();
        }
    }

    public P getPresenter() {
        return presenter;
    }
}
