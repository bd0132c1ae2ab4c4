/*
 * ButterKnife binding for the score row holder: it fills five text fields from the item view and
 * nulls them on unbind, which throws if called a second time.
 */
package com.briratec.humanchain.modle.mine.score;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;

public class ScoreRecordAdp$ViewHolder_ViewBinding implements Unbinder {
  private ScoreRecordAdp.ViewHolder target;

  @UiThread
  public ScoreRecordAdp$ViewHolder_ViewBinding(ScoreRecordAdp.ViewHolder target, View source) {
    this.target = target;

    // Optional lookups return null instead of throwing when an id is absent. This lets the same
    // holder class wrap header and footer views, which may lack these ids.
    target.mTvType = Utils.findOptionalViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvPoint = Utils.findOptionalViewAsType(source, R.id.tv_point, "field 'mTvPoint'", TextView.class);
    target.mTvTime = Utils.findOptionalViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvRemark = Utils.findOptionalViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mTvDetails = Utils.findOptionalViewAsType(source, R.id.tv_details, "field 'mTvDetails'", TextView.class);
  }

  @Override
  public void unbind() {
    ScoreRecordAdp.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvType = null;
    target.mTvPoint = null;
    target.mTvTime = null;
    target.mTvRemark = null;
    target.mTvDetails = null;
  }
}
