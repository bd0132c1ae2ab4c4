/*
 * Wires SearchAct's @BindView fields and its @OnClick handler to the inflated views, following
 * ButterKnife's binding pattern. The constructor looks up each id with findRequiredView, which
 * throws if the view is missing, casts it to the field's type and stores it on the target. The
 * four clickable views are also kept here, so that unbind can detach their listeners. Every click
 * passes through a DebouncingOnClickListener, which filters out near-simultaneous repeat clicks,
 * and ends in SearchAct.onClick, where the view id picks the action. unbind nulls every field and
 * listener; a second call throws.
 */
package com.briratec.humanchain.modle.searchs;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;
import com.briratec.humanchain.widget.FlowTagLayout;
import com.briratec.humanchain.widget.MyViewPager;

public class SearchAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private SearchAct target;

  private View btnCancleView;

  private View btnClearEditView;

  private View btnChangeView;

  private View btnDeleteView;

  public SearchAct_ViewBinding(SearchAct target) {
    // Binds against the activity's decor view, so every id has to exist somewhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  public SearchAct_ViewBinding(final SearchAct target, View source) {
    // The base binding handles the base class's views first.
    super(target, source);

    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'mBtnCancle' and method 'onClick'");
    target.mBtnCancle = Utils.castView(view, R.id.btn_cancle, "field 'mBtnCancle'", TextView.class);
    btnCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", SlidingTabLayout.class);
    target.mLyData = Utils.findRequiredViewAsType(source, R.id.ly_data, "field 'mLyData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_clear_edit, "field 'mImgClearEdit' and method 'onClick'");
    target.mImgClearEdit = Utils.castView(view, R.id.btn_clear_edit, "field 'mImgClearEdit'", ImageView.class);
    btnClearEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'mBtnChange' and method 'onClick'");
    target.mBtnChange = Utils.castView(view, R.id.btn_change, "field 'mBtnChange'", ImageView.class);
    btnChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLyHistory = Utils.findRequiredViewAsType(source, R.id.ly_history, "field 'mLyHistory'", LinearLayout.class);
    target.mFlowTaglayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mFlowTaglayout'", FlowTagLayout.class);
    target.mLyHis = Utils.findRequiredViewAsType(source, R.id.ly_flow_his, "field 'mLyHis'", LinearLayout.class);
    target.mLySearchView = Utils.findRequiredViewAsType(source, R.id.ly_search_view, "field 'mLySearchView'", LinearLayout.class);
    target.mHotFlowLayout = Utils.findRequiredViewAsType(source, R.id.hot_flow_layout, "field 'mHotFlowLayout'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.my_viewpager, "field 'mViewPager'", MyViewPager.class);
    // btn_delete has no field on SearchAct; it is looked up only so the click handler can be
    // attached.
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onClick'");
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchAct target = this.target;
    // The target reference is cleared on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mBtnCancle = null;
    target.mEtContent = null;
    target.mTablayout = null;
    target.mLyData = null;
    target.mImgClearEdit = null;
    target.mBtnChange = null;
    target.mLyHistory = null;
    target.mFlowTaglayout = null;
    target.mLyHis = null;
    target.mLySearchView = null;
    target.mHotFlowLayout = null;
    target.mViewPager = null;

    btnCancleView.setOnClickListener(null);
    btnCancleView = null;
    btnClearEditView.setOnClickListener(null);
    btnClearEditView = null;
    btnChangeView.setOnClickListener(null);
    btnChangeView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;

    // The base class's bindings are released last, after this class's own fields.
    super.unbind();
  }
}
