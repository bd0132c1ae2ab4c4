/*
 * Shows the signed-in user's credits and account address, and offers transfer, exchange and help
 * actions. initViews fills the title and score from the stored LoginBean and keeps the bottom
 * action bar hidden until getKey has fetched the public key data. If that fetch fails, a retry
 * panel is shown instead, and tapping it runs getKey again. A transfer opens a dialog whose
 * confirm button submits through submitData; the dialog and its progress view are kept in fields,
 * so submitData relies on that dialog having been built first. The help action fetches point
 * descriptions and shows the first three in a popup.
 */
package com.briratec.humanchain.modle.mine.score;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.KeyBean;
import com.briratec.humanchain.entity.LoginBean;
import com.briratec.humanchain.entity.PointsMsg;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.entity.http.BeanSubscriber;
import com.briratec.humanchain.entity.http.JsonResult;
import com.briratec.humanchain.http.modle.GoodsModle;
import com.briratec.humanchain.http.modle.UserModel;
import com.briratec.humanchain.modle.mine.login.SignInAct;
import com.briratec.humanchain.utils.DateUtils;
import com.briratec.humanchain.utils.DoubleClickUtils;
import com.briratec.humanchain.utils.MoneyValueFilter;
import com.briratec.humanchain.utils.OnClickListener;
import com.briratec.humanchain.utils.ToastUtil;
import com.briratec.humanchain.widget.AlertMsgPopuWindow;

import java.util.List;

/**
 * <pre>
 *     desc  : 用户积分
 * </pre>
 */
public class UserScoreAct extends RxBaseActivity {

