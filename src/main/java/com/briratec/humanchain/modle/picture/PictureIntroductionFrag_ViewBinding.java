/*
 * Binds the views of PictureIntroductionFrag in ButterKnife's pattern. The constructor looks up
 * each of the fragment's thirteen bound fields by id in the given root view and assigns it to the
 * fragment. unbind sets those same fields back to null, and it can run only once per binding.
 */
package com.briratec.humanchain.modle.picture;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.widget.FlowTagLayout;

public class PictureIntroductionFrag_ViewBinding implements Unbinder {
    private PictureIntroductionFrag target;

    /**
     * findRequiredViewAsType throws if an id is missing from the layout or the view has a
     * different type. A layout change therefore fails here when the view is created.
     */
    public PictureIntroductionFrag_ViewBinding(PictureIntroductionFrag target, View source) {
        this.target = target;

        target.mLyAuthorView = Utils.findRequiredViewAsType(source, R.id.ly_author_view, "field 'mLyAuthorView'", LinearLayout.class);
        target.mAuthorHead = Utils.findRequiredViewAsType(source, R.id.img_author_head, "field 'mAuthorHead'", ImageView.class);
        target.mAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'mAuthorName'", TextView.class);
        target.mAuthorDesc = Utils.findRequiredViewAsType(source, R.id.tv_author_desc, "field 'mAuthorDesc'", TextView.class);
        target.mLyDesc = Utils.findRequiredViewAsType(source, R.id.ly_desc, "field 'mLyDesc'", LinearLayout.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.my_webview, "field 'mWebView'", WebView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.my_scrollview, "field 'mScrollView'", NestedScrollView.class);
        target.mLyRecommend = Utils.findRequiredViewAsType(source, R.id.ly_recommend, "field 'mLyRecommend'", LinearLayout.class);
        target.mRecommendRecycleView = Utils.findRequiredViewAsType(source, R.id.recyclevie_recomment, "field 'mRecommendRecycleView'", RecyclerView.class);
        target.mLyTag = Utils.findRequiredViewAsType(source, R.id.ly_tag, "field 'mLyTag'", LinearLayout.class);
        target.mFlowTaglayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mFlowTaglayout'", FlowTagLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.my_viewpager, "field 'mViewPager'", ViewPager.class);
        target.mLyPoints = Utils.findRequiredViewAsType(source, R.id.layout_banner_points, "field 'mLyPoints'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PictureIntroductionFrag target = this.target;
        // A second unbind call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are cleared, so the binding no longer
        // holds the fragment.
        this.target = null;

        target.mLyAuthorView = null;
        target.mAuthorHead = null;
        target.mAuthorName = null;
        target.mAuthorDesc = null;
        target.mLyDesc = null;
        target.mWebView = null;
        target.mScrollView = null;
        target.mLyRecommend = null;
        target.mRecommendRecycleView = null;
        target.mLyTag = null;
        target.mFlowTaglayout = null;
        target.mViewPager = null;
        target.mLyPoints = null;
    }
}
