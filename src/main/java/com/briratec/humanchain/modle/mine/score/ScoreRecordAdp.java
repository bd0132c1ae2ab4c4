/*
 * RecyclerView adapter for score records that adds a paged list to BaseHeaderAndFootViewAdapter.
 * setProList either replaces or appends rows, depending on page, and uses the size of each batch
 * to advance page or mark the footer as ended. Rows show type, time, points and remark. A details
 * link is visible only for the two transfer types, and tapping it reports the position and record
 * to the registered listener.
 */
package com.briratec.humanchain.modle.mine.score;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.Points;
import com.briratec.humanchain.modle.mine.otheruser.BaseHeaderAndFootViewAdapter;
import com.briratec.humanchain.widget.LoadingFooter;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class ScoreRecordAdp extends BaseHeaderAndFootViewAdapter<ScoreRecordAdp.ViewHolder> {

    List<Points> mList = new ArrayList<Points>();
    /**
     * Next page to request; callers reset it to 1 for a full reload, and setProList advances it.
     */
    public int page = 1;
    private OnItemClickListener onItemClickListener;

    public ScoreRecordAdp(Context context) {
        super(context);
    }

    /**
     * Takes the rows of one fetched page; the page value at call time decides whether they replace
     * or extend the list.
     */
    public void setProList(List<Points> mListNew) {
        if (null == mList) {
            setFooterViewStatus(LoadingFooter.State.Loading);
        }
        // On page 1 the old rows are dropped and the footer goes back to Loading, so a reload can
        // page again after an earlier TheEnd.
        if (page == 1) {
            mList.clear();
            setFooterViewStatus(LoadingFooter.State.Loading);
        }
        mList.addAll(mListNew);

        // top is inherited from the base adapter. With top 10, a batch of 10 moves page from 1 to
        // 2; a batch of 7 leaves page unchanged and sets the footer to TheEnd. Neither step runs
        // when there is no footer view.
        if (mFooterView != null) {
            if (mListNew.size() == top) {
                page += 1;
            }

            if (mListNew.size() < top) {
                setFooterViewStatus(LoadingFooter.State.TheEnd);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.score_record_item, parent, false));
    }

    @Override
    public ViewHolder onHeaderAndFootViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindContentViewHolder(final ViewHolder holder, final int position) {
        final Points points = mList.get(position);
        holder.mTvType.setText(points.getType());
        holder.mTvTime.setText(points.getTime());
        holder.mTvPoint.setText(points.getPoints());
        holder.mTvRemark.setText(points.getRemark());
        // Details are offered only for "转入" and "转出" rows; other types hide the link.
        if ("转入".equals(points.getType()) || "转出".equals(points.getType())) {
            holder.mTvDetails.setVisibility(View.VISIBLE);
        } else {
            holder.mTvDetails.setVisibility(View.GONE);
        }
        // The listener is attached on every bind, even when the link is hidden, and captures this
        // bind's position and record.
        holder.mTvDetails.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(position, points);
            }
        });
    }

    @Override
    public int getContentViewType(int i) {
        // All content rows share one view type, so every row uses the single score_record_item
        // layout.
        return -1;
    }

    @Override
    public int getContentCount() {
        return mList.size();
    }

    /**
     * Reports the next page number as text.
     */
    @Override
    public String getLastId() {
        return String.valueOf(page);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_type)
        @Nullable
        TextView mTvType;
        @BindView(R.id.tv_point)
        @Nullable
        TextView mTvPoint;
        @BindView(R.id.tv_time)
        @Nullable
        TextView mTvTime;
        @BindView(R.id.tv_remark)
        @Nullable
        TextView mTvRemark;
        @BindView(R.id.tv_details)
        @Nullable
        TextView mTvDetails;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static abstract class OnItemClickListener {
        public abstract void onItemClick(int position, Points points);

    }


}
