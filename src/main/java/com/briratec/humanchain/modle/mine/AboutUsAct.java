/*
 * An "about us" screen that sets a title and fixed texts on start, copies the text of three views
 * to the clipboard when tapped, and places a phone call when the phone view is tapped.
 * AboutUsAct_ViewBinding fills the view fields and sends all four clicks to onClick. From API 23
 * the call path first asks for CALL_PHONE with request code 100 and continues in
 * onRequestPermissionsResult. onResume and onPause report page start and end to the analytics
 * agent.
 */
package com.briratec.humanchain.modle.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.utils.ToastUtil;

public class AboutUsAct extends RxBaseActivity {
    @BindView(R.id.tv_sina)
    TextView mTvSina;
    @BindView(R.id.tv_wechat)
    TextView mTvWechat;
    @BindView(R.id.tv_email)
    TextView mTvEmail;
    /**
     * Bound to btn_call_phone; its current text is the number that callPhone dials.
     */
    @BindView(R.id.btn_call_phone)
    TextView mTvPhoneNum;
    @BindView(R.id.tv_two_info)
    TextView mTvTwoInfo;
    @BindView(R.id.top)
    View mTop;

    /**
     * Explicit intent for this screen; the caller passes it to startActivity.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, AboutUsAct.class);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // mTop is cast to Toolbar here, so the layout's view with id top must be a Toolbar or this
        // throws ClassCastException.
        initImmersionBar2((Toolbar) mTop, android.R.color.white, true);
        nvSetBarTitle("人人链简介");

        // The sina click copies whatever this view shows when tapped, so this handle is what lands
        // on the clipboard.
        mTvSina.setText("@示例官方账号");
        mTvTwoInfo.setText("· 听知识：求职、财经、情感、儿童、教育、文化，用声音沁入 您的心灵；\n" +
                "· 看知识：海量精品免费、付费文章，为您智能推荐； \n" +
                "· 用知识：大量精品Word、PPT、Excel模版；照片、图标、插画、图形等素材库，供您任意下载");
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_about_us;
    }

    @Override
    public void initToolBar() {

    }

    /**
     * One handler for four views; the switch on the clicked view's id picks the action.
     */
    @OnClick({R.id.tv_sina, R.id.tv_wechat, R.id.tv_email, R.id.btn_call_phone})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sina:
                ClipboardManager cmb1 = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                // trim() drops surrounding blanks, so " abc " is copied as "abc"; the clip label
                // is null.
                ClipData clipData1 = ClipData.newPlainText(null, mTvSina.getText().toString().trim()); //复制内容自定义
                cmb1.setPrimaryClip(clipData1);
                ToastUtil.showShort("复制成功");
                break;
            case R.id.tv_wechat:
                ClipboardManager cmb2 = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData2 = ClipData.newPlainText(null, mTvWechat.getText().toString().trim()); //复制内容自定义
                cmb2.setPrimaryClip(clipData2);
                ToastUtil.showShort("复制成功");
                break;
            case R.id.tv_email:
                ClipboardManager cmb3 = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData3 = ClipData.newPlainText(null, mTvEmail.getText().toString().trim()); //复制内容自定义
                cmb3.setPrimaryClip(clipData3);
                ToastUtil.showShort("复制成功");
                break;
            case R.id.btn_call_phone:
                // Runtime permissions exist only from API 23 (M); below that the install-time
                // grant applies and the call is placed at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // 申请权限
                    //判断是 = PackageManager.PERMISSION_GRANTED，还是 = 0值
                    if (ContextCompat.checkSelfPermission(AboutUsAct.this, android.Manifest.permission.CALL_PHONE) != 0) {
                        //当返回值是 “-1” 的时候，就表示没有权限，就申请权限
                        ActivityCompat.requestPermissions(AboutUsAct.this, new String[]{android.Manifest.permission.CALL_PHONE}, 100);//这个100，就是所谓的请求码
                    } else {
                        // Already granted, so dial now; the request branch instead resumes in
                        // onRequestPermissionsResult.
                        callPhone();
                    }
                } else {
                    callPhone();
                }
                break;
        }
    }

    /**
     * Reads the number at call time and dials it directly with ACTION_CALL, which needs CALL_PHONE
     * granted; text " 12345 " becomes "tel:12345".
     */
    private void callPhone() {
        String phoneNum = mTvPhoneNum.getText().toString().trim();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                // grantResults can be empty when the request is cancelled, so the length check
                // guards index 0; only one permission was requested, so entry 0 is its result, and
                // a denial does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Returns this app's own versionName; getPackageInfo throws NameNotFoundException, which
     * callers must handle as Exception.
     */
    private String getVersionName() throws Exception {
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        return packInfo.versionName;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one in onPause so start and end pair up.
        MobclickAgent.onPageStart("AboutUsAct");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AboutUsAct");
        MobclickAgent.onPause(this);
    }
}
