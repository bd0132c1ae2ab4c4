/*
 * Shows a product's audio items in a RecyclerView and tracks which rows the user has picked. The
 * selection is a set of list positions that is toggled when a row is tapped. The tap handler finds
 * the position through view tags set during binding, swaps the check image and reports the total,
 * the selected count and the position to a Listener. setProList replaces the items and clears the
 * selection, so stored positions match the new list.
 */
package com.briratec.humanchain.modle.product.details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.AudioBean;
import com.briratec.humanchain.modle.mine.otheruser.BaseHeaderAndFootViewAdapter;
import com.briratec.humanchain.utils.Formatter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

public class ChooseAudioAdp extends BaseHeaderAndFootViewAdapter<ChooseAudioAdp.ViewHolder> {

    protected boolean isEdit = false;
    private View.OnClickListener mCheckedLis;
    /**
     * Holds row positions, not items, so it only makes sense while mList keeps the same order and
     * contents.
     */
    protected Set<Integer> mSelected = new HashSet<>();
    List<AudioBean> mList = new ArrayList<>();

    /**
     * Offset added to each row position to get the number shown on the row.
     */
    int mIndex = 0;

    public ChooseAudioAdp(Context context) {
        super(context);
    }

    public interface Listener {
        void changeSelect(int all, int num, int pos);
    }

    public ChooseAudioAdp(Context context, final Listener listener) {
        super(context);
        // Only this constructor sets the tap handler. With the one-argument constructor
        // mCheckedLis stays null and rows get no click handling.
        mCheckedLis = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The root view's tag is the row's checkbox image, and that image's tag is the row
                // position. Both are set in onBindContentViewHolder, so this lookup relies on that
                // binding.
                ImageView mImageView = (ImageView) view.getTag();
                int pos = (int) mImageView.getTag();
                boolean checked = doSelected(pos);
                mImageView.setImageResource(checked ? R.mipmap.ic_audio_checked_checked : R.mipmap.ic_audio_checked_mornal);
                listener.changeSelect(getCount(),getSelectNum(),pos);
            }
        };
    }


    public void setProList(List<AudioBean> data,int index) {
        mList.clear();
        mList.addAll(data);
        mIndex = index;
        // Clearing the selection stops old positions from pointing at items of the new list.
        selectAll(false);
        notifyDataSetChanged();
    }


    @Override
    public ChooseAudioAdp.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return new ChooseAudioAdp.ViewHolder(LayoutInflater.from(context).inflate(R.layout.choose_audio_item, parent, false));
    }

    @Override
    public ChooseAudioAdp.ViewHolder onHeaderAndFootViewHolder(View view, int viewType) {
        // Header and footer views use the same holder, and its optional bindings leave any views
        // they lack as null.
        return new ChooseAudioAdp.ViewHolder(view);
    }

    @Override
    public void onBindContentViewHolder(ChooseAudioAdp.ViewHolder holder, int position) {
        AudioBean data = mList.get(position);
        holder.mTvTitle.setText(data.getTitle());

        // Free items show the state label and hide the checkbox. Paid items show the checkbox only
        // while unpurchased and show the state label once purchased.
        if (data.getIsFree() == 1) {
            holder.mTvBuyState.setText("免费");
            holder.mTvBuyState.setVisibility(View.VISIBLE);
            holder.mCheckBox.setVisibility(View.GONE);
        } else {
            if (data.getIsPurchased() == 0) {
                holder.mTvBuyState.setVisibility(View.GONE);
                holder.mCheckBox.setVisibility(View.VISIBLE);
            } else {
                holder.mTvBuyState.setVisibility(View.VISIBLE);
                holder.mCheckBox.setVisibility(View.GONE);
            }
        }


        // The two ints are added before the string is joined on, so index 10 and position 2 show
        // 12, not 102.
        holder.mTvPos.setText(mIndex + position + "");
        holder.mTvDate.setText(data.getUpdated_at());
        holder.mTvPlayTime.setText(Formatter.formatTime(data.getAudio_duration() * 1000));

        int checkImage = isSelect(position)?R.mipmap.ic_audio_checked_checked:R.mipmap.ic_audio_checked_mornal;

        holder.mCheckBox.setImageResource(checkImage);
        holder.mLyRootView.setOnClickListener(mCheckedLis);
        // Tags are set on every bind because holders are recycled and must carry the position of
        // the row they show now.
        holder.mCheckBox.setTag(position);
        holder.mLyRootView.setTag(holder.mCheckBox);
    }

    @Override
    public String getLastId() {
        return null;
    }

    @Override
    public int getContentCount() {
        return mList.size();
    }

    @Override
    public int getContentViewType(int position) {
        return -1;
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @Nullable
        @BindView(R.id.tv_pos)
        TextView mTvPos;

        @Nullable
        @BindView(R.id.title)
        TextView mTvTitle;

        @Nullable
        @BindView(R.id.date)
        TextView mTvDate;

        @Nullable
        @BindView(R.id.play_time)
        TextView mTvPlayTime;

        @Nullable
        @BindView(R.id.tv_buy_state)
        TextView mTvBuyState;

        @Nullable
        @BindView(R.id.my_checkbox)
        ImageView mCheckBox;

        @Nullable
        @BindView(R.id.ly_root)
        LinearLayout mLyRootView;


        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * 设置编辑模式
     */
    public void setEdit(boolean isedit) {
        isEdit = isedit;
        mSelected.clear();
    }

    /**
     * 获取编辑模式
     */
    public boolean getEdit() {
        return isEdit;
    }

    /**
     * 设置选中标志
     *
     * @return 是否选中
     */
    public boolean doSelected(int position) {
        // Toggles membership: an already selected position is removed and false is returned;
        // otherwise it is added and true is returned.
        if (mSelected.contains(position)) {
            mSelected.remove(position);
            return false;
        } else {
            mSelected.add(position);
            return true;
        }
    }

    /**
     * 选中标志
     *
     * @return 是否选中
     */
    public boolean isSelect(int position) {
        return mSelected.contains(position);
    }

    /**
     * 获取选中的实体们
     *
     * @return 选中后的对象
     */
    public List<AudioBean> getSelectedObjects() {
        List<AudioBean> selects = new ArrayList<AudioBean>();
        // Items come out in the set's iteration order, which is not guaranteed to match list
        // order.
        for (int index : mSelected) {
            selects.add(mList.get(index));
        }
        return selects;
    }

    public int getSelectNum() {
        return mSelected.size();
    }

    /**
     * 全选
     */
    public void selectAll(boolean select) {
        if (select) {
            //全选
            for (int i = 0; i < mList.size(); i++) {
                mSelected.add(i);
            }
        } else {
            mSelected.clear();
        }
    }

    /**
     * 条目总数
     */
    public int getCount() {
        return mList.size();
    }
}
