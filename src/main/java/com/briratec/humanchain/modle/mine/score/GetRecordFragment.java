/*
 * Shows the paged list of score records of one type, "into" by default, inside a swipe-to-refresh
 * list. finishCreateView wires the adapter and loads page 1 with a page size of 10. getData
 * fetches a page through GoodsModle.getScoreList and hands the parsed points to the adapter, which
 * appends them and tracks the next page number. Pull-to-refresh and a tap on the error view both
 * reset the adapter to page 1 and fetch again. Tapping a row's details opens a full-screen popup
 * naming the remitter. recordType and transferLabel are protected hooks, so a subclass can reuse
 * the whole screen for another record type.
 */
package com.briratec.humanchain.modle.mine.score;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseFragment;
import com.briratec.humanchain.entity.Points;
import com.briratec.humanchain.entity.ScoreRecord;
import com.briratec.humanchain.entity.http.BeanSubscriber;
import com.briratec.humanchain.http.modle.GoodsModle;
import com.briratec.humanchain.utils.OnClickListener;

public class GetRecordFragment extends RxBaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.ly_swipe_refersh)
    SwipeRefreshLayout mSwipeRefershLayout;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleView;
    @BindView(R.id.ly_loadingerror)
    View mLoadErrorView;
    @BindView(R.id.top)
    LinearLayout mLyTop;
    /**
     * Created in finishCreateView; it owns the list contents and the page counter that onRefresh
     * resets.
     */
    ScoreRecordAdp mAdapter;
    /**
     * Replaced on each details tap; the popup's confirm button dismisses whichever window was
     * created last.
     */
    PopupWindow dialogWindow;


    public static GetRecordFragment newInstance() {
        GetRecordFragment resultsFragment = new GetRecordFragment();
        return resultsFragment;
    }

    @Override
    public void finishCreateView(Bundle state) {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mAdapter = new ScoreRecordAdp(getActivity());

        mSwipeRefershLayout.setOnRefreshListener(this);
        mRecycleView.setAdapter(mAdapter);

        // The footer callback parses its text argument as the page number and passes itemCount1 as
        // the page size, so the adapter supplies both values when more rows are needed.
        mAdapter.setFootView(10, (itemCount1, text) -> {
            getData(Integer.parseInt(text), itemCount1, recordType());
        });
        mAdapter.setOnItemClickListener(new ScoreRecordAdp.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Points points) {
                MobclickAgent.onEvent(getActivity(), "UserCreditsList", "人人分列表页");
                // With the default label this yields the remitter followed by " 转入", which
                // alertChoosePayMethod partly colours.
                String strAccount = points.getRemitter() + transferLabel();
                alertChoosePayMethod(mLyTop, strAccount);
            }
        });
        // The first load uses page 1, which is what makes setProList clear the list before adding
        // rows.
        getData(1, 10, recordType());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_score_record;
    }


    @OnClick(R.id.ly_loadingerror)
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_loadingerror:
                onRefresh();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onRefresh() {
        // Resetting the adapter's page before the fetch makes setProList clear the old rows
        // instead of appending to them.
        mAdapter.page = 1;
        // The spinner is hidden at once rather than when the request ends, so the gesture never
        // leaves it running.
        mSwipeRefershLayout.setRefreshing(false);
        getData(1, 10, recordType());
    }

    private void getData(int page, int top, String operateStatus) {

        GoodsModle.getScoreList(page, top, operateStatus).subscribe(new BeanSubscriber(getActivity()) {
            @Override
            public void onSuccess(String t) {
                ScoreRecord result = new Gson().fromJson(t, ScoreRecord.class);
                // Only the first page decides whether the list is shown at all: an empty first
                // page hides both the list and the error view, leaving a blank area.
                if (page == 1) {
                    if (result.getPointsdata().size() > 0) {
                        mSwipeRefershLayout.setVisibility(View.VISIBLE);
                        mLoadErrorView.setVisibility(View.GONE);
                    } else {
                        mSwipeRefershLayout.setVisibility(View.GONE);
                        mLoadErrorView.setVisibility(View.GONE);
                    }
                } else {
                    mSwipeRefershLayout.setVisibility(View.VISIBLE);
                    mLoadErrorView.setVisibility(View.GONE);
                }
                mAdapter.setProList(result.getPointsdata());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mSwipeRefershLayout.setVisibility(View.GONE);
                mLoadErrorView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Builds and shows a full-screen, transparent popup that displays strContent with all but its
     * last two characters in blue. The view argument is used only as the anchor for showing the
     * window.
     */
    private void alertChoosePayMethod(View view, String strContent) {
        View mView = View.inflate(getActivity(), R.layout.alert_dialog_view, null);
        TextView mTvParting = (TextView) mView.findViewById(R.id.btn_sure);
        TextView mTvApayQCode = (TextView) mView.findViewById(R.id.tv_account_address);
        SpannableString spannableString = new SpannableString(strContent);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#1F74FB"));
        // The span stops two characters before the end, leaving the two-character label
        // uncoloured: "abc 转入" has length 6, so positions 0 to 4 ("abc ") are blue.
        spannableString.setSpan(span, 0, spannableString.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvApayQCode.setText(spannableString);

        mTvParting.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogWindow.dismiss();
            }
        });


        dialogWindow = new PopupWindow();
        dialogWindow.setContentView(mView);
        dialogWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        dialogWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        //设置表示点其他地方是否可以让Popuwindow消失
        dialogWindow.setFocusable(true);
        //激活touch事件
        dialogWindow.setTouchable(true);

        // A fully transparent background, combined with outside-touchable, lets a tap outside the
        // content close the popup.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        dialogWindow.setBackgroundDrawable(dw);

        dialogWindow.setFocusable(true);
        dialogWindow.setOutsideTouchable(true);

        int[] location = new int[2];
        view.getLocationOnScreen(location);

        // Centred on screen with no offset; the location read just above does not affect the
        // placement.
        dialogWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * The record type sent to the score list: "into" for the received records.
     */
    protected String recordType() {
        return "into";
    }

    /**
     * The leading space separates the label from the remitter; the colouring in
     * alertChoosePayMethod counts on the label's final two characters being the text left
     * uncoloured.
     */
    protected String transferLabel() {
        return " 转入";
    }
}
