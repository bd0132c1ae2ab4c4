/*
 * Binds FmIntroductionFrag's six view fields: the constructor looks up each id in the source view
 * and assigns it to the target, and findRequiredViewAsType throws if an id is missing or has the
 * wrong type. unbind nulls those fields and releases the target, and it may run only once per
 * binding.
 */
package com.briratec.humanchain.modle.fm;

import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;

public class FmIntroductionFrag_ViewBinding implements Unbinder {
  private FmIntroductionFrag target;

  public FmIntroductionFrag_ViewBinding(FmIntroductionFrag target, View source) {
    this.target = target;

    target.mTvUploadTime = Utils.findRequiredViewAsType(source, R.id.tv_upload_time, "field 'mTvUploadTime'", TextView.class);
    target.mTvFileType = Utils.findRequiredViewAsType(source, R.id.tv_file_type, "field 'mTvFileType'", TextView.class);
    target.mTvFileSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'mTvFileSize'", TextView.class);
    target.mTvInfoOne = Utils.findRequiredViewAsType(source, R.id.tv_info_one, "field 'mTvInfoOne'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.my_webview, "field 'mWebView'", WebView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.my_scrollview, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    FmIntroductionFrag target = this.target;
    // A second unbind call finds target already null and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind is caught by the check above.
    this.target = null;

    target.mTvUploadTime = null;
    target.mTvFileType = null;
    target.mTvFileSize = null;
    target.mTvInfoOne = null;
    target.mWebView = null;
    target.mScrollView = null;
  }
}
