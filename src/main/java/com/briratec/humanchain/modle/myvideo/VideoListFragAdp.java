/*
 * Binds each material row of a paged video list, showing its title, update date, duration, a price
 * label and a play marker, and hands download and price taps to listeners set from outside. The
 * base quick adapter calls convert once per visible row. That call writes a progress value back
 * into the bean so the next bind can use it, and it reads the saved play history from preferences
 * on every bind. Listeners can be set or replaced at any time, because each click looks up the
 * current field when it fires.
 */
package com.briratec.humanchain.modle.myvideo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.modle.product.details.AudioListFragAdp;
import com.briratec.humanchain.utils.ColorUtil;
import com.briratec.humanchain.utils.Formatter;
import com.briratec.humanchain.utils.PreferencesUtils;
import com.briratec.humanchain.widget.CircleProgress;
import com.briratec.humanchain.widget.EndLoadMoreView;

import java.util.List;

public class VideoListFragAdp extends BaseQuickAdapter<MaterialBean, BaseViewHolder> {

    private AudioListFragAdp.OnBuyListener onBuyListener;
    private AudioListFragAdp.OnDownloadListener onDownloadListener;

    /**
     * Inflates video_list_item for every row and sets EndLoadMoreView as the footer the base
     * adapter shows while paging.
     */
    public VideoListFragAdp() {
        super(R.layout.video_list_item);
        setLoadMoreView(new EndLoadMoreView());
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialBean item) {
        //根据播放状态加入正在播放图标
        ImageView mIcPlayimg = (ImageView) helper.getView(R.id.ic_play_img);
        TextView title = (TextView) helper.getView(R.id.title);
        TextView tv_date = (TextView) helper.getView(R.id.date);
        TextView playtime = (TextView) helper.getView(R.id.play_time);
        TextView mTvPrice = (TextView) helper.getView(R.id.tv_price);
        ImageView download = (ImageView) helper.getView(R.id.btn_down);//正在下载按钮
        ImageView download_done = (ImageView) helper.getView(R.id.btn_downed);
        LinearLayout mLyItem = (LinearLayout) helper.getView(R.id.ly_item);
        RelativeLayout mLyClick = helper.getView(R.id.ly_click);
        CircleProgress mPbLoadProgress = helper.getView(R.id.loadProgressBar);


        title.setText(item.getTitle());
        // A refresh can bring a lower progress than the one shown last. For example, with
        // lastProgress 40 and progress 0, the bar stays at 40. With progress 55, the bar shows 55
        // and 55 is stored as the new lastProgress.
        if (item.getProgress() < item.getLastProgress()) {
            //当前进度一般会大于上一次进度，小于的话属于刷新数据，只展示上一次进度即可
            mPbLoadProgress.setCurrentProgress(item.getLastProgress());
        } else {
            mPbLoadProgress.setCurrentProgress(item.getProgress());
            //存储当前进度，用于刷新数据时显示
            item.setLastProgress(item.getProgress());
        }
        // The progress bar and both download icons start hidden on every bind, so a recycled row
        // never shows a state left over from another item.
        mPbLoadProgress.setVisibility(View.GONE);//加载文件进度条
        download.setVisibility(View.GONE);
        download_done.setVisibility(View.GONE);
        // A logged-in VIP user sees "免费" on any VIP item. Otherwise the item is free if it is
        // purchased, flagged free, or its money string is exactly "0", "0.0" or "0.00". Any other
        // amount is shown with a yuan sign, for example "12.5" becomes "¥12.5".
        if (UserConfig.getInstance().getUserInfo() != null) {
            if (item.getIsVip() == 1 && UserConfig.getInstance().getUserInfo().getIsVip() == 1) {
                mTvPrice.setText("免费");
            } else {
                if (item.getIsPurchased() == 1 || item.getIsFree() == 1 || "0.0".equals(item.getMoney()) || "0.00".equals(item.getMoney()) || "0".equals(item.getMoney())) {
                    mTvPrice.setText("免费");
                } else {
                    mTvPrice.setText("¥" + item.getMoney());
                }
            }
        } else {
            if (item.getIsPurchased() == 1 || item.getIsFree() == 1 || "0.0".equals(item.getMoney()) || "0.00".equals(item.getMoney()) || "0".equals(item.getMoney())) {
                mTvPrice.setText("免费");
            } else {
                mTvPrice.setText("¥" + item.getMoney());
            }
        }

        // Play history is reloaded from preferences on every bind. A checked item always gets the
        // visible play icon and a blue title. An unchecked item whose audio id is in the history
        // gets color_66, and any other unchecked item gets color_00.
        List<Integer> fm_history_id = PreferencesUtils.getMapData("fmHistoryId", Integer.class);
        if (fm_history_id != null) {
            if (fm_history_id.contains(item.getAudio_id())) {
                if (item.isIscheck()) {
                    mIcPlayimg.setVisibility(View.VISIBLE);
                    title.setTextColor(ColorUtil.getMyColor(mContext, R.color.main_blue));
                } else {
                    // INVISIBLE rather than GONE keeps the icon's space, so titles stay aligned
                    // whether or not a row is playing.
                    mIcPlayimg.setVisibility(View.INVISIBLE);
                    title.setTextColor(ColorUtil.getMyColor(mContext, R.color.color_66));
                }
            } else {
                if (item.isIscheck()) {
                    mIcPlayimg.setVisibility(View.VISIBLE);
                    title.setTextColor(ColorUtil.getMyColor(mContext, R.color.main_blue));
                } else {
                    mIcPlayimg.setVisibility(View.INVISIBLE);
                    title.setTextColor(ColorUtil.getMyColor(mContext, R.color.color_00));
                }
            }
        } else {
            if (item.isIscheck()) {
                mIcPlayimg.setVisibility(View.VISIBLE);
                title.setTextColor(ColorUtil.getMyColor(mContext, R.color.main_blue));
            } else {
                mIcPlayimg.setVisibility(View.INVISIBLE);
                title.setTextColor(ColorUtil.getMyColor(mContext, R.color.color_00));
            }
        }

        tv_date.setText(item.getUpdated_at());
        // The duration is multiplied by 1000 before formatting, so 90 becomes 90000.
        playtime.setText(Formatter.formatTime(item.getAudio_duration() * 1000));
        // The position is captured when the row is bound, so a click reports the position the row
        // had at its last bind.
        int position = helper.getLayoutPosition();
        // If no download listener is set, the tap is ignored. The same holds for the price tap
        // below.
        download.setOnClickListener((View v) -> {
            if (onDownloadListener != null) {
                onDownloadListener.onDownloadClick(position, item);
            }
        });
        mTvPrice.setOnClickListener((View v) -> {
            if (onBuyListener != null) {
                onBuyListener.onBuyClick(item);
            }
        });
    }

    public abstract static class OnBuyListener {
        public abstract void onBuyClick(MaterialBean data);
    }

    /**
     * Takes the AudioListFragAdp listener type, so one buy handler can serve both the audio and
     * the video list.
     */
    public void setOnBuyListener(AudioListFragAdp.OnBuyListener onBuyListener) {
        this.onBuyListener = onBuyListener;
    }


    public abstract static class OnDownloadListener {
        public abstract void onDownloadClick(int position, MaterialBean data);
    }

    public void setOnDownloadListener(AudioListFragAdp.OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
    }
}
