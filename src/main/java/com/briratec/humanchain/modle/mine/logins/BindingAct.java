/*
 * Collects a phone number to bind to an account, shows the head image passed in, and asks the
 * server to send a code to that number. The number must pass CheckMobileAndEmail before a request
 * is made. A signed request then goes to UserModel.thirdLoginSendCode. On code 0 it opens
 * BindingSendCodeAct with the session id, the response's user value and the phone. The screen
 * listens on EventBus for FinishAct and closes itself when one arrives with isFinish set. It
 * registers in initViews and unregisters in onDestroy.
 */
package com.briratec.humanchain.modle.mine.logins;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.entity.http.JsonResult;
import com.briratec.humanchain.eventbus.FinishAct;
import com.briratec.humanchain.http.modle.UserModel;
import com.briratec.humanchain.utils.DateUtils;
import com.briratec.humanchain.utils.GlideCircleTransforms;
import com.briratec.humanchain.utils.SinginUtils;
import com.briratec.humanchain.utils.ToastUtil;
import com.briratec.humanchain.widget.CheckMobileAndEmail;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 绑定手机号
 */
public class BindingAct extends RxBaseActivity {


    /**
     * BindingAct_ViewBinding assigns these fields directly, so they must not be private.
     */
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.img_clear_content)
    ImageView mImgClearContent;
    @BindView(R.id.btn_to_next)
    TextView mBtnNext;
    @BindView(R.id.head_img)
    ImageView mImgHead;
    @BindView(R.id.top)
    View mView;

    /**
     * Filled from the "type" extra, with 0 when the extra is absent.
     */
    int mType;
    String mSessionId;

    /**
     * The extra keys here must match the ones initViews reads. A null headImg is stored as is and
     * reaches Glide as a null model.
     */
    public static Intent newIntent(Context context, String sessionId, int type, String headImg) {
        Intent intent = new Intent(context, BindingAct.class);
        intent.putExtra("sessionId", sessionId);
        intent.putExtra("type", type);
        intent.putExtra("imgUrl", headImg);
        return intent;

    }

    @Override
    public void initToolBar() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_binding_phone;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Registration must happen before a FinishAct is posted, or this screen will not close
        // with the rest.
        initImmersionBar2((Toolbar) mView, android.R.color.white, true);
        EventBus.getDefault().register(this);
        nvSetBarTitle("绑定手机号码");
        mType = getIntent().getIntExtra("type", 0);
        mSessionId = getIntent().getStringExtra("sessionId");
        String imgUrl = getIntent().getStringExtra("imgUrl");
        // The circle transform crops the head image to a circle. The placeholder shows while the
        // image loads.
        Glide.with(this)
                .load(imgUrl)
                .transform(new GlideCircleTransforms(this))
                .placeholder(R.mipmap.ic_no_login_head)
                .into(mImgHead);

        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Any non-empty text, even one space, enables the button. Clearing the field dims
                // it to half alpha and disables it.
                if (charSequence.toString().length() > 0) {
                    mBtnNext.setAlpha(1.0f);
                    mBtnNext.setEnabled(true);
                } else {
                    mBtnNext.setAlpha(0.5f);
                    mBtnNext.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick(R.id.btn_to_next)
    void onClick(View view) {
        // A guard for the one bound id. Only btn_to_next is wired to this method.
        if (view.getId() == R.id.btn_to_next) {
            String phone = mEtPhone.getText().toString();
            // An invalid number stops here with a toast, before any signing or network work.
            if (!CheckMobileAndEmail.isMobileNO(phone)) {
                ToastUtil.showShort("请输入正确的手机号格式");
                return;
            }
            // The value is taken as milliseconds. Five minutes (300000) are added, then it is
            // divided by 1000 to give seconds. For example, 1700000000000 gives 1700000300 as the
            // timestamp string.
            long times = DateUtils.getTimes();
            long millis = times + 1000 * 60 * 5;
            String tmp = String.valueOf((millis) / 1000);
            Map<String, String> stringStringMap = setCodeMap(phone, tmp);
            // The sign is computed over the same phone and timestamp sent in the request, so both
            // must match the map.
            String singin = SinginUtils.restuleMD5Str(stringStringMap);
            getCode(phone, tmp, singin);
        }

    }

    private void getCode(String phone, String timestamp, String sign) {
        // The loading view is hidden on both success and error below, so it cannot stay up after a
        // reply.
        showLoadingView();
        UserModel.thirdLoginSendCode(phone, timestamp, sign)
                .subscribe(new BaseSubscriber(this) {
                    @Override
                    public void onSuccess(String result) {
                        BindingAct.this.hideLoadingView();
                        // The body is parsed as JsonResult. Code 0 means success; any other code
                        // shows the generic error toast.
                        JsonResult jsonResult = new Gson().fromJson(result, JsonResult.class);
                        if (jsonResult.getCode() == 0) {
                            ToastUtil.showShort("成功");
                            // jsonResult.getUser() is passed as the type argument of the next
                            // screen, where 1 selects the login path.
                            startActivity(BindingSendCodeAct.newIntent(BindingAct.this, mSessionId, jsonResult.getUser(), phone));
                        } else {
                            ToastUtil.showShort(R.string.play_error);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber's error handling runs first. The loading view and
                        // toast follow it.
                        super.onError(e);
                        BindingAct.this.hideLoadingView();
                        ToastUtil.showShort(R.string.play_error);
                    }
                });
    }

    /**
     * 获取验证码
     */
    private Map<String, String> setCodeMap(String phone, String timestamp) {
        // The map holds phone, timestamp and apitoken, and is used only to compute the sign.
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("timestamp", timestamp);
        map.put("apitoken", "YOUR_API_TOKEN");
        return map;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDetails(FinishAct act) {
        // Events with isFinish false are ignored.
        if (act.isFinish()) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here balances the register in initViews, so the bus keeps no reference to
        // a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
