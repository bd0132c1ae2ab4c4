/*
 * Renders a mixed list of HomeCategoryItemBean rows in three layouts chosen by item type: 5 for a
 * single-cover row, 6 for a three-picture row and 7 for a blog-picture row. For each row, convert
 * reads the MaterialBean from the item, fills the title, author and study count, loads images with
 * Glide, and shows the tv_special tag only when the bean has a collection. Tapping the row's
 * ly_item container passes that bean to the OnProClickListener. The list footer is an
 * EndLoadMoreView.
 */
package com.briratec.humanchain.modle.knowledge;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.entity.SearchUserBean;
import com.briratec.humanchain.entitys.HomeCategoryItemBean;
import com.briratec.humanchain.widget.EndLoadMoreView;
import com.briratec.humanchain.widget.NewRoundImageView;

import java.util.List;

public class BlogMultiAdp extends BaseMultiItemQuickAdapter<HomeCategoryItemBean, BaseViewHolder> {

    /**
     * Stored through setOnFollowListener and not read within this adapter.
     */
    private OnFollowListener onFollowListener;

    public void setOnProClickListener(OnProClickListener onProClickListener) {
        this.onProClickListener = onProClickListener;
    }

    /**
     * Read at click time inside each row's lambda, so a listener set after rows are bound still
     * receives taps. While it is null, taps do nothing.
     */
    private OnProClickListener onProClickListener;

