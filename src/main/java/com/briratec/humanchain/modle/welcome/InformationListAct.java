/*
 * Note list screen with pull-to-refresh over a vertical RecyclerView. initViews starts the screen
 * in the refreshing state and inflates an empty-state view and an error view against the list's
 * parent. A pull-to-refresh and a tap on the error view both call getData for page "1" with page
 * size "10".
 */
package com.briratec.humanchain.modle.welcome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;

public class InformationListAct extends RxBaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.my_swiperefersh)
    SwipeRefreshLayout mSwiperefershLayout;
    @BindView(R.id.my_recycleview)
    RecyclerView mRecyclerView;
    /**
     * The next page to request; each pull-to-refresh resets it to 1.
     */
    private int mNextRequestPage = 1;//page
    private View notDataView,errorView;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, InformationListAct.class);
        return intent;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        nvSetTitle("我的笔记");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(InformationListAct.this));
        mSwiperefershLayout.setRefreshing(true);
        mSwiperefershLayout.setOnRefreshListener(this);
        // Inflating with the parent but attachToRoot false gives the view the parent's layout
        // params without adding it to the hierarchy.
        notDataView = getLayoutInflater().inflate(R.layout.layout_empty_view_new, (ViewGroup) mRecyclerView.getParent(), false);
        TextView textView = notDataView.findViewById(R.id.tv_empty_info);
        textView.setText("你还没有笔记~");
        errorView = getLayoutInflater().inflate(R.layout.list_loading_error, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the error view shows the spinner again and reloads from the first page.
                mSwiperefershLayout.setRefreshing(true);
                getData(true,"1",String.valueOf(10));
            }
        });
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_my_remark_list;
    }

    @Override
    public void onRefresh() {
        mNextRequestPage = 1;
        // The spinner is hidden as soon as the pull is handled, before getData is called.
        mSwiperefershLayout.setRefreshing(false);
        getData(true,"1",String.valueOf(10));
    }

    private void getData(boolean isRefresh,String page,String pageSize) {

    }

}
