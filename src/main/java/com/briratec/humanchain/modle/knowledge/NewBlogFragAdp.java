/*
 * Renders a feed of category rows in two layouts: type 241 shows a titled row with a vertical
 * nested list of entries and a more button, and type 242 shows a horizontal strip of authors.
 * Every bind builds a fresh inner adapter from the row's object data and wires its clicks back
 * out. Entry and more taps go to the listener from setListener, tagged with the outer row's layout
 * position. Follow taps go to the listener from setOnFollowListener, and author head taps open the
 * user shop screen directly. The item type must be set on each row before it is bound.
 */
package com.briratec.humanchain.modle.knowledge;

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
import com.briratec.humanchain.widget.EndLoadMoreView;

import java.util.List;

public class NewBlogFragAdp extends BaseMultiItemQuickAdapter<DryMatterBean.DataBean,BaseViewHolder> {
    /**
     * Receives follow taps from type 242 rows; while it is null those taps are dropped.
     */
    private DryMatterAdapter.OnFollowListener onFollowListener;

    /**
     * Receives entry and more taps from type 241 rows; while it is null those taps are ignored.
     */
    private OnRvItemClickListener.OnDryMatterRvItemClickListener mListener;

    public interface OnFollowListener{
        void onFollowClick(int parPosition,int position, DryMatterBean.DataBean.ObjectDataBean userBean, List<DryMatterBean.DataBean.ObjectDataBean> userList);
    }
    /**
     * Registers one layout per type code; a row whose type matches neither code falls through the
     * switch in convert without binding. EndLoadMoreView is used as the paging footer.
     */
    public NewBlogFragAdp(List<DryMatterBean.DataBean> data){
        super(data);
        addItemType(241, R.layout.dry_matter_item_head);
        addItemType(242, R.layout.blog_item_blog_user_view);
        setLoadMoreView(new EndLoadMoreView());
    }
    @Override
    protected void convert(BaseViewHolder holder, DryMatterBean.DataBean item) {
        switch (item.getItemType()){
            case 241://干货推荐

                List<DryMatterBean.DataBean.ObjectDataBean> objectList = item.getObject_data();
                holder.setText(R.id.tv_head_title,item.getCategory_name());
                final TextView moreView = holder.getView(R.id.tv_head_more);
                final RecyclerView insideView = holder.getView(R.id.rv_inside);
                // Layout position counts the header view, so the first feed row reports 1; the
                // receiving side subtracts 1 before reading the row.
                final int position = holder.getLayoutPosition();
                moreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(mListener!=null){
                            // A sub position of -1 marks a tap on the more button rather than on
                            // an entry.
                            mListener.onRvItemClick(view,position,-1);
                        }
                    }
                });
                // Leaves scrolling to the outer list so the inner list does not scroll on its own.
                insideView.setNestedScrollingEnabled(false);
                insideView.setLayoutManager(new LinearLayoutManager(mContext));
                // A new inner adapter is created on each bind, so nothing from an earlier bind
                // carries over to the rebound row.
                DryMatterInsideAdapter inside = new DryMatterInsideAdapter(R.layout.blog_item_fore_line_view_new,objectList);
                inside.setListener(new OnRvItemClickListener.OnInsideRvItemClickListener() {
                    @Override
                    public void onRvItemClick(View view, int subPosition) {
                        if(mListener!=null){
                            // Forwards the inner entry index together with the outer row position,
                            // so the listener can find the entry as row then index.
                            mListener.onRvItemClick(view,position,subPosition);
                        }
                    }

                    @Override
                    public void onRvItemRefresh() {

                    }
                });
                insideView.setAdapter(inside);
                break;
            case 242://猜你喜欢
                LinearLayout ly_item_user = holder.getView(R.id.ly_item_user);
                RecyclerView ly_user_recyclerview = holder.getView(R.id.ly_user_recyclerview);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                // Horizontal so the authors form a single sideways strip inside the vertical feed.
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                ly_user_recyclerview.setLayoutManager(linearLayoutManager);
                ly_user_recyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
                final DryMatterGuessLikeAdapter mAdapter = new DryMatterGuessLikeAdapter(item.getObject_data());
                ly_user_recyclerview.setAdapter(mAdapter);

                // Captured at bind time and sent with each follow tap, so the fragment can rebind
                // this row after the request.
                final int parPos = holder.getLayoutPosition();
                mAdapter.setOnFollowListeners(new DryMatterGuessLikeAdapter.OnFollowListener() {
                    @Override
                    public void onFollowClick(int i, DryMatterBean.DataBean.ObjectDataBean bean) {
                        if(onFollowListener !=null){
                            // Passes the strip adapter's own list so the fragment can update the
                            // matching entry's follow status.
                            onFollowListener.onFollowClick(parPos,i,bean,mAdapter.getData());
                        }
                    }
                });

                mAdapter.setOnHeadClickListener(new DryMatterGuessLikeAdapter.OnHeadClickLListener() {
                    @Override
                    public void onHeadClickLClick(int i, DryMatterBean.DataBean.ObjectDataBean bean) {
                        // Copies the author id, name and image into a follower bean, the shape the
                        // user shop screen is opened with.
                        FansiBean.FollowersBean followersBean = new FansiBean.FollowersBean();
                        FansiBean.FollowersBean.UserBean userBean = new FansiBean.FollowersBean.UserBean();
                        userBean.setUser_id(bean.getAuthor_id());
                        userBean.setUser_name(bean.getAuthor_name());
                        userBean.setUser_image_src(bean.getAuthor_image_src());
                        followersBean.setUser(userBean);
                        mContext.startActivity(UserShopAct.newIntent(mContext, followersBean));
                    }
                });
                break;

        }
    }
    public void setOnFollowListener(DryMatterAdapter.OnFollowListener onFollowListener) {
        this.onFollowListener = onFollowListener;
    }

    public void setListener(OnRvItemClickListener.OnDryMatterRvItemClickListener listener){
        this.mListener = listener;
    }
}
