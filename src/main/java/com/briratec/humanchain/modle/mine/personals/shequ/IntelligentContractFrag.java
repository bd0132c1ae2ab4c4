/*
 * Lazy-loading fragment that shows a fixed layout built around a nested scroll view. When the view
 * is created it passes that scroll view to the base class's scroll listener helper. It loads
 * nothing lazily, and it reports the start and end of the page to the analytics agent on resume
 * and pause.
 */
package com.briratec.humanchain.modle.mine.personals.shequ;

import android.os.Bundle;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseLazyFragment;

/*
    智能合约
 */
public class IntelligentContractFrag extends RxBaseLazyFragment {
    @BindView(R.id.my_scrollview)
    NestedScrollView mScrollView;

    public static IntelligentContractFrag newInstance() {
        return new IntelligentContractFrag();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.frag_intelligent_contract;
    }

    @Override
    public void finishCreateView(Bundle state) {
        isAddScrollViewLis(mScrollView);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // This page name must match the one in onPageEnd so the agent can pair the start with the
        // end.
        MobclickAgent.onPageStart("IntelligentContractFrag");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("IntelligentContractFrag");
    }
}
