/*
 * Feeds a list of PeerBeans into a RecyclerView whose header and footer support comes from the
 * base adapter. Each row shows one peer's image, title, rate and weekly joins, plus a join button.
 * The single row at index pos is drawn as already joined, and every other row shows an active join
 * button. Callers push data with setPeerList, choose the joined row with setCheckedPos, and supply
 * one click listener that all rows' buttons share.
 */
package com.briratec.humanchain.modle.community.peer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.http.PeerBeans;
import com.briratec.humanchain.modle.mine.otheruser.BaseHeaderAndFootViewAdapter;
import com.briratec.humanchain.utils.ColorUtil;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class PeerAdapter extends BaseHeaderAndFootViewAdapter<PeerAdapter.ViewHolder> {
    /**
     * Index of the row drawn as joined. It starts at 0, so the first row shows as joined until
     * setCheckedPos changes it.
     */
    int pos = 0;

    public PeerAdapter(Context context) {
        super(context);
    }

    private View.OnClickListener mBtnChangesClick;

    List<PeerBeans> mList = new ArrayList<>();

    /**
     * Clears and refills the adapter's own list instead of keeping the caller's list, then redraws
     * every row. A null argument throws at addAll after the list has already been cleared.
     */
    public void setPeerList(List<PeerBeans> mList) {
        this.mList.clear();
        this.mList.addAll(mList);
        notifyDataSetChanged();
    }

    public void setOnChangesClickLis(View.OnClickListener mBtnChangesClick) {
        this.mBtnChangesClick = mBtnChangesClick;
    }

    @Override
    public PeerAdapter.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.peer_item, parent, false));
    }

    /**
     * Header and footer views reuse the same holder type, and because its bindings are optional,
     * ids missing from those views leave the fields null.
     */
    @Override
    public PeerAdapter.ViewHolder onHeaderAndFootViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindContentViewHolder(PeerAdapter.ViewHolder viewHolder, int position) {
        // position is used directly as an index into mList, so it must lie between 0 and
        // getContentCount()-1.
        PeerBeans mPeer = mList.get(position);
        viewHolder.mTvTilte.getPaint().setFakeBoldText(true);
        viewHolder.mTvTilte.setText(mPeer.getTitle());
        viewHolder.mTvOne.setText("接入用户比例 " + mPeer.getRate());
        viewHolder.mTvTwo.setText("最近7天加入成员" + mPeer.getWeek_num());
        Glide.with(context).load(mPeer.getImage_url()).into(viewHolder.mImgHead);
        // Only the row equal to pos gets the gray joined style, and every other row is reset to
        // the blue join style. This reset matters because holders are recycled and would otherwise
        // keep a style from an earlier row.
        if (pos == position) {
            viewHolder.mBtnChanges.setBackgroundResource(R.drawable.button_state_gray_bg_shape);
            viewHolder.mBtnChanges.setText("已加入");
            viewHolder.mBtnChanges.setTextColor(ColorUtil.getMyColor(context, R.color.color_99));
        } else {
            viewHolder.mBtnChanges.setBackgroundResource(R.drawable.btn_lube_bg_shape);
            viewHolder.mBtnChanges.setText("加入");
            viewHolder.mBtnChanges.setTextColor(ColorUtil.getMyColor(context, R.color.main_blue));
        }

        // Tagging the button with its PeerBeans lets the one shared listener find out which peer
        // was tapped, through the view's tag.
        viewHolder.mBtnChanges.setTag(mPeer);
        viewHolder.mBtnChanges.setOnClickListener(mBtnChangesClick);

    }


    @Override
    public int getContentCount() {
        return mList.size();
    }

    /**
     * Parses the text after the first four characters of the tag: for "item3", substring(4) is "3"
     * and pos becomes 3. A tag shorter than four characters, or one with non-digit text after
     * them, throws. Rows already on screen keep their style until they are bound again.
     */
    public void setCheckedPos(String tag) {
        pos = Integer.parseInt(tag.substring(4));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        @BindView(R.id.img_head)
        ImageView mImgHead;
        @Nullable
        @BindView(R.id.tv_title)
        TextView mTvTilte;
        @Nullable
        @BindView(R.id.tv_one)
        TextView mTvOne;
        @Nullable
        @BindView(R.id.tv_two)
        TextView mTvTwo;
        @Nullable
        @BindView(R.id.btn_changes)
        TextView mBtnChanges;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Every content row reports the same view type, -1.
     */
    @Override
    public int getContentViewType(int position) {
        return -1;
    }

    @Override
    public String getLastId() {
        return null;
    }
}
