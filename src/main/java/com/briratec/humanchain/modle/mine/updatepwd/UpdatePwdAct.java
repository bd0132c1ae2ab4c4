/*
 * Lets the user either set a first password or change an existing one, choosing the mode from the
 * cached user info's no_password flag. initViews styles the top bar and shows a "完成" button whose
 * click handler validates the fields. The old password is checked only in change mode, then the
 * new and confirm fields must be non-empty, at least 6 characters, and equal. The values plus a
 * shifted timestamp are put in a map, signed by SinginUtils, and handed with the user key to
 * UpdatePwdPresenter, which performs the request. onResume and onPause report page start and end
 * to Umeng analytics.
 */
package com.briratec.humanchain.modle.mine.updatepwd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.mvp.RequiresPresenter;
import com.briratec.humanchain.utils.DateUtils;
import com.briratec.humanchain.utils.OnClickListener;
import com.briratec.humanchain.utils.SinginUtils;
import com.briratec.humanchain.utils.ToastUtil;
import com.briratec.humanchain.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

@RequiresPresenter(UpdatePwdPresenter.class)
public class UpdatePwdAct extends RxBaseActivity<UpdatePwdPresenter> {

    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.et_sure_pwd)
    EditText mEtSurePwd;
    @BindView(R.id.top)
    View mView;
    @BindView(R.id.et_old_pwd)
    EditText mEtOldPwd;
    @BindView(R.id.ly_old_pwd)
    LinearLayout mLyOldPwd;

    /**
     * Returns an explicit intent for this screen; the caller is responsible for starting it.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, UpdatePwdAct.class);

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_update_pwd;
    }


    /**
     * Cached copy of no_password: 0 selects set-password mode with the old-password row hidden,
     * and it is reread only in initViews.
     */
    int mIsSetPwd;

    /**
     * Left empty; the top bar is set up in initViews instead.
     */
    @Override
    public void initToolBar() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The view with id top is cast to Toolbar, so the layout must declare it as one.
        initImmersionBar2((Toolbar) mView, android.R.color.white, true);


        nvShowRightBar().setVisibility(View.VISIBLE);
        nvShowRightBar().setText("完成");
        // Assumes user info is already cached; the flag decides the title and whether the
        // old-password row shows.
        mIsSetPwd = UserConfig.getInstance().getUserInfo().getNo_password();
        if (mIsSetPwd == 0) {
            nvSetBarTitle("设置密码");
            mLyOldPwd.setVisibility(View.GONE);
        } else {
            nvSetBarTitle("修改密码");
            mLyOldPwd.setVisibility(View.VISIBLE);
        }

        nvShowRightBar().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means surrounding spaces never count as part of a password, so "  abc
                // " is treated as "abc".
                String oldPwd = mEtOldPwd.getText().toString().trim();
                String pwd = mEtPwd.getText().toString().trim();
                String surePwd = mEtSurePwd.getText().toString().trim();

                // The old password is required only in change mode; in set mode that field is
                // hidden and ignored.
                if (mIsSetPwd==1){
                    if (TextUtils.isEmpty(oldPwd)) {
                        ToastUtil.showShort("请输入密码");
                        return;
                    }
                    if (oldPwd.length()<6){
                        ToastUtils.show(UpdatePwdAct.this,"密码长度不能小于6");
                        return;
                    }
                }

                if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(surePwd)) {
                    ToastUtils.show(UpdatePwdAct.this, "请输入密码");
                    return;
                }
                // Lengths are measured after trimming, so "12345 " has length 5 and is rejected.
                if (pwd.length()<6 || surePwd.length() <6){
                    ToastUtils.show(UpdatePwdAct.this,"密码长度不能小于6");
                    return;
                }
                if (!surePwd.equals(pwd)) {
                    ToastUtils.show(UpdatePwdAct.this, "密码输入不一致");
                    return;
                }
                // Integer division truncates to whole seconds, e.g. a time of 10,000 ms gives
                // (10,000 + 300,000) / 1000 = 310.
                long currentTimeMillis = (DateUtils.getTimes() + (1000 * 60 * 5)) / 1000;//获取时间戳将手机时间向后调5分钟
                String timestamp = String.valueOf(currentTimeMillis);//时间戳
                // The map and the updatePwd call take the same four values, so editing one side
                // alone would make the sign cover values other than those passed.
                Map<String, String> infoMap = setRegistMap(oldPwd, pwd, surePwd, timestamp);
                String sign = SinginUtils.restuleMD5Str(infoMap);
                getPresenter().updatePwd(oldPwd, pwd, surePwd, timestamp, sign, UserConfig.getUserKey());
            }
        });

    }

    /**
     * Builds the parameter map that is signed. old_password is left out when empty, so in set mode
     * the sign covers only new_password, again_password, timestamp and apitoken.
     */
    private Map<String, String> setRegistMap(String oldPwd, String pwd, String surePwd, String timestamp) {

        Map<String, String> registMap = new HashMap<>();
        if (!TextUtils.isEmpty(oldPwd)){
            registMap.put("old_password", oldPwd);
        }
        registMap.put("new_password", pwd);
        registMap.put("again_password", surePwd);
        registMap.put("timestamp", timestamp);
        registMap.put("apitoken", "YOUR_API_TOKEN");
        return registMap;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd for the visit to be paired.
        MobclickAgent.onPageStart("UpdatePwdAct");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("UpdatePwdAct");
        MobclickAgent.onPause(this);
    }
}
