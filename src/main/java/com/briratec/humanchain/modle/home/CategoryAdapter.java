/*
 * Lists the home page's categories. Each row shows a title, a nested vertical list of that
 * category's items drawn by HomeCategoryAdp, and a "change" area with an icon that can rotate.
 * setList replaces the whole list. Clicks on the title and on the change area go to two separately
 * registered listeners, and each receives the row position and the category. setAction marks one
 * category by its title and chooses whether its icon rotation starts or stops. The mark takes
 * effect on that row's next bind and is then used up.
 */
package com.briratec.humanchain.modle.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briratec.humanchain.R;
import com.briratec.humanchain.config.Action;
import com.briratec.humanchain.entity.HomeBean;
import com.briratec.humanchain.modle.mine.otheruser.BaseHeaderAndFootViewAdapter;
import com.briratec.humanchain.utils.AnimUtil;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class CategoryAdapter extends BaseHeaderAndFootViewAdapter<CategoryAdapter.ViewHolder> {
	/**
	 * Holds copies of the items given to setList, and row positions index into it directly.
	 */
	List<HomeBean.Category> mList = new ArrayList<>();
	private Action mAction;
	/**
	 * This is matched against a category's title, not an id. It goes back to null once a matching
	 * bind has used it.
	 */
	private String mAudioId = "";
	private OnItemChangeClickListener mItemChangeClickLis;

	public CategoryAdapter(Context context) {
		super(context);
	}

	public void setList(List<HomeBean.Category> list) {
		// The list is cleared and the items copied in, so the adapter never keeps the caller's
		// list object.
		mList.clear();
		mList.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getContentCount() {
		return mList.size();
	}

	@Override
	public int getItemViewType(int position) {
		return super.getItemViewType(position);
	}

	@Override
	public int getContentViewType(int position) {
		// Every content row uses the same view type.
		return -1;
	}

	@Override
	public CategoryAdapter.ViewHolder onCreateContentViewHolder(final ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.home_category_item, parent, false));
	}

	@Override
	public CategoryAdapter.ViewHolder onHeaderAndFootViewHolder(View view, int viewType) {
		return new ViewHolder(view);
	}

	@Override
	public void onBindContentViewHolder(CategoryAdapter.ViewHolder holder, final int position) {
		final HomeBean.Category bean = mList.get(position);
		holder.mTvTitle.setText(bean.getTitle());
		// Every bind makes a new layout manager and a new inner adapter, so the nested list's
		// state does not survive a rebind.
		holder.mRecycleView.setLayoutManager(new LinearLayoutManager(context));
		HomeCategoryAdp adp = new HomeCategoryAdp(context);
		holder.mRecycleView.setAdapter(adp);
		adp.setList(bean.getData());
		AnimUtil.animRotate(holder.mImgChange);

		adp.setOnItemClickLis(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				HomeBean.FeaturedFree featuredFree = (HomeBean.FeaturedFree) view.getTag();

			}
		});

		holder.mLyTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemClickListener != null) {
					onItemClickListener.onItemClick(position, bean);
				}
			}
		});

		holder.mLyChange.setTag(bean);
		holder.mLyChange.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mItemChangeClickLis != null) {
					mItemChangeClickLis.onItemChangeClick(position, bean);
				}
			}
		});

		String title = bean.getTitle();
		// Rows whose title does not match, and all binds when no mark is set or the action is
		// None, clear the animation and return without using up the mark. For example, after
		// setAction("News", Change), binding "Sports" clears its icon and leaves "News" marked,
		// and binding "News" then starts the rotation.
		if (TextUtils.isEmpty(mAudioId) || !mAudioId.equals(title) || mAction == Action.None) {
			holder.mImgChange.clearAnimation();
			return;
		}

		// Change loads change_image_animation and starts it on the icon. Any other action that is
		// not None stops the animation.
		if (mAction == Action.Change) {
			AnimUtil.animRotateStart();
			Animation animation = AnimationUtils.loadAnimation(context, R.anim.change_image_animation);
			holder.mImgChange.startAnimation(animation);
		} else {
			holder.mImgChange.clearAnimation();
		}

		// The mark is used up here. Any later bind takes the early return, which clears the
		// animation again on that row if it is rebound.
		mAudioId = null;
	}

	/**
	 * This does not notify the adapter. The caller has to trigger a rebind for the new action to
	 * be applied.
	 */
	public void setAction(String audioId, Action action) {
		mAudioId = audioId;
		mAction = action;
	}

	@Override
	public String getLastId() {
		// Returns no paging id for this adapter.
		return null;
	}

	/**
	 * The fields are nullable because header and footer views wrapped in this holder may not
	 * contain these ids.
	 */
	class ViewHolder extends RecyclerView.ViewHolder {
		@Nullable
		@BindView(R.id.ly_title)
		RelativeLayout mLyTitle;
		@Nullable
		@BindView(R.id.tv_title)
		TextView mTvTitle;
		@Nullable
		@BindView(R.id.recycleview)
		RecyclerView mRecycleView;
		@Nullable
		@BindView(R.id.ly_change)
		LinearLayout mLyChange;
		@Nullable
		@BindView(R.id.img_change)
		ImageView mImgChange;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	public void setOnChangeClickLis(OnItemChangeClickListener listener) {
		mItemChangeClickLis = listener;
	}

	private OnItemClickListener onItemClickListener;

	public void setOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	/**
	 * Receives clicks on a row's change area along with the row's category.
	 */
	public static abstract class OnItemChangeClickListener {
		/**
		 * item change 点击回调
		 *
		 * @param position
		 * @param bean
		 */
		public abstract void onItemChangeClick(int position, HomeBean.Category bean);

	}

	public static abstract class OnItemClickListener {
		/**
		 * item 点击回调
		 *
		 * @param position 点击的index
		 */
		public abstract void onItemClick(int position, HomeBean.Category bean);

	}
}
