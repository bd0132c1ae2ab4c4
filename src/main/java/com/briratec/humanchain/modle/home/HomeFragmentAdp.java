/*
 * Binds each home feed section (a HomeNewBean) into a row with a title bar, a "look more" button
 * and a nested six-column grid built from the section's sub-items. Each call to convert builds a
 * fresh HomeCatgoryItemAdp for the grid. It relays that adapter's click callbacks to the listeners
 * registered here through the setters, skipping any listener that is still null. Recommend clicks
 * are also handled locally: they rewrite the click flags on the section's categories and products,
 * then redraw the grid. Listener fields are read only when a click happens, so they can be set
 * before or after data is loaded.
 */
package com.briratec.humanchain.modle.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.bean.FractionBean;
import com.briratec.humanchain.entity.BannerBean;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.entity.SearchUserBean;
import com.briratec.humanchain.entitys.HomeCategoryItemBean;
import com.briratec.humanchain.entitys.HomeNewBean;
import com.briratec.humanchain.entitys.ProductItemBean;
import com.briratec.humanchain.modle.knowledge.UserLikeAdp;
import com.briratec.humanchain.widget.EndLoadMoreView;

import java.util.List;

/**
 * Single-layout adapter whose rows are HomeNewBean sections; every listener field stays null until
 * its setter is called.
 */
public class HomeFragmentAdp extends BaseQuickAdapter<HomeNewBean, BaseViewHolder> {
    private OnItemsClickListener onItemsClickListener;
    private OnRecommClickListener onRecommClickListener;
    private OnGetMoneyClickListener onGetMoneyClickListener;
    private OnMoreClickListener onMoreClickListener;
    private OnSpecialClickListener onSpecialClickListener;
    private OnFollowListener onFollowListener;
    private OnCreditClickListener onCreditClickListener;



