/*
 * Binds the views of a RelatvProductAdapter.ViewHolder from one row view, and later clears those
 * bindings. The constructor fills nine holder fields with optional lookups, so a row whose layout
 * lacks one of the ids gets null in that field instead of an exception. unbind sets the same nine
 * fields back to null and may run only once per binding object.
 */
package com.briratec.humanchain.modle.knowledge.details;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.widget.NewRoundImageView;

public class RelatvProductAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind; null marks this binding as already cleared.
     */
    private RelatvProductAdapter.ViewHolder target;

    public RelatvProductAdapter$ViewHolder_ViewBinding(RelatvProductAdapter.ViewHolder target, View source) {
        this.target = target;

        // An optional lookup returns null when the id is missing, which is why the holder fields
        // are declared @Nullable.
        target.mTvAuthorName = Utils.findOptionalViewAsType(source, R.id.tv_author_name, "field 'mTvAuthorName'", TextView.class);
        target.mTvAllNum = Utils.findOptionalViewAsType(source, R.id.tv_all_num, "field 'mTvAllNum'", TextView.class);
        target.mTvDesc = Utils.findOptionalViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        target.mTvLiuLanCount = Utils.findOptionalViewAsType(source, R.id.tv_liulan_count, "field 'mTvLiuLanCount'", TextView.class);
        target.mTvTime = Utils.findOptionalViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvTitle = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mImgPic = Utils.findOptionalViewAsType(source, R.id.img_pic, "field 'mImgPic'", NewRoundImageView.class);
        target.mTvCommentCount = Utils.findOptionalViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
        target.mLyItem = Utils.findOptionalViewAsType(source, R.id.ly_item, "field 'mLyItem'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        RelatvProductAdapter.ViewHolder target = this.target;
        // A second unbind call ends here with an IllegalStateException, because the first call
        // already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvAuthorName = null;
        target.mTvAllNum = null;
        target.mTvDesc = null;
        target.mTvLiuLanCount = null;
        target.mTvTime = null;
        target.mTvTitle = null;
        target.mImgPic = null;
        target.mTvCommentCount = null;
        target.mLyItem = null;
    }
}
