/*
 * Binds MyTeamBean rows into my_team_item cells for a list with load-more support, and forwards
 * row taps to one optional listener.
 */
package com.briratec.humanchain.modle.mine.vip;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entitys.MyTeamBean;
import com.briratec.humanchain.utils.GlideCircleTransforms;
import com.briratec.humanchain.widget.EndLoadMoreView;

public class MyTeamAdp extends BaseQuickAdapter<MyTeamBean,BaseViewHolder>  {
    private OnItemClickListener onItemClickListener;
    public MyTeamAdp() {
        super(R.layout.my_team_item);
        setLoadMoreView(new EndLoadMoreView());
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTeamBean item) {
        ImageView mImgHead = helper.getView(R.id.img_head);
        Glide.with(mContext)
                .load(item.getAuthor_image_src())
                .transform(new GlideCircleTransforms(mContext))
                .placeholder(R.mipmap.ic_no_login_head)
                .into(mImgHead);

        helper.setText(R.id.tv_user_name, item.getAuthor_name());
        TextView txtTime = helper.getView(R.id.tv_time);
        helper.setText(R.id.tv_money, "¥" + item.getUser_total_history_money());
        // Only the exact string "one" gives the first-level label; any other type, including null,
        // is labelled second-level.
        if ("one".equals(item.getType())){
            txtTime.setText("一级团队");
        }else {
            txtTime.setText("二级团队");
        }

        RelativeLayout lyItem = helper.getView(R.id.ly_item);
        // The listener field is read at tap time, so one set after binding still applies; with
        // none set, a tap does nothing.
        lyItem.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClickClick(item);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * An abstract class rather than an interface, so callers subclass it instead of passing a
     * lambda.
     */
    public static abstract class OnItemClickListener {
        public abstract void onItemClickClick(MyTeamBean bean);
    }
}
