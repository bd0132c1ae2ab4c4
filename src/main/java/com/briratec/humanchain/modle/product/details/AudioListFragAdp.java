/*
 * Binds audio items to list rows: title, price, date, duration, download controls and a playing or
 * listened look. Each bind derives the row from the item's purchase, free, download and progress
 * fields, plus a list of listened ids read from preferences. Taps on the download icon and on the
 * price are passed to listeners set from outside.
 */
package com.briratec.humanchain.modle.product.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.utils.ColorUtil;
import com.briratec.humanchain.utils.Formatter;
import com.briratec.humanchain.utils.PreferencesUtils;
import com.briratec.humanchain.widget.CircleProgress;
import com.briratec.humanchain.widget.EndLoadMoreView;

import java.util.List;

public class AudioListFragAdp extends BaseQuickAdapter<MaterialBean, BaseViewHolder> {
    /**
     * Both listeners are optional; clicks are ignored while they are unset.
     */
    private OnBuyListener onBuyListener;
    private OnDownloadListener onDownloadListener;

    public AudioListFragAdp() {
        super(R.layout.product_audio_list_item);
        // EndLoadMoreView serves as the load-more footer shown after the last row.
        setLoadMoreView(new EndLoadMoreView());
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MaterialBean item) {
        final ImageView playIcon = helper.getView(R.id.ic_play_img);
        final TextView mTvTitle = helper.getView(R.id.title);
        final TextView mTvDate = helper.getView(R.id.date);
        final TextView mTvPlayTime = helper.getView(R.id.play_time);
        final TextView mTvPrice = helper.getView(R.id.tv_price);
        final ImageView mImgDown = helper.getView(R.id.btn_down);
        final ImageView mImgDowned = helper.getView(R.id.btn_downed);
        LinearLayout mLyItem = helper.getView(R.id.ly_item);
        RelativeLayout mLyClick = helper.getView(R.id.ly_click);
        CircleProgress mProgress = helper.getView(R.id.loadProgressBar);
        mTvTitle.setText(item.getTitle());
        // Price is shown as the ¥ sign followed by the money value.
        mTvPrice.setText("\u00A5" + item.getMoney());

        // The bar never moves backward. With lastProgress 60, a progress of 40 still shows 60,
        // while a progress of 70 shows 70 and raises lastProgress to 70.
        if ((item.getProgress() < item.getLastProgress())) {
            mProgress.setCurrentProgress(item.getLastProgress());
        } else {
            mProgress.setCurrentProgress(item.getProgress());
            item.setLastProgress(item.getProgress());
        }
        if (item.getIsPurchased() == 1 || item.getIsFree() == 1) {
            mTvPrice.setVisibility(View.GONE);
            // downloadState 0, 1 and 2 each show exactly one of the down icon, the done icon or
            // the progress ring; any other value changes none of the three.
            switch (item.getDownloadState()) {
                case 0:// 未下载
                    mImgDown.setVisibility(View.VISIBLE);
                    mImgDowned.setVisibility(View.GONE);
                    mProgress.setVisibility(View.GONE);
                    break;
                case 1:// 下载完成
                    mImgDown.setVisibility(View.GONE);
                    mImgDowned.setVisibility(View.VISIBLE);
                    mProgress.setVisibility(View.GONE);
                    break;
                case 2:// 下载中
                    mImgDown.setVisibility(View.GONE);
                    mImgDowned.setVisibility(View.GONE);
                    mProgress.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            // Items still to buy show the price, which takes the buy tap, and hide both download
            // icons. The ring's visibility is not set in this branch.
            mTvPrice.setVisibility(View.VISIBLE);
            mImgDown.setVisibility(View.GONE);
            mImgDowned.setVisibility(View.GONE);
        }
        // Ids of listened audio, read again on every bind.
        List<Integer> datas = PreferencesUtils.getMapData("fmHistoryId", Integer.class);
        // The playing item always gets main_blue and the playing icon. Other items get color_66 if
        // their id is in the list, and color_00 if it is not or if no list is stored.
        if (datas != null) {
            if (datas.contains(item.getAudio_id())) {
                // 收听过
                if (item.isIscheck()) {// 当前播放
                    playIcon.setImageResource(R.mipmap.ic_erji_playing);
                    mTvTitle.setTextColor(ColorUtil.getMyColor(mContext, R.color.main_blue));
                } else {
                    playIcon.setImageResource(R.mipmap.ic_erji_normal);
                    mTvTitle.setTextColor(ColorUtil.getMyColor(mContext, R.color.color_66));
                }
            } else {
                // 未收听
                if (item.isIscheck()) {
                    playIcon.setImageResource(R.mipmap.ic_erji_playing);
                    mTvTitle.setTextColor(ColorUtil.getMyColor(mContext, R.color.main_blue));
                } else {
                    playIcon.setImageResource(R.mipmap.ic_erji_normal);
                    mTvTitle.setTextColor(ColorUtil.getMyColor(mContext, R.color.color_00));
                }
            }
        } else {
            if (item.isIscheck()) {
                playIcon.setImageResource(R.mipmap.ic_erji_playing);
                mTvTitle.setTextColor(ColorUtil.getMyColor(mContext, R.color.main_blue));
            } else {
                playIcon.setImageResource(R.mipmap.ic_erji_normal);
                mTvTitle.setTextColor(ColorUtil.getMyColor(mContext, R.color.color_00));
            }
        }
        mTvDate.setText(item.getUpdated_at());
        // The duration is multiplied by 1000 before formatting, so 90 becomes 90000.
        mTvPlayTime.setText(Formatter.formatTime(item.getAudio_duration() * 1000));

        // The position is captured when the row is bound, so a click reports the position at that
        // time even if the list shifts before the tap.
        final int layoutPosition = helper.getLayoutPosition();
        mImgDown.setOnClickListener(view -> {
            if (onDownloadListener != null) {
                onDownloadListener.onDownloadClick(layoutPosition, item);
            }
        });
        mTvPrice.setOnClickListener(view -> {
            if (onBuyListener != null) {
                onBuyListener.onBuyClick(item);
            }
        });

    }

    public void setOnBuyListener(OnBuyListener onBuyListener) {
        this.onBuyListener = onBuyListener;
    }

    public void setOnDownloadListener(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
    }

    /**
     * Listeners are abstract classes rather than interfaces, so they cannot be given as lambdas
     * and must be subclassed.
     */
    public static abstract class OnBuyListener {
        public abstract void onBuyClick(MaterialBean item);
    }

    public static abstract class OnDownloadListener {
        public abstract void onDownloadClick(int position, MaterialBean item);
    }
}
