/*
 * Base fragment that inflates a subclass-supplied layout, binds annotated views and then hands
 * control to the subclass. onCreateView inflates getLayoutResId() without attaching it to the
 * container. onViewCreated binds views with ButterKnife before calling finishCreateView, so
 * subclass setup code sees its views already bound. The service getters read from the
 * BaseAppHelper singleton, so they return null for any service that has not been registered.
 */
package com.briratec.humanchain.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.briratec.humanchain.modle.service.DownloadMp3Service;
import com.briratec.humanchain.modle.service.FmDownloadService;
import com.briratec.humanchain.modle.service.PlayService;
import com.briratec.humanchain.mvp.BaseFragment;
import com.briratec.humanchain.mvp.BasePresenter;

public abstract class RxBaseFragment<T extends BasePresenter> extends BaseFragment<T> {
    /**
     * log tag
     */
    public String TAG = this.getClass().getSimpleName();
    /**
     * view
     */
    private View parentView;
    private FragmentActivity activity;
    /**
     * layout inflater
     */
    private LayoutInflater inflater;

    abstract public int getLayoutResId();

    abstract public void finishCreateView(Bundle state);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here as well would add it twice.
        parentView = inflater.inflate(getLayoutResId(), container, false);
        activity = getSupportActivity();
        return parentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before finishCreateView, because subclasses use their bound view
        // fields there.
        ButterKnife.bind(this, view);
        finishCreateView(savedInstanceState);
    }



    public FragmentActivity getSupportActivity() {
        return super.getActivity();
    }
    /**
     * May be null if no PlayService has been registered with BaseAppHelper yet.
     */
    protected PlayService getPlayService() {
        return BaseAppHelper.get().getPlayService();
    }

    protected FmDownloadService getDownloadService() {
        return BaseAppHelper.get().getDownloadService();
    }

    protected DownloadMp3Service getDownloadMp3Service() {
        return BaseAppHelper.get().getDownloadMp3Service();
    }
}
