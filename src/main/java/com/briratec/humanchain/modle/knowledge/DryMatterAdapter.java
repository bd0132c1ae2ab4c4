/*
 * Builds a list with two row types keyed by each item's getItemType(). Type 241 rows are a titled
 * section with a "more" link and a vertical nested list of entries; type 242 rows are a horizontal
 * strip of user cards. Every bind creates a fresh nested adapter from the item's object data, so
 * rebinding a row, for example after notifyItemChanged, redraws its inner list from that data.
 * Taps are reported upward with the outer row position plus the inner position, through mListener
 * for sections and onFollowListener for follow buttons. Avatar taps open the user's shop screen
 * directly.
 */
package com.briratec.humanchain.modle.knowledge;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.DryMatterBean;
import com.briratec.humanchain.entity.FansiBean;
import com.briratec.humanchain.modle.mine.otheruser.shop.UserShopAct;

import java.util.List;

public class DryMatterAdapter extends BaseMultiItemQuickAdapter<DryMatterBean.DataBean, BaseViewHolder> {

    /**
     * Receives section taps: (view, row, -1) for the "more" link and (view, row, inner index) for
     * an entry. While it is null, taps are ignored.
     */
    private OnRvItemClickListener.OnDryMatterRvItemClickListener mListener;

    public void setListener(OnRvItemClickListener.OnDryMatterRvItemClickListener mListener) {
        this.mListener = mListener;
    }

    public DryMatterAdapter(@Nullable List<DryMatterBean.DataBean> data) {
        super(data);
        addItemType(241, R.layout.dry_matter_item_head);
        addItemType(242, R.layout.blog_item_blog_user_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, DryMatterBean.DataBean item) {
        // Types other than 241 and 242 bind nothing.
        switch (item.getItemType()) {
            case 241:

                onSelectDryMatter(helper, item);

                break;
            case 242:

                onSelectGuessLike(helper, item);

                break;

        }
    }

    private OnFollowListener onFollowListener;

    private void onSelectGuessLike(BaseViewHolder holder, DryMatterBean.DataBean itemModel) {
        LinearLayout mLyItemUser = holder.getView(R.id.ly_item_user);
        RecyclerView mLyUserRecyclerview = holder.getView(R.id.ly_user_recyclerview);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mLyUserRecyclerview.setLayoutManager(layoutManager);
        // The strip scrolls sideways with overscroll effects turned off.
        mLyUserRecyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);

        DryMatterGuessLikeAdapter mAdapter = new DryMatterGuessLikeAdapter(itemModel.getObject_data());
        mLyUserRecyclerview.setAdapter(mAdapter);

        // Outer row position captured at bind time, so it keeps that value until the row is bound
        // again. The follow callback passes it along with the card's position and the strip
        // adapter's own data list.
        final int parPos = holder.getLayoutPosition();
        //关注
        mAdapter.setOnFollowListeners(new DryMatterGuessLikeAdapter.OnFollowListener() {
            @Override
            public void onFollowClick(int position, DryMatterBean.DataBean.ObjectDataBean objectDataBean) {

                if (onFollowListener != null) {
                    onFollowListener.onFollowClick(parPos, position, objectDataBean, mAdapter.getData());
                }

            }
        });
        //跳转
        mAdapter.setOnHeadClickListener(new DryMatterGuessLikeAdapter.OnHeadClickLListener() {
            @Override
            public void onHeadClickLClick(int position, DryMatterBean.DataBean.ObjectDataBean bean) {
                // Wraps the card's author id, name and avatar in a FansiBean.FollowersBean, the
                // type UserShopAct.newIntent takes, and starts that screen from the adapter's
                // context.
                FansiBean.FollowersBean item = new FansiBean.FollowersBean();
                FansiBean.FollowersBean.UserBean user = new FansiBean.FollowersBean.UserBean();
                user.setUser_id(bean.getAuthor_id());
                user.setUser_name(bean.getAuthor_name());
                user.setUser_image_src(bean.getAuthor_image_src());
                item.setUser(user);
                mContext.startActivity(UserShopAct.newIntent(mContext, item));
            }
        });
    }

    private void onSelectDryMatter(BaseViewHolder helper, DryMatterBean.DataBean item) {
        helper.setText(R.id.tv_head_title, item.getCategory_name());

        TextView tvHeadMore = helper.getView(R.id.tv_head_more);
        RecyclerView rvChild = helper.getView(R.id.rv_inside);
        tvHeadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Unlike the strip's parPos, the row position here is read when the tap
                    // happens, so it reflects later inserts or removals.
                    mListener.onRvItemClick(v, helper.getLayoutPosition(), -1);
                }
            }
        });

        // Nested scrolling is off, so the inner vertical list does not scroll on its own inside
        // the outer list.
        rvChild.setNestedScrollingEnabled(false);
        rvChild.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        DryMatterInsideAdapter adapterTile = new DryMatterInsideAdapter(R.layout.blog_item_fore_line_view_new, item.getObject_data());
        adapterTile.setListener(new OnRvItemClickListener.OnInsideRvItemClickListener() {
            @Override
            public void onRvItemClick(View view, int position) {

                if (mListener != null) {
                    mListener.onRvItemClick(view, helper.getLayoutPosition(), position);
                }

            }

            @Override
            public void onRvItemRefresh() {

            }
        });
        rvChild.setAdapter(adapterTile);

    }

    //添加关注
    public void setOnFollowListener(OnFollowListener onFollowListener) {
        this.onFollowListener = onFollowListener;
    }

    /**
     * Callback for follow taps in a 242 row. parPosition is the outer row, position is the card's
     * index, and objectDataBeanList is the strip's data holding that card.
     */
    public interface OnFollowListener {
        void onFollowClick(int parPosition, int position, DryMatterBean.DataBean.ObjectDataBean objectDataBean, List<DryMatterBean.DataBean.ObjectDataBean> objectDataBeanList);
    }

}
