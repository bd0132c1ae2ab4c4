/*
 * Binds each purchased item to a mu_buy_item row: title, author, license tag, cover image through
 * Glide, a download progress ring and one action control chosen from the item's state. Taps on the
 * play, download, article and open controls are forwarded with the row's item to listeners that
 * MyBuyAct sets. The progress shown is the larger of the item's own value and one adapter-wide
 * value set through setProgress.
 */
package com.briratec.humanchain.modle.mine.personals.mybuy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.MineBuyBean;
import com.briratec.humanchain.widget.CircleProgress;
import com.briratec.humanchain.widget.EndLoadMoreView;
import com.briratec.humanchain.widget.NewRoundImageView;

public class MyBuyAdapter extends BaseQuickAdapter<MineBuyBean, BaseViewHolder> {
    /**
     * Progress shared by all rows; MyBuyAct resets it to 0 when a download starts, and convert
     * shows it wherever it exceeds a row's own progress.
     */
    int mProgressBar=0;

    public void setProgress(int progress) {
        mProgressBar=progress;
    }

    public MyBuyAdapter() {
        super(R.layout.mu_buy_item);
        // EndLoadMoreView is the footer the base adapter shows while loading more.
        setLoadMoreView(new EndLoadMoreView());

    }

    @Override
    protected void convert(BaseViewHolder helper, final MineBuyBean item) {
        helper.setText(R.id.tv_title, item.getProductname());
        helper.setText(R.id.tv_authorname, item.getUsername());
        TextView tv_type = helper.getView(R.id.tv_type);
        NewRoundImageView impPic = helper.getView(R.id.img_pic);
        ImageView ic_play = helper.getView(R.id.ic_play);
        ImageView ic_download = helper.getView(R.id.ic_download);
        ImageView ic_blog = helper.getView(R.id.ic_blog);
        TextView tv_open = helper.getView(R.id.tv_open);
        CircleProgress loadProgressBar = helper.getView(R.id.loadProgressBar);

        // Covers are cached on disk in both source and transformed form.
        Glide.with(mContext).load(item.getCover_image_src())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(impPic);

        // The ring shows the larger of item progress and mProgressBar: an item at 30 with
        // mProgressBar 50 shows 50, an item at 70 shows 70.
        loadProgressBar.setCurrentProgress(item.getProgress());
        int currentProgress = loadProgressBar.getCurrentProgress();
        if (mProgressBar>currentProgress){
            loadProgressBar.setCurrentProgress(mProgressBar);
        }

        // The license tag is hidden when it equals "价格" and shows the license text otherwise.
        if("价格".equals(item.getLicense())){
            tv_type.setVisibility(View.GONE);
        }else{
            tv_type.setVisibility(View.VISIBLE);

            tv_type.setText(item.getLicense());
        }

        // A downloaded item shows only the open button whatever its category; otherwise the
        // category picks the control, and 99, set by MyBuyAct when a download starts, shows the
        // progress ring.
        if (item.isDownload()){
            ic_play.setVisibility(View.GONE);
            ic_download.setVisibility(View.GONE);
            ic_blog.setVisibility(View.GONE);
            loadProgressBar.setVisibility(View.GONE);
            tv_open.setVisibility(View.VISIBLE);

        }else if (item.getCategory()==4){//声音
            ic_play.setVisibility(View.VISIBLE);
            ic_download.setVisibility(View.GONE);
            ic_blog.setVisibility(View.GONE);
            loadProgressBar.setVisibility(View.GONE);
            tv_open.setVisibility(View.GONE);
        }else if (item.getCategory()==9997){//文章
            ic_play.setVisibility(View.GONE);
            ic_download.setVisibility(View.GONE);
            ic_blog.setVisibility(View.VISIBLE);
            loadProgressBar.setVisibility(View.GONE);
            tv_open.setVisibility(View.GONE);
        }else if (item.getCategory()==9999||item.getCategory()==9998){
            ic_play.setVisibility(View.GONE);
            ic_download.setVisibility(View.GONE);
            ic_blog.setVisibility(View.GONE);
            tv_open.setVisibility(View.GONE);
        }else{
            if (item.getCategory()==99){
                ic_play.setVisibility(View.GONE);
                ic_download.setVisibility(View.GONE);
                ic_blog.setVisibility(View.GONE);
                loadProgressBar.setVisibility(View.VISIBLE);
                tv_open.setVisibility(View.GONE);
            }else{
                ic_play.setVisibility(View.GONE);
                ic_download.setVisibility(View.VISIBLE);
                ic_blog.setVisibility(View.GONE);
                loadProgressBar.setVisibility(View.GONE);
                tv_open.setVisibility(View.GONE);
            }

        }

        // Listeners are set again on each bind so they capture the item now shown in this recycled
        // row; with no listener set, a tap does nothing.
        tv_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOpenListener != null) {
                    onOpenListener.onOpenClick(item);
                }
            }
        });
        ic_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPlayListener != null) {
                    onPlayListener.onPlayClick(item);
                }
            }
        });

        ic_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDownloadListener!=null){
                    onDownloadListener.onDownloadClick(item);
                }
            }
        });

        ic_blog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBlogListener!=null){
                    onBlogListener.onBlogClick(item);
                }
            }
        });

    }

    private OnOpenListener onOpenListener;

    /**
     * The listener types are abstract classes with one method each, so callers subclass them
     * anonymously rather than with lambdas.
     */
    public abstract static class OnOpenListener {
        public abstract void onOpenClick(MineBuyBean item);
    }

    public void setOnOpenListener(OnOpenListener onOpenListener) {
        this.onOpenListener = onOpenListener;
    }

    private OnDownloadListener onDownloadListener;
    public abstract static class OnDownloadListener {
        public abstract void onDownloadClick(MineBuyBean item);
    }
    public void setOnDownloadListener(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
    }

    private OnBlogListener onBlogListener;
    public abstract static class OnBlogListener {
        public abstract void onBlogClick(MineBuyBean item);
    }
    public void setOnBlogListener(OnBlogListener onBlogListener) {
        this.onBlogListener = onBlogListener;
    }

    private OnPlayListener onPlayListener;

    public abstract static class OnPlayListener {
        public abstract void onPlayClick(MineBuyBean item);
    }

    public void setOnPlayListener(OnPlayListener onPlayListener) {
        this.onPlayListener = onPlayListener;
    }


}