    public BlogMultiAdp(List<HomeCategoryItemBean> homeCategoryBeanList) {
        super(homeCategoryBeanList);
        // These type numbers must match the values that HomeCategoryItemBean reports as its item
        // type. A type with no layout registered here gets no case in convert either.
        addItemType(5, R.layout.new_blog_item_fore_line_view);
        addItemType(6, R.layout.blog_item_three_pic_view);
        addItemType(7, R.layout.blog_item_blog_pic_view);
        setLoadMoreView(new EndLoadMoreView());
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCategoryItemBean item) {
        // The holder's view type equals the item type that was registered above, so each case can
        // assume that its own layout's ids are present. Any other type falls through the switch
        // with nothing bound.
        switch (helper.getItemViewType()) {
            case 5:
                MaterialBean materialBean = item.getData();
                TextView tvSpecial = helper.getView(R.id.tv_special);
                // A non-null collection marks the material as part of a series, so the tv_special
                // label shows. Otherwise it is GONE, and that also resets recycled views that
                // showed it before.
                if (materialBean.getCollection() != null) {
                    tvSpecial.setVisibility(View.VISIBLE);
                } else {
                    tvSpecial.setVisibility(View.GONE);
                }
                helper.setText(R.id.tv_title, materialBean.getTitle());
                // The count is the play count followed by a Chinese suffix, for example 12 becomes
                // "12人在学习". This layout uses tv_liulan_count, where types 6 and 7 use
                // tv_view_count.
                helper.setText(R.id.tv_liulan_count, materialBean.getPaly_count() + "人在学习");
                helper.setText(R.id.tv_author_time, materialBean.getAuthor_name());

                NewRoundImageView NewRoundImageView = helper.getView(R.id.img_pic);
                Glide.with(mContext).load(materialBean.getCover_image_src()).into(NewRoundImageView);
                // In this layout ly_item must be a RelativeLayout, while types 6 and 7 expect a
                // LinearLayout, so changing a layout's root means changing the cast here too.
                RelativeLayout lyItem = helper.getView(R.id.ly_item);
                lyItem.setOnClickListener(v -> {
                    if (onProClickListener != null) {
                        onProClickListener.onProClickClick(materialBean);
                    }
                });
                break;
            case 6:
                MaterialBean materialBean3pic = item.getData();
                TextView tvSpecial3 = helper.getView(R.id.tv_special);
                if (materialBean3pic.getCollection() != null) {
                    tvSpecial3.setVisibility(View.VISIBLE);
                } else {
                    tvSpecial3.setVisibility(View.GONE);
                }
                LinearLayout lyItem3 = helper.getView(R.id.ly_item);
                helper.setText(R.id.tv_title, materialBean3pic.getTitle());

                NewRoundImageView NewRoundImageView3One = helper.getView(R.id.img_pic_one);
                NewRoundImageView NewRoundImageView3Two = helper.getView(R.id.img_pic_two);
                NewRoundImageView NewRoundImageView3Three = helper.getView(R.id.img_pic_three);
                // Indices 0, 1 and 2 are read unconditionally, so a type-6 item needs an image
                // list of at least three entries. Each bitmap skips the memory cache and loads
                // without animation.
                Glide.with(mContext).asBitmap().load(materialBean3pic.getImage_list().get(0)).skipMemoryCache(true)
                        .dontAnimate().into(NewRoundImageView3One);
                Glide.with(mContext).asBitmap().load(materialBean3pic.getImage_list().get(1)).skipMemoryCache(true)
                        .dontAnimate().into(NewRoundImageView3Two);
                Glide.with(mContext).asBitmap().load(materialBean3pic.getImage_list().get(2)).skipMemoryCache(true)
                        .dontAnimate().into(NewRoundImageView3Three);
                helper.setText(R.id.tv_author_time, materialBean3pic.getAuthor_name());
                helper.setText(R.id.tv_view_count, materialBean3pic.getPaly_count() + "人在学习");
                lyItem3.setOnClickListener(v -> {
                    if (onProClickListener != null) {
                        onProClickListener.onProClickClick(materialBean3pic);
                    }
                });
                break;
            case 7:
                // Same binding as type 5 apart from the count view id and the LinearLayout
                // container.
                MaterialBean materialBeanblog = item.getData();
                TextView tvSpecialBlog = helper.getView(R.id.tv_special);
                if (materialBeanblog.getCollection() != null) {
                    tvSpecialBlog.setVisibility(View.VISIBLE);
                } else {
                    tvSpecialBlog.setVisibility(View.GONE);
                }

                helper.setText(R.id.tv_title, materialBeanblog.getTitle());
                helper.setText(R.id.tv_author_time, materialBeanblog.getAuthor_name());
                helper.setText(R.id.tv_view_count, materialBeanblog.getPaly_count() + "人在学习");
                NewRoundImageView NewRoundImageView1 = helper.getView(R.id.img_pic);
                Glide.with(mContext).load(materialBeanblog.getCover_image_src()).into(NewRoundImageView1);
                LinearLayout lyItemView = helper.getView(R.id.ly_item);
                lyItemView.setOnClickListener(v -> {
                    if (onProClickListener != null) {
                        onProClickListener.onProClickClick(materialBeanblog);
                    }
                });
                break;
        }
    }

    /**
     * Callback for a tapped row. It receives the MaterialBean of the row rather than its position.
     */
    abstract public static class OnProClickListener {
        public abstract void onProClickClick(MaterialBean materialBean);
    }

    abstract public static class OnFollowListener {
        /**
         * Callback signature that carries the row position, the tapped user, the whole user list
         * and its UserLikeAdp.
         */
        public abstract void onFollowClick(int position, SearchUserBean data, List<SearchUserBean> mDataList, UserLikeAdp mUserLikeAdp);
    }

    public void setOnFollowListener(OnFollowListener onFollowListener) {
        this.onFollowListener = onFollowListener;
    }

    private OnChangeClickListener onChangeClickListener;


    abstract public static class OnChangeClickListener {
        /**
         * Callback that takes a position and the HomeCategoryItemBean at it, and is stored through
         * setOnChangeClickListener.
         */
        public abstract void onChangeClickListener(int position, HomeCategoryItemBean data);
    }

    public void setOnChangeClickListener(OnChangeClickListener onChangeClickListener) {
        this.onChangeClickListener = onChangeClickListener;
    }
}
