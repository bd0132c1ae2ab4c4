/*
 * Shows a list of audio materials, one audio_item row per MaterialBean, with the title, a
 * formatted play time and a play icon. Rows whose bean has its check flag set get the main blue
 * title and the playing icon, and all other rows get a black title and the normal icon. A tap on a
 * row's ly_item layout is passed, with the row position and the bean, to the listener set through
 * setOnItemListener.
 */
package com.briratec.humanchain.modle.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.utils.ColorUtil;
import com.briratec.humanchain.utils.Formatter;
import com.briratec.humanchain.widget.EndLoadMoreView;

public class AudioListAdapter extends BaseQuickAdapter<MaterialBean, BaseViewHolder> {

    int mDownloadState = 0;
    private boolean mIsDownload;

    public void setDownloadState(int downloadState) {
        this.mDownloadState = downloadState;
    }

    /**
     * Each row inflates audio_item, and EndLoadMoreView is the footer the base adapter shows while
     * loading more items.
     */
    public AudioListAdapter() {
        super(R.layout.audio_item);
        setLoadMoreView(new EndLoadMoreView());
    }


    private boolean mChecked;

    /**
     * Runs each time a row is bound or rebound, so everything the row shows must be set here from
     * the bean and not left from the recycled views.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, MaterialBean item) {

        ImageView playImg = baseViewHolder.getView(R.id.ic_play_img);
        TextView playTime = baseViewHolder.getView(R.id.play_time);
        TextView title = baseViewHolder.getView(R.id.title);
        title.setText(item.getTitle());
        RelativeLayout itemLayout = (RelativeLayout) baseViewHolder.getView(R.id.ly_item);

        // The duration is multiplied by 1000 before formatting, so a bean value of 90 reaches
        // Formatter.formatTime as 90000.
        playTime.setText(Formatter.formatTime(item.getAudio_duration() * 1000));
        // Both branches set colour and icon, because without the else a recycled row that once
        // showed a checked item would keep the blue title and playing icon.
        if (item.isIscheck()) {
            title.setTextColor(ColorUtil.getMyColor(mContext, R.color.main_blue));
            playImg.setImageResource(R.mipmap.ic_erji_playing);
        } else {
            title.setTextColor(ColorUtil.getMyColor(mContext, R.color.black));
            playImg.setImageResource(R.mipmap.ic_erji_normal);
        }
        // Read at bind time and captured by the listener, so a click reports the position the row
        // had when it was last bound.
        final int position = baseViewHolder.getLayoutPosition();

        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing until a listener is registered.
                if (onItemListener != null) {
                    onItemListener.onItemClick(position, item);
                }
            }
        });
    }

    private OnItemListener onItemListener;

    public abstract static class OnItemListener {
        public abstract void onItemClick(int position, MaterialBean bean);
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }


    /**
     * Stores the flag and rebinds every row, but what each row shows still comes from its bean's
     * check flag in convert.
     */
    public void isChecked(int checkedPosition, boolean checked) {
        this.mChecked = checked;
        notifyDataSetChanged();
    }


}
