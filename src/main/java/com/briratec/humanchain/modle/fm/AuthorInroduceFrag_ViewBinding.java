/*
 * Wires AuthorInroduceFrag's ten required views by id under the fragment's root view. It routes
 * clicks on the head image and the follow button to the fragment's single onClick, which tells the
 * two apart by view id. unbind() nulls every field and detaches both click listeners, and a second
 * call throws.
 */
package com.briratec.humanchain.modle.fm;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;

public class AuthorInroduceFrag_ViewBinding implements Unbinder {
  private AuthorInroduceFrag target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners after the
   * fragment's fields have been cleared.
   */
  private View imgHeadView;

  private View btnGuanzhuView;

  public AuthorInroduceFrag_ViewBinding(final AuthorInroduceFrag target, View source) {
    this.target = target;

    target.mLyBlock = Utils.findRequiredViewAsType(source, R.id.ly_block, "field 'mLyBlock'", LinearLayout.class);
    target.mLyAuthorInfo = Utils.findRequiredViewAsType(source, R.id.ly_editor_info, "field 'mLyAuthorInfo'", LinearLayout.class);
    target.mLyFileInfo = Utils.findRequiredViewAsType(source, R.id.ly_file_info, "field 'mLyFileInfo'", LinearLayout.class);
    View view;
    // A required lookup throws if the id is absent from the layout, and its message names both the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.img_editor_head, "field 'mImgHead' and method 'onClick'");
    target.mImgHead = Utils.castView(view, R.id.img_editor_head, "field 'mImgHead'", ImageView.class);
    imgHeadView = view;
    // DebouncingOnClickListener filters repeat clicks that come in quick succession, then passes
    // the clicked view on to the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_editor_name, "field 'mTvAuthorName'", TextView.class);
    target.mTvGuanzhuCount = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu_count, "field 'mTvGuanzhuCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_guanzhu, "field 'mLyBtnChanges' and method 'onClick'");
    target.mLyBtnChanges = Utils.castView(view, R.id.btn_guanzhu, "field 'mLyBtnChanges'", LinearLayout.class);
    btnGuanzhuView = view;
    // Same wiring as the head image, so both listeners end up in the one onClick method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvGuanzhuStatus = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu_status, "field 'mTvGuanzhuStatus'", TextView.class);
    target.mImgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'mImgStatus'", ImageView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_editor_desc, "field 'mTvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthorInroduceFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLyBlock = null;
    target.mLyAuthorInfo = null;
    target.mLyFileInfo = null;
    target.mImgHead = null;
    target.mTvAuthorName = null;
    target.mTvGuanzhuCount = null;
    target.mLyBtnChanges = null;
    target.mTvGuanzhuStatus = null;
    target.mImgStatus = null;
    target.mTvDesc = null;

    // Removing the listeners means the views no longer hold the fragment, which each anonymous
    // listener captures through target.
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    btnGuanzhuView.setOnClickListener(null);
    btnGuanzhuView = null;
  }
}
