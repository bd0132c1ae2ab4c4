/*
 * Butterknife binding for FileInfoFrag: it assigns the three section layouts and five text views
 * from the fragment's inflated view, and unbind clears them all.
 */
package com.briratec.humanchain.modle.picture;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;

public class FileInfoFrag_ViewBinding implements Unbinder {
  private FileInfoFrag target;

  /**
   * Each lookup is required, so a missing id or a view of the wrong type throws at bind time and
   * names the field in the message.
   */
  public FileInfoFrag_ViewBinding(FileInfoFrag target, View source) {
    this.target = target;

    target.mLyBlock = Utils.findRequiredViewAsType(source, R.id.ly_block, "field 'mLyBlock'", LinearLayout.class);
    target.mLyAuthorInfo = Utils.findRequiredViewAsType(source, R.id.ly_editor_info, "field 'mLyAuthorInfo'", LinearLayout.class);
    target.mLyFileInfo = Utils.findRequiredViewAsType(source, R.id.ly_file_info, "field 'mLyFileInfo'", LinearLayout.class);
    target.mTvUploadTime = Utils.findRequiredViewAsType(source, R.id.tv_upload_time, "field 'mTvUploadTime'", TextView.class);
    target.mTvFileType = Utils.findRequiredViewAsType(source, R.id.tv_file_type, "field 'mTvFileType'", TextView.class);
    target.mTvFileSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'mTvFileSize'", TextView.class);
    target.mTvInfoOne = Utils.findRequiredViewAsType(source, R.id.tv_info_one, "field 'mTvInfoOne'", TextView.class);
    target.mTvInfoTwo = Utils.findRequiredViewAsType(source, R.id.tv_info_two, "field 'mTvInfoTwo'", TextView.class);
  }

  @Override
  public void unbind() {
    FileInfoFrag target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views after its view hierarchy is torn
    // down.
    target.mLyBlock = null;
    target.mLyAuthorInfo = null;
    target.mLyFileInfo = null;
    target.mTvUploadTime = null;
    target.mTvFileType = null;
    target.mTvFileSize = null;
    target.mTvInfoOne = null;
    target.mTvInfoTwo = null;
  }
}
