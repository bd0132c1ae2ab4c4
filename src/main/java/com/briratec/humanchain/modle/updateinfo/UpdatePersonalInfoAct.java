/*
 * Screen that edits either the user's nickname or the introduction, chosen by the boolean extra
 * that newIntent sets. initViews shows the matching input block and turns the toolbar's right-hand
 * button into a save button. On save, the field for the current mode is checked, a signed
 * parameter map is built through setMap and SinginUtils, and the values are passed to
 * UpdatePersonalInfoPresenter.saveData. onResume refills both fields from the cached UserConfig
 * user info whenever the screen returns to the foreground, which replaces any text typed before
 * leaving.
 */
package com.briratec.humanchain.modle.updateinfo;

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
import com.briratec.humanchain.entity.LoginBean;
import com.briratec.humanchain.mvp.RequiresPresenter;
import com.briratec.humanchain.utils.ColorUtil;
import com.briratec.humanchain.utils.DateUtils;
import com.briratec.humanchain.utils.SinginUtils;
import com.briratec.humanchain.utils.ToastUtil;
import com.briratec.humanchain.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

@RequiresPresenter(UpdatePersonalInfoPresenter.class)
public class UpdatePersonalInfoAct extends RxBaseActivity<UpdatePersonalInfoPresenter>{

    @BindView(R.id.top)
    View mView;
    @BindView(R.id.et_username)
    EditText mEtUserName;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.ly_info)
    LinearLayout mLyInfo;
    @BindView(R.id.ly_nickname)
    LinearLayout mLyNickName;

    /**
     * isNickname true opens the screen in nickname mode; false opens it in introduction mode.
     */
    public static Intent newIntent(Context context,boolean isNickname) {
        Intent intent = new Intent(context, UpdatePersonalInfoAct.class);
        intent.putExtra("isNickname", isNickname);
        return intent;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initImmersionBar2((Toolbar) mView, android.R.color.white, true);
        // A missing extra means nickname mode; the value is final so the save listener below can
        // read it.
        final boolean isNickName = getIntent().getBooleanExtra("isNickname", true);
        if (isNickName){
            nvSetBarTitle("昵称");
            mLyInfo.setVisibility(View.GONE);
            mLyNickName.setVisibility(View.VISIBLE);
        }else {
            nvSetBarTitle("简介");
            mLyInfo.setVisibility(View.VISIBLE);
            mLyNickName.setVisibility(View.GONE);
        }
        nvShowRightBar().setVisibility(View.VISIBLE);
        nvShowRightBar().setTextColor(ColorUtil.getMyColor(this, R.color.main_blue));
        nvShowRightBar().setText("保存");
        nvShowRightBar().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are read in either mode, but only the current mode's field is
                // validated; the hidden field still goes into the map and the request when it is
                // non-empty.
                String nickName = mEtUserName.getText().toString().trim();
                String introduce = mEtContent.getText().toString().trim();
                if (isNickName){
                    if (TextUtils.isEmpty(nickName)){
                        ToastUtils.show(UpdatePersonalInfoAct.this,"请输入昵称");
                        return;
                    }else if ("0".equals(nickName)){
                        ToastUtil.showShort("昵称不能输入为0");
                        return;
                    }
                }else {
                    if (TextUtils.isEmpty(introduce)){
                        ToastUtils.show(UpdatePersonalInfoAct.this,"请输入简介");
                        return;
                    }
                }
                // 当前时间加5分钟，单位为秒
                String timestamp = String.valueOf((DateUtils.getTimes() + 300000L) / 1000L);
                // The timestamp is getTimes() plus 300000, integer-divided by 1000 (1,000,000
                // becomes 1300); it is used both in the signed map and as a separate request
                // argument.
                Map<String,String> map = UpdatePersonalInfoAct.this.setMap(nickName,introduce,timestamp);
                // The sign is built from the map: only non-empty fields plus apitoken and
                // timestamp go through orderByNum, and restuleMD5Str turns the result into the
                // sign value.
                String singles = SinginUtils.orderByNum(map);
                String  sign = SinginUtils.restuleMD5Str(singles);
                String access_token = UserConfig.getInstance().getUserInfo().getUser_access_token();
                // The token is checked only after the sign is built; a null or empty token ends
                // the save with a toast and sends no request.
                if (TextUtils.isEmpty(access_token)){
                    ToastUtils.show(UpdatePersonalInfoAct.this,"token为空");
                    return;
                }
                getPresenter().saveData(nickName,introduce,timestamp,sign,access_token);
            }
        });
    }

    /**
     * Builds the parameters behind the sign. Nickname and introduction are added only when
     * non-empty, so an empty field is left out of the map, while apitoken and timestamp are always
     * present. A HashMap keeps no order, so any order the sign depends on must come from
     * orderByNum.
     */
    private Map<String, String> setMap(String nickName, String introduce, String timestamp) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(nickName)){
            map.put("nickname",nickName);
        }
        if (!TextUtils.isEmpty(introduce)){
            map.put("introduction",introduce);
        }
        map.put("apitoken", "YOUR_API_TOKEN");
        map.put("timestamp",timestamp);
        return map;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing starts here and ends in onPause, so the two calls must stay paired.
        MobclickAgent.onPageStart("UpdatePersonalInfoAct");
        MobclickAgent.onResume(this);
        // Nothing is filled in when no user info is cached; the nickname is shown only when the
        // username is empty.
        if (UserConfig.getInstance().getUserInfo()!=null){
            LoginBean info =  UserConfig.getInstance().getUserInfo();
            if (!TextUtils.isEmpty(info.getUsername())){
                mEtUserName.setText(UserConfig.getInstance().getUserInfo().getUsername());
            }else {
                mEtUserName.setText(UserConfig.getInstance().getUserInfo().getNickname());
            }

            mEtContent.setText(info.getIntroduction());
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UpdatePersonalInfoAct");
        MobclickAgent.onPause(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_update_personal_info;
    }

    /**
     * Empty because initViews sets up the toolbar through initImmersionBar2 and the nv helpers.
     */
    @Override
    public void initToolBar() {

    }
}
