/*
 * Binds AudioBean items to rows of a RecyclerView through BaseQuickAdapter. convert fills each
 * row's title, date, duration and play icon, then shows either a price to buy or the download
 * controls that match the item's state. Clicks on the download button and on the price go to two
 * optional listeners set through the setters, and a click with no listener set does nothing. The
 * listener types are abstract classes with one method each.
 */
package com.briratec.humanchain.modle.fm;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.AudioBean;
import com.briratec.humanchain.utils.Formatter;

public class FmListAdapter extends BaseQuickAdapter<AudioBean, BaseViewHolder> {
    private OnItemDownClickListener onItemDownloadAudio;
    private OnItemBuyClickListener onItemBuyloadAudio;

    public FmListAdapter() {
        super(R.layout.product_audio_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AudioBean item) {
        helper.setText(R.id.title, item.getTitle());
        TextView tvPrice = helper.getView(R.id.tv_price);
        tvPrice.setText("¥" + item.getMoney());
        ImageView btnDown = helper.getView(R.id.btn_down);
        ImageView btnDowned = helper.getView(R.id.btn_downed);
        ProgressBar loadProgressBar = helper.getView(R.id.loadProgressBar);
        ImageView icPlayImg = helper.getView(R.id.ic_play_img);
        TextView playTime = helper.getView(R.id.play_time);
        RelativeLayout lyClick = helper.getView(R.id.ly_click);
        // An item counts as owned when it is purchased or free; its price is hidden and the
        // download views follow downloadState: 0 shows the download button, 1 shows the downloaded
        // mark, and 2 shows the progress bar. Any other state leaves these three views as they
        // were.
        if (item.getIsPurchased() == 1 || item.getIsFree() == 1){
            tvPrice.setVisibility(View.GONE);
            switch (item.getDownloadState()){
                case 0:
                    btnDown.setVisibility(View.VISIBLE);
                    btnDowned.setVisibility(View.GONE);
                    loadProgressBar.setVisibility(View.GONE);
                    break;
                case 1:
                    btnDown.setVisibility(View.GONE);
                    btnDowned.setVisibility(View.VISIBLE);
                    loadProgressBar.setVisibility(View.GONE);
                    break;
                case 2:
                    btnDown.setVisibility(View.GONE);
                    btnDowned.setVisibility(View.GONE);
                    loadProgressBar.setVisibility(View.VISIBLE);
                    break;
            }
        }else {
            // For an item that is not owned, only the price is shown, and tapping it is the buy
            // action.
            tvPrice.setVisibility(View.VISIBLE);
            btnDown.setVisibility(View.GONE);
            btnDowned.setVisibility(View.GONE);
        }
        // The ischeck flag picks the "playing" headphone icon, and every other row gets the normal
        // icon.
        if (item.isIscheck()){
            icPlayImg.setImageResource(R.mipmap.ic_erji_playing);
        }else {
            icPlayImg.setImageResource(R.mipmap.ic_erji_normal);
        }
        helper.setText(R.id.date, item.getUpdated_at());
        // The duration is multiplied by 1000 before formatting, so 90 becomes 90000.
        playTime.setText(Formatter.formatTime(item.getAudio_duration() * 1000));
        // Click listeners are set again on every bind because rows are recycled, so each row
        // captures its own current item. A download click can happen only while btnDown is
        // visible, which means an owned item in state 0.
        btnDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemDownloadAudio != null){
                    onItemDownloadAudio.onItemDownClick(item);
                }
            }
        });
        // A buy click can happen only while the price is visible, which means an item that is
        // neither purchased nor free.
        tvPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemBuyloadAudio != null){
                    onItemBuyloadAudio.onItemBuyClick(item);
                }
            }
        });
    }

    /**
     * This replaces any earlier listener, and passing null turns download clicks into no-ops.
     */
    public void setOnItemDownClickListener(OnItemDownClickListener onItemDownloadAudio) {
        this.onItemDownloadAudio = onItemDownloadAudio;
    }

    /**
     * This replaces any earlier buy listener, and passing null makes price taps do nothing.
     */
    public void setOnItemBuyListener(OnItemBuyClickListener onItemBuyloadAudio) {
        this.onItemBuyloadAudio = onItemBuyloadAudio;
    }
    @Override
    public View getViewByPosition(RecyclerView recyclerView, int position, int viewId) {
        return super.getViewByPosition(recyclerView, position, viewId);
    }

    /**
     * Because this is an abstract class rather than an interface, callers must supply a subclass,
     * usually anonymous.
     */
    public static abstract class OnItemDownClickListener{
        public abstract void  onItemDownClick(AudioBean playlistBean);
    }

    public static abstract class OnItemBuyClickListener {
        public abstract void onItemBuyClick(AudioBean playlistBean);
    }

}
