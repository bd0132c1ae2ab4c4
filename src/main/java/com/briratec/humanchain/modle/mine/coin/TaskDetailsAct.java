package com.briratec.humanchain.modle.mine.coin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.bean.GoldCoin;
import com.briratec.humanchain.mvp.RequiresPresenter;
import com.briratec.humanchain.utils.AppUtils;
import com.briratec.humanchain.utils.ColorUtil;
import com.briratec.humanchain.utils.DateUtils;
import com.briratec.humanchain.utils.SinginUtils;
import com.briratec.humanchain.widget.CalendarView;

import java.util.HashMap;

/**
 * 任务详情
 * <p>
 * One gold-coin task opened from GoldCoinFrag: name, reward, rules and status, the days completed
 * in a row, and a month calendar. In the user's own task the presenter marks the days that reached
 * the daily score and shows the bottom bar when today's score still falls short. Tapping a day
 * loads that day's credit; an unclaimed task of the task list is claimed from the status button.
 */
@RequiresPresenter(TaskDetailsPresenter.class)
public class TaskDetailsAct extends RxBaseActivity<TaskDetailsPresenter> {

    @BindView(R.id.logoview)
    View mLogoView;
    @BindView(R.id.topview)
    View mToolbars;
    @BindView(R.id.tv_type_name)
    TextView mTvTypeName;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.btn_status)
    TextView mBtnStatus;
    @BindView(R.id.tv_info_one)
    TextView mTvInfoOne;
    @BindView(R.id.tv_info_two)
    TextView mTvInfoTwo;
    @BindView(R.id.my_calender)
    CalendarView mCalender;
    @BindView(R.id.tv_month)
    TextView mTvCurrentMouth;
    @BindView(R.id.tv_signin_continuity)
    TextView mTvSigninContinuity;
    @BindView(R.id.tv_today_distance_score)
    TextView mTvTodayDistanceScore;
    @BindView(R.id.tv_current_score)
    TextView mTvCurrentScore;
    @BindView(R.id.load_progress)
    ProgressBar mLoadProgress;
    @BindView(R.id.ly_bottom_view)
    LinearLayout mLyBottomView;

    private GoldCoin mItem;
    private boolean mIsMineTask;

    public static Intent newIntent(Context context, GoldCoin item, boolean isMineTask) {
        Intent intent = new Intent(context, TaskDetailsAct.class);
        intent.putExtra("item", item);
        intent.putExtra("isMineTask", isMineTask);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_task_details;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initImmersionBar((Toolbar) mToolbars, R.color.white, true);
        nvSetBarTitle("任务详情");
        // The activity must be started through newIntent with an item; nothing below checks mItem
        // for null.
        mItem = (GoldCoin) getIntent().getSerializableExtra("item");
        mIsMineTask = getIntent().getBooleanExtra("isMineTask", false);

        // The same texts as the task's row in GoldCoinAdp.
        mTvTypeName.setText(mItem.getName());
        mTvScore.setText("奖励" + mItem.getRewardGold() + "金币");
        // The rules fill the two info lines only when there are at least two of them. With fewer,
        // both lines keep the layout's text.
        if (mItem.getRules() != null && mItem.getRules().size() > 1) {
            mTvInfoOne.setText(mItem.getRules().get(0).getDescribes());
            mTvInfoTwo.setText(mItem.getRules().get(1).getDescribes());
        }
        // In the user's own task, the task period replaces the second rule on the second line.
        if (mIsMineTask) {
            mTvInfoTwo.setText("任务周期：" + mItem.getStartTime() + " - " + mItem.getEndTime());
        }
        setStatus();
        mBtnStatus.setOnClickListener(v -> {
            // Only a task of the task list that is still to be claimed (status 0) can be claimed.
            if (!mIsMineTask && mItem.getStatus() == 0) {
                // Five minutes ahead of now, in seconds, as on the recharge screen:
                // 1,700,000,000,000 ms gives 1,700,000,300.
                String timestamp = String.valueOf((DateUtils.getTimes() + 5 * 60 * 1000) / 1000);
                String taskId = String.valueOf(mItem.getTask_id());
                // This one timestamp goes into both the signed map and the claim request, so the
                // two always match.
                String signature = SinginUtils.restuleMD5Str(SinginUtils.orderByNum(setTaskMap(taskId, timestamp)));
                getPresenter().exchangeTask(mItem, timestamp, signature);
            }
        });

        // The label follows the calendar's current month. Every month change must call showMonth
        // again.
        showMonth();
        // The score text gives way to the spinner while the tapped day's credit is fetched.
        mCalender.setOnDateClickListener(date -> {
            mTvCurrentScore.setVisibility(View.GONE);
            mLoadProgress.setVisibility(View.VISIBLE);
            getPresenter().getCreditByDate(date);
        });
        // Loaded after the listeners are set. The task id goes as text, and isMineTask picks which
        // data the presenter loads.
        getPresenter().getData(String.valueOf(mItem.getTask_id()), mIsMineTask);
    }

    /**
     * The status button as GoldCoinAdp shows it: in the user's own task 0 and 3 are unfinished, 1
     * is in progress and anything else is done; in the task list 0 can be claimed and anything else
     * is in progress.
     */
    private void setStatus() {
        int status = mItem.getStatus();
        if (mIsMineTask) {
            if (status == 0 || status == 3) {
                mBtnStatus.setText("未完成");
                mBtnStatus.setTextColor(ColorUtil.getMyColor(this, R.color.color_97));
                mBtnStatus.setBackgroundColor(ColorUtil.getMyColor(this, R.color.white));
            } else if (status == 1) {
                mBtnStatus.setText("进行中");
                mBtnStatus.setTextColor(ColorUtil.getMyColor(this, R.color.main_blue));
                mBtnStatus.setBackgroundResource(R.drawable.btn_lube_bg_shape);
            } else {
                mBtnStatus.setText("已完成");
                mBtnStatus.setTextColor(ColorUtil.getMyColor(this, R.color.color_97));
                mBtnStatus.setBackgroundColor(ColorUtil.getMyColor(this, R.color.white));
            }
        } else if (status == 0) {
            mBtnStatus.setText("领取任务");
            mBtnStatus.setTextColor(ColorUtil.getMyColor(this, R.color.white));
            mBtnStatus.setBackgroundResource(R.drawable.btn_all_blue_bg_shape);
        } else {
            mBtnStatus.setText("进行中");
            mBtnStatus.setTextColor(ColorUtil.getMyColor(this, R.color.main_blue));
            mBtnStatus.setBackgroundResource(R.drawable.btn_lube_bg_shape);
        }
    }

    /**
     * The signed fields of a claim, as GoldCoinFrag signs them.
     */
    private HashMap<String, String> setTaskMap(String taskId, String timestamp) {
        HashMap<String, String> map = new HashMap<>();
        map.put("persontasks_id", taskId);
        map.put("timestamp", timestamp);
        map.put("apitoken", "YOUR_API_TOKEN");
        return map;
    }

    private void showMonth() {
        // Reads the calendar's current year and month, so it must run after preMonth or nextMonth.
        mTvCurrentMouth.setText(mCalender.getCurrentYear() + "年" + mCalender.getCurrentMonth() + "月");
    }

    @Override
    public void initToolBar() {
    }

    @OnClick({R.id.btn_to_finish, R.id.img_pre, R.id.img_next})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_to_finish:
                // As GoldCoinFrag's "赚金币": the gold-coin screens close and the user is back at
                // the task center.
                AppUtils.sendLocalBroadcast(this, new Intent("toTask"));
                finish();
                break;
            case R.id.img_pre:
                // Each arrow moves the calendar first, so the label then reads the new month.
                mCalender.preMonth();
                showMonth();
                break;
            case R.id.img_next:
                mCalender.nextMonth();
                showMonth();
                break;
        }
    }
}
