/*
 * Renders an order list in which each order has a head row, body rows and a foot row, using the
 * three layouts passed to the superclass. convertHead shows the shop, order number, time and a
 * coloured status label, and convertFoot shows the total plus pay and cancel buttons only for
 * status 1. convert fills each purchased item and picks one action control from its status,
 * download state and category. Button clicks go to optional listener objects set through the
 * setters, and a null listener makes the click do nothing. setProgress holds one value shared by
 * every body row's progress circle.
 */
package com.briratec.humanchain.modle.mine.personals.mybuy;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.MyOrderBeans;
import com.briratec.humanchain.entity.MySectionBean;
import com.briratec.humanchain.utils.ColorUtil;
import com.briratec.humanchain.widget.BaseItemHeadAndFootAdapter;
import com.briratec.humanchain.widget.CircleProgress;
import com.briratec.humanchain.widget.EndLoadMoreView;
import com.briratec.humanchain.widget.NewRoundImageView;

public class MyOrderAdapter extends BaseItemHeadAndFootAdapter<MySectionBean, BaseViewHolder> {
    /**
     * This is an adapter-wide progress floor. convert shows it on any row whose own progress reads
     * lower, so at the default 0 each row keeps its own value.
     */
    int mProgressBar = 0;

    public MyOrderAdapter() {
        super(R.layout.my_order_item_item, R.layout.my_order_item_new, R.layout.my_order_item_footer);
        setLoadMoreView(new EndLoadMoreView());
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MySectionBean item) {
        // Head rows carry their order in the header field, while body rows use t.
        MyOrderBeans myOrderBeans = item.header;
        TextView tv_shop_name = helper.getView(R.id.tv_shop_name);
        tv_shop_name.setText(myOrderBeans.getShopname());
        helper.setText(R.id.order_num, "订单号 " + myOrderBeans.getReference());
        helper.setText(R.id.pay_time, myOrderBeans.getTime());
        TextView tv_order_status = helper.getView(R.id.tv_order_status);
        // Status 1 gets the orange colour. Status 2 and every other value share color_66 and
        // differ only in label, so an unknown status shows as cancelled.
        if (myOrderBeans.getStatus() == 1) {
            tv_order_status.setText("待付款");
            tv_order_status.setTextColor(ColorUtil.getMyColor(mContext, R.color.color_orange));
        } else if (myOrderBeans.getStatus() == 2) {
            tv_order_status.setText("已完成");
            tv_order_status.setTextColor(ColorUtil.getMyColor(mContext, R.color.color_66));
        } else {
            tv_order_status.setText("已取消");
            tv_order_status.setTextColor(ColorUtil.getMyColor(mContext, R.color.color_66));
        }

        tv_shop_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }

    @Override
    protected void convertFoot(BaseViewHolder helper, MySectionBean item) {
        // The foot row reads the order from header, as convertHead does.
        final MyOrderBeans items = item.header;
        helper.setText(R.id.tv_money, "合计：¥" + items.getMoney());

        TextView tv_pay = helper.getView(R.id.tv_pay);
        TextView tv_cancle = helper.getView(R.id.tv_cancle);

        /**
         * 状态 1：待付款  2：已完成   其它：已取消
         */
        if (items.getStatus() == 1) {
            // Visibility is set in every branch because rows are recycled. Leaving a branch out
            // would keep the buttons from a previously bound pending order.
            tv_pay.setVisibility(View.VISIBLE);
            tv_cancle.setVisibility(View.VISIBLE);
        } else if (items.getStatus() == 2) {
            tv_pay.setVisibility(View.GONE);
            tv_cancle.setVisibility(View.GONE);
        } else {
            tv_pay.setVisibility(View.GONE);
            tv_cancle.setVisibility(View.GONE);
        }

        // Handlers are attached again on each bind, so a recycled row's buttons act on the order
        // now shown. The listener field is read at click time, so a listener set after binding
        // still gets the click.
        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onPayClickListener != null) {
                    onPayClickListener.onPayClick(items);
                }
            }
        });
        // The position is read once at bind time and passed to onCancleClick unchanged. It
        // reflects the layout at that moment, not at the click.
        final int position = helper.getLayoutPosition(); //位置
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCancleClickListener != null) {
                    onCancleClickListener.onCancleClick(position, items);
                }
            }
        });

    }

    /**
     * Stores the shared value that convert compares against. It triggers no redraw, so rows show
     * it only when they are next bound.
     */
    public void setProgress(int progress) {
        mProgressBar = progress;
    }

    @Override
    protected void convert(BaseViewHolder helper, MySectionBean item) {
        // Body rows take their data from t, not header.
        final MyOrderBeans items = item.t;
        helper.setText(R.id.tv_title, items.getDownload_product_name());
        helper.setText(R.id.tv_authorname, "作者：" + items.getUsername());
        NewRoundImageView loadImgIcon = (NewRoundImageView) helper.getView(R.id.img_pic);
        Glide.with(mContext).load(items.getCover_image_src()).into(loadImgIcon);
        TextView tvType = (TextView) helper.getView(R.id.tv_type);
        helper.setText(R.id.tv_price, "价格：¥" + items.getPrict());
        tvType.setText(items.getLicense());

        // Category 4 always hides tv_type. Other categories hide it when the price is null, empty
        // or exactly "0.00", so "0" or "0.0" still show it. INVISIBLE keeps the label's space in
        // the layout.
        if (items.getCategory() == 4) {
            tvType.setVisibility(View.INVISIBLE);
        } else {
            if (TextUtils.isEmpty(items.getPrict()) || "0.00".equals(items.getPrict())) {//价格为空或者0.00不显示
                tvType.setVisibility(View.INVISIBLE);
            } else {
                tvType.setVisibility(View.VISIBLE);
            }
        }

        ImageView icPlay = helper.getView(R.id.ic_play);
        ImageView icDownload = helper.getView(R.id.ic_download);
        ImageView ic_blog = helper.getView(R.id.ic_blog);
        TextView tv_open = helper.getView(R.id.tv_open);
        CircleProgress pro = helper.getView(R.id.loadProgressBar);
        // The item's value is set first, then read back from the view for the comparison. For
        // example, item 30 with mProgressBar 60 shows 60, while item 80 stays at 80.
        pro.setCurrentProgress(items.getProgress());
        int mProgressCur = pro.getCurrentProgress();

        if (mProgressBar > mProgressCur) {
            pro.setCurrentProgress(mProgressBar);
        }

        // Status 1 hides the play, download, blog and open controls whatever the category.
        if (items.getStatus() == 1) {//待付款
            icPlay.setVisibility(View.GONE);
            icDownload.setVisibility(View.GONE);
            ic_blog.setVisibility(View.GONE);
            tv_open.setVisibility(View.GONE);
        } else {//其它状态
            // A finished download overrides the category and shows only tv_open.
            if (items.isDownload()) {//是否下载完成
                icPlay.setVisibility(View.GONE);
                icDownload.setVisibility(View.GONE);
                ic_blog.setVisibility(View.GONE);
                pro.setVisibility(View.GONE);
                tv_open.setVisibility(View.VISIBLE);
            } else {
                // For items not yet downloaded, the category picks the control: 4 shows play, 9997
                // shows the blog icon, 9999 and 9998 show none of the four, 99 shows only the
                // progress circle, and any other value shows download.
                if (items.getCategory() == 4) {
                    icPlay.setVisibility(View.VISIBLE);
                    icDownload.setVisibility(View.GONE);
                    ic_blog.setVisibility(View.GONE);
                    pro.setVisibility(View.GONE);
                    tv_open.setVisibility(View.GONE);
                } else if (items.getCategory() == 9997) {
                    icPlay.setVisibility(View.GONE);
                    icDownload.setVisibility(View.GONE);
                    ic_blog.setVisibility(View.VISIBLE);
                    pro.setVisibility(View.GONE);
                    tv_open.setVisibility(View.GONE);
                } else if (items.getCategory() == 9999 ||
                        items.getCategory() == 9998) {
                    icPlay.setVisibility(View.GONE);
                    icDownload.setVisibility(View.GONE);
                    ic_blog.setVisibility(View.GONE);
                    tv_open.setVisibility(View.GONE);
                } else {
                    if (items.getCategory() == 99) {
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
        // Each handler captures this row's item, so the listener receives the order shown when the
        // row was last bound.
        tv_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//打开按钮
                if (onOpenListener != null) {
                    onOpenListener.onOpenClick(items);
                }
            }
        });

        icPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//播放按钮
                if (onPlayListener != null) {
                    onPlayListener.onPlayClick(items);
                }
            }
        });
        icDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//下载按钮
                if (onDownloadListener != null) {
                    onDownloadListener.onDownloadClick(items);
                }
            }
        });
        ic_blog.setOnClickListener(new View.OnClickListener() {//链接按钮
            @Override
            public void onClick(View view) {
                if (onBlogListener != null) {
                    onBlogListener.onBlogClick(items);
                }
            }
        });
    }

    /**
     * The pay and cancel listeners serve foot rows, and the four listeners further down serve body
     * rows.
     */
    public void setOnPayClickListener(OnPayClickListener payClickListener) {
        onPayClickListener = payClickListener;
    }

    private OnPayClickListener onPayClickListener;

    public void setOnCancleClickListener(OnCancleClickListener onCancleClickListener) {
        this.onCancleClickListener = onCancleClickListener;
    }

    private OnCancleClickListener onCancleClickListener;

    /**
     * The listener types are abstract classes with a single abstract method, so callers must
     * subclass them; a lambda cannot be passed.
     */
    public abstract static class OnPayClickListener {
        public abstract void onPayClick(MyOrderBeans myOrderBeans);
    }

    public abstract static class OnCancleClickListener {
        /**
         * pos is the layout position captured when the foot row was bound.
         */
        public abstract void onCancleClick(int pos, MyOrderBeans myOrderBeans);
    }

    public void setOnOpenListener(OnOpenListener listener) {
        onOpenListener = listener;
    }

    private OnOpenListener onOpenListener;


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

    private OnPlayListener onPlayListener;

    public abstract static class OnOpenListener {
        public abstract void onOpenClick(MyOrderBeans myOrderBeans);
    }

    public abstract static class OnPlayListener {
        public abstract void onPlayClick(MyOrderBeans myOrderBeans);
    }

    public abstract static class OnDownloadListener {
        public abstract void onDownloadClick(MyOrderBeans myOrderBeans);
    }

    public abstract static class OnBlogListener {
        public abstract void onBlogClick(MyOrderBeans myOrderBeans);
    }
}