    @BindView(R.id.top)
    View mTop;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_account_address)
    TextView mTvAccountAddress;
    @BindView(R.id.ly_loading_error)
    LinearLayout mLyLoadingError;
    @BindView(R.id.ly_bottom)
    LinearLayout mLyBottom;
    @BindView(R.id.tv_type_title)
    TextView mTvTypeTitle;
    /**
     * Transfer dialog. It is replaced each time alertTransferAccountsMethod runs, and submitData
     * dismisses it after a successful transfer.
     */
    AlertDialog dialog;
    /**
     * Progress overlay inside the current transfer dialog; submitData shows it and hides it again.
     */
    LinearLayout mLyProgress;
    /**
     * Credits title followed by ": ", used as the label before the score.
     */
    String type;

    /**
     * 创建一个跳转进来的intent
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, UserScoreAct.class);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_user_score;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initImmersionBar2((Toolbar) mTop, android.R.color.white, true);
        // The stored user info must be present, since its credits title and credits are read at
        // once.
        LoginBean loginBean = UserConfig.getInstance().getUserInfo();
        nvSetBarTitle(loginBean.getCreditsTitle());
        type = loginBean.getCreditsTitle() + ": ";
        mTvType.setText(type);
        mTvScore.setText(loginBean.getCredits());
        // Kept hidden until getKey succeeds, so the actions cannot be used before the address is
        // loaded.
        mLyBottom.setVisibility(View.GONE);
        getKey(UserConfig.getUserKey());
        mTvTypeTitle.setText("什么是" + loginBean.getCreditsTitle());
    }


    @OnClick({R.id.tv_score, R.id.tv_copy,R.id.btn_score_exchange, R.id.btn_transfer_accounts,R.id.ly_score_question,R.id.ly_loading_error})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_score:
                // Each tracked action logs the same event id and label to the analytics agent.
                MobclickAgent.onEvent(this, "UserCredits", "人人分");
                startActivity(ScoreListAct.newIntent(UserScoreAct.this));
                break;
            case R.id.tv_copy:
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the address text with surrounding spaces trimmed and no clip label.
                ClipData clipData = ClipData.newPlainText(null, mTvAccountAddress.getText().toString().trim());
                clipboardManager.setPrimaryClip(clipData);
                ToastUtil.showShort("复制成功");
                break;
            case R.id.btn_score_exchange:
                MobclickAgent.onEvent(this, "UserCredits", "人人分");
                AlertMsgPopuWindow popMsg = new AlertMsgPopuWindow(UserScoreAct.this, "暂时还未支持，敬请期待");
                popMsg.showAtLocation(mTop, Gravity.CENTER,0,0);
            break;
            case R.id.btn_transfer_accounts:
                // A signed-out user is sent to sign-in instead, and no event is logged.
                if (!UserConfig.isLogin()) {
                    startActivity(SignInAct.newIntent(UserScoreAct.this));
                    return;
                }
                MobclickAgent.onEvent(this, "UserCredits", "人人分");
                alertTransferAccountsMethod();
                break;
            case R.id.ly_score_question:
                MobclickAgent.onEvent(this, "UserCredits", "人人分");
                getPointsMsg();
                break;
            case R.id.ly_loading_error:
                // The retry panel is hidden first; getKey shows it again if the fetch fails once
                // more.
                mLyLoadingError.setVisibility(View.GONE);
                getKey(UserConfig.getUserKey());
                break;
        }
    }

    /***
     * 转账
     */
    private void alertTransferAccountsMethod() {
        // Builds a fresh dialog on each call and stores it and its progress view in fields that
        // the submit callbacks use. The two text watchers keep the confirm button enabled only
        // while both fields are filled and the amount is above zero.
        View view = LayoutInflater.from(this).inflate(R.layout.alert_dialog_transfer_account, null);
        LinearLayout mLyContent = view.findViewById(R.id.ly_content);
        TextView mBtnSure = view.findViewById(R.id.btn_sure);
        TextView mBtnCancel = view.findViewById(R.id.btn_cancle);
        TextView mTvAddress = view.findViewById(R.id.tv_my_address);
        EditText mEtUserAddress = view.findViewById(R.id.et_user_accound_address);
        EditText mEtScore = view.findViewById(R.id.et_score);
        mLyProgress = view.findViewById(R.id.ly_progress);
        dialog = new AlertDialog.Builder(this).create();
        dialog.setView(view);
        // The amount field is limited to money-style input by MoneyValueFilter.
        mEtScore.setFilters(new InputFilter[]{new MoneyValueFilter()});
        // The sender address is copied from the screen's account address, so it is blank if getKey
        // has not filled it in.
        mTvAddress.setText(mTvAccountAddress.getText().toString());
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mLyContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the content layout closes the dialog, just as cancel does.
                dialog.dismiss();
            }
        });
        mEtUserAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String userAdress = s.toString();
                String score = mEtScore.getText().toString().trim();
                // Both watchers apply the same test, each reading the other field's current text.
                // Example: address "x" with amount "0" leaves confirm disabled in its light style,
                // and amount "1.5" enables it in the solid blue style.
                if ( userAdress.length() > 0 && score.length() > 0){
                    float score1 = Float.valueOf(score);
                    if (score1 > 0){
                        mBtnSure.setEnabled(true);
                        mBtnSure.setBackgroundResource(R.drawable.btn_all_blue_bg_shape);
                    }else {
                        mBtnSure.setEnabled(false);
                        mBtnSure.setBackgroundResource(R.drawable.light_blue_button_bg_shape);
                    }
                }else {
                    mBtnSure.setEnabled(false);
                    mBtnSure.setBackgroundResource(R.drawable.light_blue_button_bg_shape);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtScore.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String score = s.toString();
                String userAdress = mEtUserAddress.getText().toString();
                if ( score.length() > 0 && userAdress.length() > 0){
                    float score1 = Float.valueOf(score);
                    if (score1 > 0){
                        mBtnSure.setEnabled(true);
                        mBtnSure.setBackgroundResource(R.drawable.btn_all_blue_bg_shape);
                    }else {
                        mBtnSure.setEnabled(false);
                        mBtnSure.setBackgroundResource(R.drawable.light_blue_button_bg_shape);
                    }
                }else {
                    mBtnSure.setEnabled(false);
                    mBtnSure.setBackgroundResource(R.drawable.light_blue_button_bg_shape);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The fast-click check runs on each confirm tap. A fast tap is ignored.
            mBtnSure.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtils.isFastClick()) {
                        return;
                    }
                    String myAddress = mTvAddress.getText().toString().trim();
                    String toAddress = mEtUserAddress.getText().toString().trim();
                    String score = mEtScore.getText().toString().trim();
                    // Adds 1000*60*5 = 300000 to DateUtils.getTimes() and divides by 1000.
                    // Example: a value of 1000000 gives (1000000+300000)/1000 = 1300; if getTimes
                    // is in milliseconds, the result is a time in seconds five minutes ahead.
                    String time = String.valueOf((DateUtils.getTimes() + (1000 * 60 * 5)) / 1000);
                    submitData(myAddress,toAddress,score,time,UserConfig.getUserKey());
                }
            });
        dialog.show();
        Window window = dialog.getWindow();
        // Shown first, then sized, so the window is laid out to fill the screen on a transparent
        // background.
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Help popup. The dismiss listeners in alertPoints read this field, which is assigned before
     * the popup is shown.
     */
    PopupWindow dialogPointsWindow = null;

    /**
     * Shows the first three descriptions in fixed title and detail slots, so the list needs at
     * least three entries or get throws IndexOutOfBoundsException.
     */
    private void alertPoints(View view, List<PointsMsg> mList) {
        View view1 = View.inflate(this, R.layout.alert_what_points_view, null);
        LinearLayout mLyContent = view1.findViewById(R.id.ly_content);
        TextView mTvTitle1 = view1.findViewById(R.id.tv_one_title);
        TextView mTvContent1 = view1.findViewById(R.id.tv_one_details);
        TextView mTvTitle2 = view1.findViewById(R.id.tv_two_title);
        TextView mTvContent2 = view1.findViewById(R.id.tv_two_details);
        TextView mTvTitle3 = view1.findViewById(R.id.tv_three_title);
        TextView mTvContent3 = view1.findViewById(R.id.tv_three_details);
        ImageView mBtnCancel = view1.findViewById(R.id.btn_cancle);
        mTvTitle1.setText(mList.get(0).getTitle());
        mTvContent1.setText(mList.get(0).getDesc());
        mTvTitle2.setText(mList.get(1).getTitle());
        mTvContent2.setText(mList.get(1).getDesc());
        mTvTitle3.setText(mList.get(2).getTitle());
        mTvContent3.setText(mList.get(2).getDesc());
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPointsWindow.dismiss();
            }
        });
        mLyContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPointsWindow.dismiss();
            }
        });
        dialogPointsWindow = new PopupWindow();
        dialogPointsWindow.setContentView(view1);
        dialogPointsWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        dialogPointsWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogPointsWindow.setFocusable(true);
        dialogPointsWindow.setTouchable(true);
        // Colour 0 is fully transparent, so only the inflated content is visible.
        ColorDrawable drawable = new ColorDrawable(0);
        dialogPointsWindow.setBackgroundDrawable(drawable);
        dialogPointsWindow.setFocusable(true);
        dialogPointsWindow.setOutsideTouchable(true);
        dialogPointsWindow.update();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Placed at the top of the window holding the given view, with no offset.
        dialogPointsWindow.showAtLocation(view, Gravity.TOP, 0, 0);
    }


    /**
     * 提交数据
     */
    private void submitData(String myAddress, String toAddress, String score,String time,String userKey){
        // On success only mLyProgress is hidden. On error both mLyProgress and the loading view
        // are hidden.
        mLyProgress.setVisibility(View.VISIBLE);
        UserModel.transferAccounts(myAddress, toAddress, score,time,userKey).subscribe(new BaseSubscriber(UserScoreAct.this) {
            @Override
            public void onSuccess(String result) {
                // The progress overlay is hidden before parsing; a code of 0 means success and
                // closes the dialog, while any other code leaves it open for another try.
                mLyProgress.setVisibility(View.GONE);
                JsonResult bean = new Gson().fromJson(result, JsonResult.class);
                if (bean.getCode() == 0) {
                    ToastUtil.showShort("转账成功");
                    dialog.dismiss();
                }else {
                    ToastUtil.showShort("转账失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mLyProgress.setVisibility(View.GONE);
                hideLoadingView();
                ToastUtil.showShort(R.string.play_error);
            }
        });
    }

    /**
     * 获取积分说明
     */
    private void getPointsMsg() {
        // Loading stays up until either callback runs, and both hide it.
        showLoadingView();
        GoodsModle.whatPoints()
                .subscribe(new BeanSubscriber(UserScoreAct.this) {
                    @Override
                    public void onSuccess(String result) {
                        hideLoadingView();
                        PointsMsg pointsMsg = new Gson().fromJson(result, PointsMsg.class);
                        // If the description list is missing, no popup is shown.
                        if (pointsMsg.getDescription() != null) {
                            List<PointsMsg> list = pointsMsg.getDescription();
                            alertPoints(mTop, list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoadingView();
                    }
                });
    }

    /***
     * 获取公钥
     */
    private void getKey(String userKey){
        // Fills the account address and decides whether the actions or the retry panel are shown.
        showLoadingView();
        UserModel.getPublicKey(userKey).subscribe(new BaseSubscriber(this) {
            @Override
            public void onSuccess(String result) {
                hideLoadingView();
                // The bottom bar is shown once any response arrives, even when its code is
                // non-zero or it has no key, in which case the address text is left as it was.
                mLyBottom.setVisibility(View.VISIBLE);
                mLyLoadingError.setVisibility(View.GONE);
                KeyBean keyBean = new Gson().fromJson(result, KeyBean.class);
                if (keyBean.getCode() == 0 && keyBean.getData() != null){
                    KeyBean.Key key = keyBean.getData().getKey();
                    if (key !=null){
                        mTvAccountAddress.setText(key.getAddress());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingView();
                mLyBottom.setVisibility(View.GONE);
                // A failed fetch hides the actions and shows the retry panel handled in onClick.
                mLyLoadingError.setVisibility(View.VISIBLE);
            }
        });
    }



    @Override
    protected void onResume() {
        super.onResume();
        // onPause uses the same page name, so the start and end of this page's analytics session
        // pair up.
        MobclickAgent.onPageStart("UserScoreAct");//统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UserScoreAct");
        MobclickAgent.onPause(this);
    }


}
