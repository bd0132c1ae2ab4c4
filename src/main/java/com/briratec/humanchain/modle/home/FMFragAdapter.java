/*
 * Binds a home-screen list whose rows come in three view types, each with its own layout. Type 1
 * is a single work card with price, cover and counters. Type 2 is a horizontal looping pager of
 * works whose side pages shrink while scrolling. Type 3 is a two-column grid of category works
 * with a change button. convert switches on the row type and wires each clickable view to one of
 * six optional listener fields. setRotateAction stores a row position and an Action that the next
 * bind of that type-3 row uses to start or stop a spin animation.
 */
package com.briratec.humanchain.modle.home;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lsjwzh.widget.recyclerviewpager.LoopRecyclerViewPager;
import com.briratec.humanchain.R;
import com.briratec.humanchain.config.Action;
import com.briratec.humanchain.entity.HomeHeaderBean;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.widget.EndLoadMoreView;
import com.briratec.humanchain.widget.NewRoundImageView;

import java.util.List;

public class FMFragAdapter extends BaseMultiItemQuickAdapter<HomeHeaderBean,BaseViewHolder> {

    /**
     * Each listener field stays null until its setter is called. The click handlers in convert
     * read the field at click time, so a listener set after rows are bound still takes effect.
     */
    private OnPagerItemClickListener onPagerItemClickListener;

    private OnLookMoreClickListener onLookMoreClickListener;

    private OnHotLookMoreClickListener onHotLookMoreClickListener;

    private OnCategoryItemClickListener onCategoryItemClickListener;

    private OnLyTitleClickListener onLyTitleClickListener;

    private OnChangeClickListener onChangeClickListener;

    /**
     * mAction and mPosition are read only when a type-3 row is bound. A new value shows only once
     * that row is bound again.
     */
    private Action mAction;
    private int mPosition;
    /**
     * Only stores the row position and action; nothing is refreshed here. The caller must rebind
     * the row at that position, for example by notifying the adapter, for the animation to start
     * or stop.
     */
    public void setRotateAction(int position,Action action) {
        this.mPosition = position;
        this.mAction = action;
    }

    /**
     * Each HomeHeaderBean must report 1, 2 or 3 through getItemType, as the library's multi-item
     * adapter requires. convert binds nothing for any other type.
     */
    public FMFragAdapter(List<HomeHeaderBean> data) {
        super(data);
        addItemType(1,R.layout.adp_home_item_hot);
        addItemType(2,R.layout.adp_home_item_hot_sale);
        addItemType(3,R.layout.home_category_item);
        // EndLoadMoreView is the footer the library shows while more rows load.
        setLoadMoreView(new EndLoadMoreView());
    }

