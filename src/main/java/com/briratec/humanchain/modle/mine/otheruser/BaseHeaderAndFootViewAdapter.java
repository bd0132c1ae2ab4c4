/*
 * Base RecyclerView adapter that shows an optional header at position 0, then the subclass's
 * content rows, then either a loading footer or an empty view in the last slot. getItemCount and
 * getItemViewType decide which slot each position is. onCreateViewHolder hands the shared header,
 * footer or empty view to the subclass to wrap. onBindViewHolder shifts positions past the header
 * before it passes content rows on. Binding the footer also starts load-more: it calls the
 * listener given to setFootView with the stored type and the subclass's last id.
 */
package com.briratec.humanchain.modle.mine.otheruser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.briratec.humanchain.R;
import com.briratec.humanchain.widget.LoadingFooter;

/**
 * 带头和尾的适配器基类
 */

public abstract class BaseHeaderAndFootViewAdapter<T extends RecyclerView.ViewHolder>  extends RecyclerView.Adapter<T> {
    /**
     * getContentViewType supplies the content view types, so a subclass must return values other
     * than 0, -2 and -3; otherwise content rows are handled as header, footer or empty slots.
     */
    public final int VIEW_TYPE_HEALER = 0;//头部
    public final int VIEW_TYPE_CONTENT = -1;//内容
    public final int VIEW_TYPE_FOOTER = -2;//尾部
    public final int VIEW_TYPE_EMPTY = -3;//空布局
    //尾部视图
    public LoadingFooter mFooterView;
    //头部视图
    public View headerView;
    //空视图
    public LinearLayout emptyView;
    //类型（依据此类型标记请求获取接口）
    public int top = 0;

    public Context context;
    //上拉加载的监听器
    public OnLoadMoreListener mOnLoadMoreListener;

    public BaseHeaderAndFootViewAdapter(Context context) {
        this.context = context;
        // The empty view and the footer are created once here and start hidden. The same instances
        // are reused for every holder of those types.
        emptyView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.common_list_empty, null);
        mFooterView = new LoadingFooter(context);
        mFooterView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }


    @Override
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        if (VIEW_TYPE_EMPTY == viewType) {
            //空布局
            return onHeaderAndFootViewHolder(emptyView, VIEW_TYPE_FOOTER);
        } else if (VIEW_TYPE_FOOTER == viewType) {
            //底部布局
            return onHeaderAndFootViewHolder(mFooterView, VIEW_TYPE_FOOTER);
        } else if (VIEW_TYPE_HEALER == viewType) {
            //头部布局
            return onHeaderAndFootViewHolder(headerView, VIEW_TYPE_HEALER);
        } else {
            //内容布局
            return onCreateContentViewHolder(parent, viewType);
        }

    }

    //返回主页面item的类型
    public abstract int getContentViewType(int position);

    //主页面创建View Holder
    public abstract T onCreateContentViewHolder(ViewGroup parent, int viewType);

    //绑定Header 或 Footer 页面
    public abstract T onHeaderAndFootViewHolder(View contentView, int viewType);

    //绑定主页面的View Holder
    public abstract void onBindContentViewHolder(T holder, int position);

    //滑动到底部时需要重写该方法，通知刷新列表数据
    public abstract String getLastId();

    /**
     * 设置头部View
     *
     * @param headerView
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    /**
     * 添加底部View
     *
     * @param top 类型
     */
    public void setFootView(int top,OnLoadMoreListener listener) {
        // loadMore is later called with this type and listener. Making the footer visible adds one
        // slot to getItemCount once there is content.
        this.top = top;
        this.mOnLoadMoreListener = listener;
        mFooterView.setVisibility(View.VISIBLE);
    }

    /**
     * 刷新状态
     *
     * @param state
     */
    public void setFooterViewStatus(LoadingFooter.State state) {
        if (null != mFooterView) {
            mFooterView.setState(state);
        }
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        int headerCount = headerView == null ? 0 : 1;
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_EMPTY:
                //空视图
                break;
            case VIEW_TYPE_FOOTER:
                // When the footer is bound it has scrolled into view, so the next page is
                // requested here. No request is made once the footer state is TheEnd or while
                // there is no content. Each rebind of the footer before the end can call loadMore
                // again.
                if (null != mFooterView && mFooterView.getState() != LoadingFooter.State.TheEnd) {
                    if (null != mOnLoadMoreListener) {
                        //滑动到尾部执行下拉加载数据
                        if (getContentCount()>0)
                        mOnLoadMoreListener.loadMore(top, getLastId());
                    }
                }
                break;
            case VIEW_TYPE_HEALER:
                //头部被单独处理了
                break;
            default:
                // Content indexes are adapter positions minus the header. For example, with a
                // header, position 3 binds content index 2.
                onBindContentViewHolder(holder, position - headerCount);
                break;
        }
    }

    /**
     * 返回主页面列表的数量
     *
     * @return
     */
    public abstract int getContentCount();

    @Override
    public int getItemCount() {
        // With no content the list still gives one slot to the empty view, plus one for the header
        // if set, so the count is 1 or 2; the footer is not counted.
        if (getContentCount() == 0) {
               /* 覆写getItemCount()方法，让items为空时，也显示一个itemView
           （即footerView/HeaderView）拥有此View才可以使用OnCreateViewHolder进行创建对应的ViewHolder
                这个和emptyView有关系的，如果不重写这个方法，emptyview不执行
                */
            return headerView == null ? 1 : 1 + 1;
        }

        // Example: 3 content rows, a header and a visible footer give 3 + 1 + 1 = 5 positions: 0
        // is the header, 1 to 3 are content, 4 is the footer.
        return getContentCount() + (headerView == null ? 0 : 1) + (mFooterView.getVisibility() == View.VISIBLE ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return VIEW_TYPE_HEALER;
        }
        // The last position is the empty view when there is no content, or the footer when it is
        // visible. Otherwise it falls through to a normal content row.
        if (position == getItemCount() - 1) {
            if (getContentCount() == 0) {
                return VIEW_TYPE_EMPTY;
            }
            else  if (mFooterView.getVisibility() == View.VISIBLE){
                return VIEW_TYPE_FOOTER;
            }
        }
        // The subclass is asked by content index, so with a header, position 1 asks for index 0.
        return getContentViewType(position - (headerView == null ? 0 : 1));
    }

    public interface OnLoadMoreListener {
        void loadMore(int top, String lastId);
    }
}