    /**
     * Every row inflates R.layout.adp_home_fragment, and EndLoadMoreView supplies the base
     * adapter's load-more footer view.
     */
    public HomeFragmentAdp() {
        super(R.layout.adp_home_fragment);
        setLoadMoreView(new EndLoadMoreView());


    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeNewBean item) {
        RelativeLayout lyTitle = helper.getView(R.id.ly_title);
        LinearLayout lyItem = helper.getView(R.id.ly_item);
        LinearLayout btn = helper.getView(R.id.btn_look_more);
        ImageView btnChang = helper.getView(R.id.btn_change);
        TextView tvMore = helper.getView(R.id.tv_more);
        helper.setText(R.id.tv_title,item.getTitle());
        RecyclerView recyclerView = helper.getView(R.id.my_recycleview);
        TextView tvTitle = helper.getView(R.id.tv_title);
        // Synthetic bold is applied on the paint at every bind, so recycled title views always
        // render bold.
        tvTitle.getPaint().setFakeBoldText(true);
        // Captured once per bind and closed over by the more-button and credit callbacks, so those
        // report the row's position as it was at this bind.
        final int pos = helper.getLayoutPosition();
        // With sub-items present, an empty title hides only the title bar, format 6 hides both
        // title and items, and any other titled section shows both. With null or empty sub-items
        // only the item block is hidden, and the title bar's visibility is not touched here.
        if (item.getSubItems() != null && item.getSubItems().size() != 0) {
            if (TextUtils.isEmpty(item.getTitle())) {
                lyTitle.setVisibility(View.GONE);
                lyItem.setVisibility(View.VISIBLE);
            } else {
                if (item.getFormat() == 6){
                    lyTitle.setVisibility(View.GONE);
                    lyItem.setVisibility(View.GONE);
                }else {
                    lyTitle.setVisibility(View.VISIBLE);
                    lyItem.setVisibility(View.VISIBLE);
                }
            }
        } else {
            lyItem.setVisibility(View.GONE);
        }
        btnChang.setVisibility(View.GONE);

        tvTitle.setText(item.getTitle());
        // A new layout manager and child adapter are created on every bind, so a recycled row does
        // not carry over the previous section's grid data or child listeners.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 6));
        recyclerView.setHasFixedSize(true);
        HomeCatgoryItemAdp mItemAdapter = new HomeCatgoryItemAdp(null);
        recyclerView.setAdapter(mItemAdapter);
        List<HomeCategoryItemBean> itemLists = item.getSubItems();
        mItemAdapter.setNewData(itemLists);
        // Each cell spans getSpanSize() of the 6 columns: a span of 2 fits three cells per row, 3
        // fits two, and 6 fills the row. GridLayoutManager rejects spans larger than its span
        // count, so each sub-item should report a value from 1 to 6.
        mItemAdapter.setSpanSizeLookup((gridLayoutManager, position) -> mItemAdapter.getData().get(position).getSpanSize());

        mItemAdapter.setOnItemsClickListener(new HomeCatgoryItemAdp.OnItemsClickListener() {
            @Override
            public void onItemsClickListener(MaterialBean itemBean) {
                if (onItemsClickListener != null) {
                    onItemsClickListener.onItemsClickListener(itemBean);
                }
            }
        });
        mItemAdapter.setOnRecommendClickListener(new HomeCatgoryItemAdp.OnRecommendClickListener() {
            @Override
            public void onRecommendClickListener(int position1, int itemPosition, ProductItemBean productItemBean, List<ProductItemBean> list) {
                // Category cell that owns the clicked product, looked up by its index in the grid.
                HomeCategoryItemBean data = mItemAdapter.getItem(itemPosition);
                // The outer listener runs before the flags below change, so it sees the click
                // state exactly as the child adapter passed it.
                if (onRecommClickListener != null) {
                    onRecommClickListener.onRecommClickListener(productItemBean, position1,list);
                }
                // only the category containing the clicked product stays selected
                for (int i = 0; i < itemLists.size(); i++) {
                    if (data.getPosition() == itemLists.get(i).getPosition()) {
                        itemLists.get(i).setClick(true);
                    } else {
                        itemLists.get(i).setClick(false);
                    }
                }
                // When the owning category is selected, every product whose audio id differs is
                // cleared, and the entry at position1 takes the clicked bean's own flag. For
                // example, clicking the third product sets list[2] to that bean's isClick() and
                // clears the others. Otherwise every product is cleared.
                if (data.isClick()){
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getAudio_id().equals(productItemBean.getAudio_id())){
                            list.get(position1).setClick(productItemBean.isClick());
                        }else {
                            list.get(i).setClick(false);
                        }
                    }

                }else {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setClick(false);
                    }

                }
                // A full refresh is needed because both category and product flags may have
                // changed across many cells.
                mItemAdapter.notifyDataSetChanged();
            }
        });

        mItemAdapter.setOnSpecialClickListener(new HomeCatgoryItemAdp.OnSpecialClickListener() {
            @Override
            public void onSpecialClickListener(BannerBean itemBean) {
                if (onSpecialClickListener != null) {
                    onSpecialClickListener.onSpecialClickListener(itemBean);
                }
            }
        });
        mItemAdapter.setOnFollowListener(new HomeCatgoryItemAdp.OnFollowListener() {
            @Override
            public void onFollowClick(int position, SearchUserBean searchUserBean, List<SearchUserBean> subItems, UserLikeAdp userLikeAdp) {
                if (onFollowListener != null) {
                    onFollowListener.onFollowClick(position, searchUserBean,subItems,userLikeAdp);
                }
            }
        });


        // Reports the section and the position captured at bind time, not the holder's current
        // position.
        btn.setOnClickListener(v -> {
            if (onMoreClickListener != null) {
                onMoreClickListener.onMoreClickListener(pos, item);
            }
        });

        mItemAdapter.setOnCreditClickListener(new HomeCatgoryItemAdp.OnCreditClickListener() {
            @Override
            public void onCreditClickListener(int position, boolean ischeck, FractionBean fractionBean) {
                if (onCreditClickListener != null) {
                    // Adds the outer row position, the section, and its whole sub-item list to the
                    // child's cell position, check state and FractionBean.
                    onCreditClickListener.onCreditClickListener(pos, position,ischeck,item,fractionBean,item.getSubItems());
                }
            }
        });
    }
    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }
    public void setOnRecommClickListener(OnRecommClickListener onRecommClickListener) {
        this.onRecommClickListener = onRecommClickListener;
    }
    public void setOnGetMoneyClickListener(OnGetMoneyClickListener onGetMoneyClickListener) {
        this.onGetMoneyClickListener = onGetMoneyClickListener;
    }

    public void setOnMoreClickListener(OnMoreClickListener onMoreClickListener) {
        this.onMoreClickListener = onMoreClickListener;
    }

    public void setOnSpecialClickListener(OnSpecialClickListener onSpecialClickListener) {
        this.onSpecialClickListener = onSpecialClickListener;
    }
    public void setOnFollowListener(OnFollowListener onFollowListener) {
        this.onFollowListener = onFollowListener;
    }

    public void setOnCreditClickListener(OnCreditClickListener onCreditClickListener) {
        this.onCreditClickListener = onCreditClickListener;
    }

    /**
     * Listener contracts are abstract classes rather than interfaces, so callers subclass them
     * anonymously and cannot pass lambdas.
     */
    public static abstract class OnItemsClickListener {
        public abstract void onItemsClickListener(MaterialBean itemsBean);
    }
    public static abstract class OnRecommClickListener {
        /**
         * position is the clicked product's index within list, the product list of the tapped
         * category.
         */
        public abstract void onRecommClickListener(ProductItemBean productItemBean, int position,List<ProductItemBean> list);
    }
    public static abstract class OnGetMoneyClickListener {
        public abstract void onGetMoneyClickListener();
    }
    public static abstract class OnMoreClickListener {
        /**
         * pos is the section's layout position captured when the row was bound.
         */
        public abstract void onMoreClickListener(int pos,HomeNewBean item);
    }
    public static abstract class OnSpecialClickListener {
        public abstract void onSpecialClickListener(BannerBean bean);
    }
    public static abstract class OnFollowListener {
        /**
         * Passes along the child's user list and UserLikeAdp so the receiver can update the follow
         * state and refresh that inner list.
         */
        public abstract void onFollowClick(int position, SearchUserBean searchUserBean, List<SearchUserBean> subItems, UserLikeAdp userLikeAdp);
    }
    public static abstract class OnCreditClickListener {
        /**
         * position is the outer row, childPos is the cell within its grid, and list is that row's
         * sub-item list.
         */
        public abstract void onCreditClickListener(int position,int childPos,boolean isCheck, HomeNewBean item, FractionBean datas,List<HomeCategoryItemBean> list);
    }

}