    boolean isFirst = true;
    int pos = 0;
    @Override
    protected void convert(BaseViewHolder helper, HomeHeaderBean item) {
       switch (helper.getItemViewType()) {
           case 1:
               // Layout position 0 hides the divider, so the first row has none above it. Both
               // branches are needed because a recycled view keeps whatever visibility it had
               // before.
               int position = helper.getLayoutPosition();
               View viewLine = helper.getView(R.id.view_line);
               if (position == 0){
                   viewLine.setVisibility(View.GONE);
               } else {
                   viewLine.setVisibility(View.VISIBLE);
               }
               LinearLayout lyLookMore = helper.getView(R.id.ly_look_more);

               LinearLayout lyTitle = helper.getView(R.id.ly_title);
               helper.setText(R.id.title,item.getTitle());

               // getPos 0 marks the first card of a group, and only that card shows the group
               // title bar. The else branch resets the bar on recycled views.
               if (item.getPos() == 0) {
                   lyTitle.setVisibility(View.VISIBLE);
               } else {
                   lyTitle.setVisibility(View.GONE);
               }
               MaterialBean beans = item.getItemBean();
               helper.setText(R.id.tv_title,beans.getTitle());
               TextView mTvPrice = helper.getView(R.id.tv_price);
               // A price is shown only when money is non-empty, is not one of the zero spellings
               // '0', '0.0' or '0.00', and isFree is not 1. For example, '0.00' or isFree 1 shows
               // '免费', while '9.9' with isFree 0 shows '9.9'. The literal.equals checks and
               // TextUtils.isEmpty all handle a null money as free.
               if (!"0".equals(beans.getMoney()) && !"0.0".equals(beans.getMoney()) &&
                       !"0.00".equals(beans.getMoney()) && !TextUtils.isEmpty(beans.getMoney()) && beans.getIsFree() != 1) {
                   mTvPrice.setText(beans.getMoney());
               } else {
                   mTvPrice.setText("免费");
               }
               NewRoundImageView mImgPic = helper.getView(R.id.img_pic);

               Glide.with(mContext).load(beans.getCover_image_src()).into(mImgPic);
               helper.setText(R.id.tv_liulan_count,beans.getPaly_count());
               // Appending "" turns the int count into a String, so the CharSequence setText is
               // used. A bare int would select the overload that treats it as a string resource
               // id.
               helper.setText(R.id.tv_comment_count,beans.getComments_count() + "");
               helper.setText(R.id.tv_collect_count,beans.getCollect_count() + "");
               ImageView imgAddCollect = helper.getView(R.id.img_add_colloect);
               // Only isCollect 1 counts as collected; any other value shows the normal icon.
               if (beans.getIsCollect() == 1) {
                   //已收藏
                   imgAddCollect.setImageResource(R.mipmap.ic_collect_selected);
               } else {
                   //未收藏
                   imgAddCollect.setImageResource(R.mipmap.ic_collect_normal);
               }
               // The listener receives the whole HomeHeaderBean, not the card's MaterialBean.
               lyLookMore.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       if (onLookMoreClickListener != null) {
                           onLookMoreClickListener.onLookMoreClick(item);
                       }
                   }
               });
               break;
           case 2:
                helper.setText(R.id.tv_title,item.getTitle());
               final List<MaterialBean> beanList = item.getData();
               LinearLayout ly = helper.getView(R.id.ly_look_more);
               final LoopRecyclerViewPager mLoopViewPager = helper.getView(R.id.loop_viewpager);

               // A new layout manager and LoopPagerAdapter are built on every bind, so the pager
               // always shows this item's list.
               LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
               mLoopViewPager.setTriggerOffset(0.15f);
               mLoopViewPager.setFlingFactor(0.25f);
               mLoopViewPager.setLayoutManager(linearLayoutManager);
               final LoopPagerAdapter adapter = new LoopPagerAdapter(mContext, mLoopViewPager, beanList);
               mLoopViewPager.setAdapter(adapter);
               mLoopViewPager.setHasFixedSize(true);
               mLoopViewPager.setLongClickable(true);
               // A recycled pager may still hold the scroll listener from its previous bind, kept
               // in its tag under R.id.loop_viewpager. Removing it first keeps one scroll listener
               // per pager instead of one per bind.
               RecyclerView.OnScrollListener oldScrollListener = (RecyclerView.OnScrollListener) mLoopViewPager.getTag(R.id.loop_viewpager);
               if (oldScrollListener != null) {
                   mLoopViewPager.removeOnScrollListener(oldScrollListener);
               }
               RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
                   @Override
                   public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                       super.onScrollStateChanged(recyclerView, newState);
                   }

                   @Override
                   public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                       // 按照子项偏离中间位置的距离缩放高度
                       int childCount = mLoopViewPager.getChildCount();
                       int width = mLoopViewPager.getChildAt(0).getWidth();
                       // padding_pos is the gap on each side of a centred page. Example: pager
                       // width 1000 and page width 600 give padding_pos 200. A page at left 200
                       // gets moveFactor 0 and scale 1. A page at left -400 or further left gets
                       // moveFactor 1 and scale 0.9. On the right, left 500 gives moveFactor
                       // (800-500)/600 = 0.5 and scale 0.95, while left 800 or more gives 0.9.
                       int padding_pos = (mLoopViewPager.getWidth() - width) / 2;
                       for (int j = 0; j < childCount; j++) {
                           View v = recyclerView.getChildAt(j);
                           if (v.getLeft() <= padding_pos) {
                               float moveFactor = (v.getLeft() >= padding_pos - v.getWidth() ? (padding_pos - v.getLeft()) * 1.0f / (v.getWidth()) : 1);
                               float scale = 1 - moveFactor * 0.1f;
                               v.setScaleY(scale);
                           } else {
                               float moveFactor = 0;
                               if (v.getLeft() <= recyclerView.getWidth() - padding_pos) {
                                   moveFactor = (recyclerView.getWidth() - padding_pos - v.getLeft()) * 1.0f / (v.getWidth());
                               }
                               float scale = 0.9f + moveFactor * 0.1f;
                               v.setScaleY(scale);
                           }
                       }
                   }

               };
               mLoopViewPager.addOnScrollListener(scrollListener);
               mLoopViewPager.setTag(R.id.loop_viewpager, scrollListener);

               // The layout listener is tagged under R.id.ly_look_more, used here only as a
               // distinct tag key. It is swapped out the same way as the scroll listener so
               // listeners do not stack.
               View.OnLayoutChangeListener oldLayoutListener = (View.OnLayoutChangeListener) mLoopViewPager.getTag(R.id.ly_look_more);
               if (oldLayoutListener != null) {
                   mLoopViewPager.removeOnLayoutChangeListener(oldLayoutListener);
               }
               View.OnLayoutChangeListener layoutListener = new View.OnLayoutChangeListener() {
                   @Override
                   public void onLayoutChange(View view, int left, int top, int right, int bottom, int l, int t, int r, int bot) {
                       // After each layout, the side pages get the 0.9 height the scroll math
                       // gives one page off centre, so the first frame matches before any scroll.
                       // With fewer than three children, child 1 is taken as the side page;
                       // otherwise children 0 and 2 flank the middle one. pos records the index
                       // last shrunk.
                       if (mLoopViewPager.getChildCount() < 3) {
                           if (mLoopViewPager.getChildAt(1) != null) {
                               mLoopViewPager.getChildAt(1).setScaleY(0.9f);
                               pos = 1;
                           }
                       } else {
                           if (mLoopViewPager.getChildAt(0) != null) {
                               mLoopViewPager.getChildAt(0).setScaleY(0.9f);
                               pos = 0;
                           }
                           if (mLoopViewPager.getChildAt(2) != null) {
                               mLoopViewPager.getChildAt(2).setScaleY(0.9f);
                               pos = 2;
                           }
                       }
                   }
               };
               mLoopViewPager.addOnLayoutChangeListener(layoutListener);
               mLoopViewPager.setTag(R.id.ly_look_more, layoutListener);
               // The pager's own item click does nothing. Taps on pages reach
               // onPagerItemClickListener through the LoopPagerAdapter callback below.
               mLoopViewPager.setOnItemClickListener(new LoopRecyclerViewPager.OnItemClickListener() {
                   @Override
                   public void click(View view, int position) {
                   }
               });
               adapter.setOnItemPagerClickLis(new LoopPagerAdapter.OnPagerItemClickListener() {
                   @Override
                   public void onPagerItemClick(MaterialBean bean) {
                       if (onPagerItemClickListener != null) {
                           onPagerItemClickListener.onPagerItemClick(bean);
                       }
                   }
               });
               // This 'look more' goes to onHotLookMoreClickListener, which is separate from the
               // type-1 card's onLookMoreClickListener.
               ly.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       if (onHotLookMoreClickListener != null) {
                           onHotLookMoreClickListener.onLookMoreClick(item);
                       }
                   }
               });
               break;
           case 3:
               RelativeLayout ly_title = helper.getView(R.id.ly_title);
               helper.setText(R.id.tv_title,item.getTitle());
               RecyclerView mRecycleView = helper.getView(R.id.recycleview);
               // A fresh grid adapter is created on every bind and filled from item.getData().
               final HomeCategoryAdapter mAdapter = new HomeCategoryAdapter();
               GridLayoutManager linearLayoutManager1 = new GridLayoutManager(mContext,2);
               mRecycleView.setLayoutManager(linearLayoutManager1);
               mRecycleView.setAdapter(mAdapter);
               mAdapter.setNewData(item.getData());
               LinearLayout lyChange = helper.getView(R.id.ly_change);
               ImageView imgChange = helper.getView(R.id.img_change);
               // position1 is captured at bind time, compared against mPosition, and passed to the
               // change and title listeners.
               final int position1 = helper.getLayoutPosition();
               // Only the row at mPosition reacts. Action.None leaves any running animation as it
               // is, CircleRotate starts the spin, and any other Action clears it.
               if(mPosition == position1) {
                   if (mAction != Action.None) {
                       if (mAction == Action.CircleRotate) {
                           //开始动画
                           imgChange.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.change_image_animation));

                       } else {
                           //取消动画
                           imgChange.clearAnimation();
                       }
                   }
               }
               lyChange.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       if (onChangeClickListener != null) {
                           onChangeClickListener.onItemClick(position1,item);
                       }
                   }
               });

               ly_title.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       if (onLyTitleClickListener != null) {
                           onLyTitleClickListener.onLyTitleClick(position1,item);
                       }
                   }
               });

               mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                   @Override
                   public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                       // The grid index i is mapped to its bean through the inner adapter, not
                       // through this adapter's data.
                       MaterialBean bean = mAdapter.getItem(i);
                       if (onCategoryItemClickListener != null) {
                           onCategoryItemClickListener.onCategoryItemClick(bean);
                       }
                   }
               });
               break;
           default:
               break;
       }
    }
    
    public void setOnChangeClickListener(OnChangeClickListener listener) {
        onChangeClickListener = listener;
    }
    
    /**
     * The listener types are abstract classes, not interfaces, so callers must subclass them,
     * usually anonymously; lambdas cannot be used.
     */
    public abstract static class OnChangeClickListener {
        public abstract void onItemClick(int position, HomeHeaderBean bean);
    }
    
    public void setOnLyTitleClickListener(OnLyTitleClickListener listener) {
        onLyTitleClickListener = listener;
    }
    
    public abstract static class OnLyTitleClickListener {
        public abstract void onLyTitleClick(int position, HomeHeaderBean bean);
    }

    public void setOnCategoryItemClickListener(OnCategoryItemClickListener listener) {
        onCategoryItemClickListener = listener;
    }

    public abstract static class OnCategoryItemClickListener {
        public abstract void onCategoryItemClick(MaterialBean bean);
    }

    public void setOnPagerItemClickListener(OnPagerItemClickListener listener) {
        onPagerItemClickListener = listener;
    }

    public abstract static class OnPagerItemClickListener {
        public abstract void onPagerItemClick(MaterialBean bean);
    }

    public void setOnLookMoreClickListener(OnLookMoreClickListener listener) {
        this.onLookMoreClickListener = listener;
    }

    public abstract static class OnLookMoreClickListener {
        public abstract void onLookMoreClick(HomeHeaderBean bean);
    }

    public void setOnHotLookMoreClickListener(OnHotLookMoreClickListener listener) {
        this.onHotLookMoreClickListener = listener;
    }

    /**
     * Has the same method shape as OnLookMoreClickListener but is a separate type. It fires only
     * from the type-2 pager row's 'look more'.
     */
    public abstract static class OnHotLookMoreClickListener {
        public abstract void onLookMoreClick(HomeHeaderBean bean);
    }
}
