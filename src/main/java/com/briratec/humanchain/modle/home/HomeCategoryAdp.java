/*
 * Shows FeaturedFree items two to a row, so each content row fills its two AddTuijianView slots
 * from two consecutive list entries. setList either replaces the list, while page is 1, or appends
 * a new page. It compares the page's size with top to decide whether to move to the next page or
 * mark the footer as the end. Both slots share the one click listener given to setOnItemClickLis,
 * and each slot stores its item as the view tag for that listener to read.
 */
package com.briratec.humanchain.modle.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.HomeBean;
import com.briratec.humanchain.modle.mine.otheruser.BaseHeaderAndFootViewAdapter;
import com.briratec.humanchain.widget.AddTuijianView;
import com.briratec.humanchain.widget.LoadingFooter;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class HomeCategoryAdp extends BaseHeaderAndFootViewAdapter<HomeCategoryAdp.ViewHolder> {
	List<HomeBean.FeaturedFree> mList = new ArrayList<>();
	private View.OnClickListener mItemClickLis;

	public HomeCategoryAdp(Context context) {
		super(context);
	}

	public void setOnItemClickLis(View.OnClickListener listener) {
		mItemClickLis = listener;
	}

	/**
	 * Holds the number of the next page to load. It starts at 1 and getLastId reports it.
	 */
	public int page = 1;

	public void setList(List<HomeBean.FeaturedFree> list) {
		if (mList == null) setFooterViewStatus(LoadingFooter.State.Loading);
		// On the first page the old items are dropped and the footer is reset to Loading. Without
		// a footer the page never advances, so every call replaces the list.
		if (page == 1) {
			mList.clear();
			setFooterViewStatus(LoadingFooter.State.Loading);
		}
		mList.addAll(list);
		if (mFooterView != null) {
			// A full page, whose size equals top, means more may follow, so the page advances. A
			// short page marks the footer TheEnd. With top set to 10, ten items move page to 2,
			// while seven items end the list.
			if (list.size() == top) page++;
			if (list.size() < top) setFooterViewStatus(LoadingFooter.State.TheEnd);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getContentCount() {
		// Two items per row, rounded up: five items give three rows, and the last of those shows
		// only its first slot.
		return (mList.size() + 1) / 2;
	}

	@Override
	public int getItemViewType(int position) {
		return super.getItemViewType(position);
	}

	@Override
	public int getContentViewType(int position) {
		return -1;
	}

	@Override
	public HomeCategoryAdp.ViewHolder onCreateContentViewHolder(final ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.tuijian_item, parent, false));
	}

	@Override
	public HomeCategoryAdp.ViewHolder onHeaderAndFootViewHolder(View view, int viewType) {
		return new ViewHolder(view);
	}

	@Override
	public void onBindContentViewHolder(HomeCategoryAdp.ViewHolder holder, final int position) {
		int size = mList.size();
		// Row n shows entries 2n and 2n+1, so row 2 shows entries 4 and 5.
		int i = position * 2;
		if (size > i) {
			HomeBean.FeaturedFree bean = mList.get(i);
			holder.mView1.setVisibility(View.VISIBLE);
			holder.mView1.setData(bean);
			holder.mView1.setTag(bean);
		} else {
			// A slot with no matching entry is hidden, which happens only in the second slot of
			// the last row when the item count is odd.
			holder.mView1.setVisibility(View.GONE);
		}

		int j = i + 1;
		if (size > j) {
			HomeBean.FeaturedFree bean = mList.get(j);
			holder.mView2.setVisibility(View.VISIBLE);
			holder.mView2.setData(bean);
			holder.mView2.setTag(bean);
		} else {
			holder.mView2.setVisibility(View.GONE);
		}

		// The listener is set even on hidden slots, and the item's tag set above is what tells
		// clicks apart.
		holder.mView1.setOnClickListener(mItemClickLis);
		holder.mView2.setOnClickListener(mItemClickLis);
	}

	@Override
	public String getLastId() {
		// Reports the next page number as the paging id.
		return String.valueOf(page);
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		@Nullable
		@BindView(R.id.view1)
		AddTuijianView mView1;
		@Nullable
		@BindView(R.id.view2)
		AddTuijianView mView2;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
