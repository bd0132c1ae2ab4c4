/*
 * Binds MaterialBean items to category_product_item rows, filling in the title, a circle-cropped
 * cover, the description, price, the counts and a collect icon. A caller can queue a collect
 * action for one audio id with setCollectionAction. The next bind of that item shows the icon for
 * that action and plays the animation for Collect, then clears the queued id, so later binds fall
 * back to the item's own isCollect flag.
 */
package com.briratec.humanchain.modle.fm;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.config.Action;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.utils.AnimUtil;
import com.briratec.humanchain.widget.GlideCircleTransform;

public class FMRecommentAdp extends BaseQuickAdapter<MaterialBean, BaseViewHolder> {

    /**
     * Audio id of the queued action; empty or null means nothing is queued.
     */
    private String mAudioId = "";

    private Action mAction;

    public FMRecommentAdp() {
        super(R.layout.category_product_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, MaterialBean item) {

        TextView mTvTitle = holder.getView(R.id.tv_title);
        ImageView mImgPic = holder.getView(R.id.img_pic);
        mTvTitle.setText(item.getTitle());

        ((RequestBuilder) ((RequestBuilder) Glide.with(mContext).load(item.getCover_image_src()).transform(new GlideCircleTransform(mContext, 5))).
                diskCacheStrategy(DiskCacheStrategy.ALL)). into(mImgPic);
        TextView textView = holder.getView(R.id.tv_price);
        holder.setText(R.id.tv_desc, item.getIntroduction());

        // The free label is used for "0", "0.0", "0.00", an empty or null money value, or isFree
        // 1. Anything else is shown with a "¥" prefix, e.g. "9.9" becomes "¥9.9".
        if ("0".equals(item.getMoney()) || "0.0".equals(item.getMoney())
                || "0.00".equals(item.getMoney()) || TextUtils.isEmpty(item.getMoney())
                || item.getIsFree()==1){
            textView.setText("免费");
        }else {
            textView.setText("¥" + item.getMoney());

        }
        holder.setText(R.id.tv_comment_count, item.getComments_count() + "");
        holder.setText(R.id.tv_liulan_count, item.getPaly_count() + "");
        holder.setText(R.id.tv_collect_count, item.getCollect_count() + "");


        RelativeLayout ly_item=holder.getView(R.id.ly_item);

        ImageView imgUnColloect = holder.getView(R.id.img_un_colloect);
        ImageView imgAddColloect = holder.getView(R.id.img_add_colloect);
        String audioId = String.valueOf(item.getAudio_id());
        // The queued action applies only when this row's audio id matches and the action is not
        // None.
        if (!TextUtils.isEmpty(mAudioId) && mAudioId.equals(audioId) && mAction != Action.None) {
            if (mAction == Action.Collect) {
                imgUnColloect.setVisibility(View.VISIBLE);
                imgAddColloect.setVisibility(View.GONE);
                AnimUtil.addCollectAnim(imgUnColloect);
            } else {
                imgUnColloect.setVisibility(View.GONE);
                imgAddColloect.setVisibility(View.VISIBLE);
            }
            // Clearing to null ends the queued action after one bind, because TextUtils.isEmpty
            // treats null as empty.
            mAudioId = null;
        } else {
            // With nothing queued, the icon follows the stored flag: 1 shows the collected icon,
            // and any other value shows the add icon.
            if (item.getIsCollect() == 1) {
                imgUnColloect.setVisibility(View.VISIBLE);
                imgAddColloect.setVisibility(View.GONE);
            } else {
                imgUnColloect.setVisibility(View.GONE);
                imgAddColloect.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only stores the action and does not refresh any row, so it takes effect the next time the
     * matching item is bound.
     */
    public void setCollectionAction(String audio_id, Action action) {
        mAudioId = audio_id;
        mAction = action;
    }
}
