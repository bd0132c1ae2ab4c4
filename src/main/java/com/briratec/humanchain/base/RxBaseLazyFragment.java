/*
 * Base fragment that delays its data load until its view is built and the user can see it.
 * onViewCreated binds views, runs finishCreateView, places a full-screen loading overlay over the
 * activity content and marks the view ready. setUserVisibleHint marks the fragment visible.
 * isCanLoadData calls lazyLoad only when both flags are set, then clears both. Play-bar and scroll
 * wiring go through the static RxBaseActivity.mActivity, which must be set before any view is
 * created.
 */
package com.briratec.humanchain.base;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.briratec.humanchain.modle.service.PlayService;
import com.briratec.humanchain.mvp.BaseFragment;
import com.briratec.humanchain.mvp.BasePresenter;
import com.briratec.humanchain.widget.LoadingView;

public abstract class RxBaseLazyFragment<P extends BasePresenter> extends BaseFragment<P> {
    /**
     * log tag
     */
    public String TAG = this.getClass().getSimpleName();
    /**
     * Set in onViewCreated and cleared after a load, so lazyLoad runs at most once for each
     * creation of the view through isCanLoadData.
     */
    public boolean isInitView = false;//是否加载了layout
    /**
     * Tracks the latest visibility hint until a load consumes it; a hint of false clears a pending
     * one.
     */
    public boolean isVisible = false; //是否对用户可见
    /**
     * view
     */
    private View parentView;
    private FragmentActivity activity;
    /**
     * layout inflater
     */
    private LayoutInflater inflater;
    protected boolean isPrepared;
    protected boolean isAlways;
    /**
     * The overlay is added to the activity's content view rather than to this fragment's view, so
     * it covers the whole screen.
     */
    LoadingView mLoadingView;

    abstract public int getLayoutResId();

    protected abstract void lazyLoad();

    abstract public void finishCreateView(Bundle state);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        parentView = inflater.inflate(getLayoutResId(), container, false);
        activity = getSupportActivity();
        // Reads the static activity reference, which must be non-null whenever a view is created,
        // and asks it to set up its bottom play view.
        RxBaseActivity.mActivity.setPlayBottomView();
        return parentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        isPrepared = true;
        finishCreateView(savedInstanceState);
        // This runs after finishCreateView, so finishCreateView must not call showLoadingView or
        // hideLoadingView, because mLoadingView is still null at that point.
        addLoadingLayout();
        // Marking the view ready before isCanLoadData lets a page already shown to the user load
        // now, after views are bound and the loading view exists.
        isInitView = true;
        isCanLoadData();
    }

    public void isRefrashAlways(boolean isAlways) {
        this.isAlways = isAlways;
    }

    public void isAddScrollLis(RecyclerView recyclerView) {
        // Hands the list to the current activity's scroll handling, passing true.
        RxBaseActivity.mActivity.addScrollLisenter(true, recyclerView);
    }

    public void isAddScrollViewLis(NestedScrollView scrollView) {
        RxBaseActivity.mActivity.addScrollViewLisenter(true, scrollView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The overlay belongs to the activity, so it outlives this view; without this removal,
        // each new onViewCreated would add another overlay on top.
        if (mLoadingView != null && mLoadingView.getParent() != null) {
            ((ViewGroup) mLoadingView.getParent()).removeView(mLoadingView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        this.activity = (FragmentActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }

    public FragmentActivity getSupportActivity() {
        return super.getActivity();
    }

    protected LayoutInflater getLayoutInflaters() {
        return inflater;
    }

    protected View getParentView() {
        return parentView;
    }

    public PlayService getPlayService() {
        return BaseAppHelper.get().getPlayService();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            isCanLoadData();
        } else {
            isVisible = false;
        }
    }

    public void isCanLoadData() {

        // Both flags are cleared after loading, so later visibility hints do not reload until the
        // view is created again.
        if (isInitView && isVisible) {
            lazyLoad();
            isInitView = false;
            isVisible = false;
        }
    }

    public void inDataVisisble() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 在这里实现Fragment数据的缓加载.
     */
    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    protected String getRsString(int id) {
        return getResources().getString(id);
    }

    private void addLoadingLayout() {
        // Built from the activity's base context, so getActivity() must be non-null here.
        mLoadingView = new LoadingView(getActivity().getBaseContext());
        // Returning true consumes every touch, so while the overlay is visible it blocks input to
        // the views beneath it.
        mLoadingView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // The overlay starts hidden, and since a GONE view gets no touches, it does not block
        // input until showLoadingView is called.
        hideLoadingView();
        // addContentView stacks the overlay at full size above the activity's existing content.
        getActivity().addContentView(mLoadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void showLoadingView() {
        showLoadingView(null);
    }

    public void showLoadingView(int txtResid) {
        // The message is resolved through getString, so the fragment must be attached when this is
        // called.
        showLoadingView(getString(txtResid));
    }

    public void showLoadingView(String txt) {
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setMsg(txt);
    }

    public void hideLoadingView() {
        mLoadingView.setVisibility(View.GONE);
    }
    /**
     * Compares Build.DEVICE with the listed names, ignoring case. Because && binds tighter than
     * ||, the manufacturer check applies only to "V4" and "m1metal": a device "V4" made by another
     * manufacturer returns false.
     */
    protected boolean isStrangePhone() {
        // mx5
        // Redmi Note2
        // Z00A_1
        // hwH60-L02
        // hermes
        // V4  美图
        // m1metal  魅族
        return ("mx5").equalsIgnoreCase(Build.DEVICE)
                || ("Redmi Note2").equalsIgnoreCase(Build.DEVICE)
                || ("Z00A_1").equalsIgnoreCase(Build.DEVICE)
                || ("hwH60-L02").equalsIgnoreCase(Build.DEVICE)
                || ("hermes").equalsIgnoreCase(Build.DEVICE)
                || ("V4").equalsIgnoreCase(Build.DEVICE) && ("Meitu").equalsIgnoreCase(Build.MANUFACTURER)
                || ("m1metal").equalsIgnoreCase(Build.DEVICE) && ("Meizu").equalsIgnoreCase(Build.MANUFACTURER);
    }
}
