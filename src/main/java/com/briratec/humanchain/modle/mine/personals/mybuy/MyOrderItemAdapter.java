/*
 * Renders a flat list of purchased items, one MineBuyBean per row, using the same item layout and
 * action controls as the grouped order list. Whether the action controls appear depends on an
 * order status fixed for the whole adapter at construction, not read from each item. convert fills
 * the texts and cover image, then picks one control from the category. Clicks go to optional
 * listeners set through the setters, and a null listener makes the click do nothing.
 */
package com.briratec.humanchain.modle.mine.personals.mybuy;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.MineBuyBean;
import com.briratec.humanchain.widget.EndLoadMoreView;
import com.briratec.humanchain.widget.NewRoundImageView;

import java.util.List;

public class MyOrderItemAdapter extends BaseQuickAdapter<MineBuyBean, BaseViewHolder> {
    /**
     * The value is fixed per adapter and only 1 is tested. The no-argument constructor leaves it
     * at 0, which takes the other-status branch.
     */
    private int mOrderStatus; //1为待付款

    /**
     * Unlike the two-argument constructor, this one sets no load-more view and leaves mOrderStatus
     * at 0.
     */
    public MyOrderItemAdapter() {
        super(R.layout.my_order_item_item);
    }

    public MyOrderItemAdapter(List<MineBuyBean> list, int orderStatus) {
        super(R.layout.my_order_item_item, list);
        mOrderStatus = orderStatus;
        setLoadMoreView(new EndLoadMoreView());
    }

    @Override
    protected void convert(BaseViewHolder helper, MineBuyBean item) {
        helper.setText(R.id.tv_title, item.getProductname());
        helper.setText(R.id.tv_authorname, "作者：" + item.getUsername());
        NewRoundImageView loadImgIcon = (NewRoundImageView) helper.getView(R.id.img_pic);
        Glide.with(mContext).load(item.getCover_image_src()).into(loadImgIcon);
        TextView tvType = (TextView) helper.getView(R.id.tv_type);
        helper.setText(R.id.tv_price, "价格：¥" + item.getPrict());
        tvType.setText(item.getLicense());
        // A null, empty or exactly "0.00" price hides tv_type with GONE, so its space collapses.
        // MyOrderAdapter uses INVISIBLE instead and also hides the label for category 4.
        if (TextUtils.isEmpty(item.getPrict()) || "0.00".equals(item.getPrict())) {//价格为空或者0.00不显示
            tvType.setVisibility(View.GONE);
        } else {
            tvType.setVisibility(View.VISIBLE);
        }

        ImageView icPlay = helper.getView(R.id.ic_play);
        ImageView icDownload = helper.getView(R.id.ic_download);
        ImageView ic_blog = helper.getView(R.id.ic_blog);
        TextView tv_open = helper.getView(R.id.tv_open);
        // Here the progress control is a plain ProgressBar. This adapter changes only its
        // visibility, never its value.
        ProgressBar pro = helper.getView(R.id.loadProgressBar);
        // With status 1, every row hides the play, download, blog and open controls regardless of
        // category.
        if (mOrderStatus == 1) {//待付款
            icPlay.setVisibility(View.GONE);
            icDownload.setVisibility(View.GONE);
            ic_blog.setVisibility(View.GONE);
            tv_open.setVisibility(View.GONE);
        } else {//其它状态
            // The category picks the control: 4 shows play, 9997 shows blog, 9999 and 9998 show
            // none, 0 shows open, 99 shows only the progress bar, and anything else shows
            // download. MyOrderAdapter shows tv_open when isDownload is true, whereas this adapter
            // shows it for category 0.
            if (item.getCategory() == 4) {
                icPlay.setVisibility(View.VISIBLE);
                icDownload.setVisibility(View.GONE);
                ic_blog.setVisibility(View.GONE);
                pro.setVisibility(View.GONE);
                tv_open.setVisibility(View.GONE);
            } else if (item.getCategory() == 9997) {
                icPlay.setVisibility(View.GONE);
                icDownload.setVisibility(View.GONE);
                ic_blog.setVisibility(View.VISIBLE);
                pro.setVisibility(View.GONE);
                tv_open.setVisibility(View.GONE);
            } else if (item.getCategory() == 9999 ||
                    item.getCategory() == 9998
            ) {
                icPlay.setVisibility(View.GONE);
                icDownload.setVisibility(View.GONE);
                ic_blog.setVisibility(View.GONE);
                tv_open.setVisibility(View.GONE);
            } else {

                if (item.getCategory() == 0) {
                    icPlay.setVisibility(View.GONE);
                    icDownload.setVisibility(View.GONE);
                    ic_blog.setVisibility(View.GONE);
                    pro.setVisibility(View.GONE);
                    tv_open.setVisibility(View.VISIBLE);
                } else {
                    if (item.getCategory() == 99) {
                        icPlay.setVisibility(View.GONE);
                        icDownload.setVisibility(View.GONE);
                        ic_blog.setVisibility(View.GONE);
                        pro.setVisibility(View.VISIBLE);
                        tv_open.setVisibility(View.GONE);
                    } else {
                        icPlay.setVisibility(View.GONE);
                        icDownload.setVisibility(View.VISIBLE);
                        ic_blog.setVisibility(View.GONE);
                        pro.setVisibility(View.GONE);
                        tv_open.setVisibility(View.GONE);
                    }
                }
            }
        }

        // Each handler captures this row's item and reads the listener field when clicked. A
        // listener set after binding therefore still takes effect.
        tv_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//打开按钮
                if (onOpenListener != null) {
                    onOpenListener.onOpenClick(item);
                }
            }
        });

        icPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//播放按钮
                if (onPlayListener != null) {
                    onPlayListener.onPlayClick(item);
                }
            }
        });
        icDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//下载按钮
                if (onDownloadListener != null) {
                    onDownloadListener.onDownloadClick(item);
                }
            }
        });
        ic_blog.setOnClickListener(new View.OnClickListener() {//链接按钮
            @Override
            public void onClick(View view) {
                if (onBlogListener != null) {
                    onBlogListener.onBlogClick(item);
                }
            }
        });
    }

    /**
     * These listeners have the same shapes as MyOrderAdapter's but are typed to MineBuyBean, so
     * the two sets cannot be swapped for one another.
     */
    public abstract static class OnOpenListener {
        public abstract void onOpenClick(MineBuyBean item);
    }

    public void setOnOpenListener(OnOpenListener listener) {
        onOpenListener = listener;
    }

    private OnOpenListener onOpenListener;

    public abstract static class OnPlayListener {
        public abstract void onPlayClick(MineBuyBean item);
    }

    public abstract static class OnDownloadListener {
        public abstract void onDownloadClick(MineBuyBean item);
    }

    public void setOnDownloadListener(OnDownloadListener listener) {
        onDownloadListener = listener;
    }

    private OnDownloadListener onDownloadListener;

    public void setOnBlogListener(OnBlogListener listener) {
        onBlogListener = listener;
    }

    private OnBlogListener onBlogListener;

    public void setOnPlayListener(OnPlayListener listener) {
        onPlayListener = listener;
    }

    public abstract static class OnBlogListener {
        public abstract void onBlogClick(MineBuyBean item);
    }

    private OnPlayListener onPlayListener;
}
