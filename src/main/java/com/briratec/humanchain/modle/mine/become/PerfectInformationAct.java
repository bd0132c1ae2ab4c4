/*
 * Collects personal or company details for an application. The status number in the launching
 * intent sets which kinds are involved (vender, shop, node), and the details go to
 * PerfectInformationPresenter. initViews turns that status into the visible agreement links, the
 * shop rows, the button text and the type list mTmpType. The personal/company toggle sets
 * mIsPersonal, which picks the form, the required fields and the presenter call when the finish
 * button is tapped. Licence photos come from the camera or gallery through PicturePopWindow
 * callbacks and are uploaded in onActivityResult. A verification code request is signed from
 * phone, token and timestamp, DownTimer drives the resend countdown, and a FinishAct event on the
 * bus closes the screen.
 */
package com.briratec.humanchain.modle.mine.become;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.constant.Constant;
import com.briratec.humanchain.eventbus.FinishAct;
import com.briratec.humanchain.modle.mine.XieyiAct;
import com.briratec.humanchain.mvp.RequiresPresenter;
import com.briratec.humanchain.utils.AppUtils;
import com.briratec.humanchain.utils.ColorUtil;
import com.briratec.humanchain.utils.DateUtils;
import com.briratec.humanchain.utils.SinginUtils;
import com.briratec.humanchain.utils.ToastUtil;
import com.briratec.humanchain.widget.CheckMobileAndEmail;
import com.briratec.humanchain.widget.PicturePopWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RequiresPresenter(PerfectInformationPresenter.class)
public class PerfectInformationAct extends RxBaseActivity<PerfectInformationPresenter> implements PicturePopWindow.OpenCameraListener {

    /**
     * Request codes keep the permission prompt, gallery pick and camera capture results apart in
     * onRequestPermissionsResult and onActivityResult.
     */
    private static final int PERMISSION_CODE = 0;
    private static final int RESULT_LOAD_IMAGE = 1;
    private static final int RESULT_TAKE_IMAGE = 2;
    @BindView(R.id.ly_shop)
    LinearLayout mLyPersonalShop;
    @BindView(R.id.ly_shops)
    LinearLayout mLyPersonalShops;
    @BindView(R.id.ly_enterprise)
    View mLyEnterpriseView;
    @BindView(R.id.ly_personal)
    View mPersonalView;
    @BindView(R.id.et_code) EditText mEtCode;//验证码
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.et_phone)
    EditText mEtContactPhone;//联系人手机号
    @BindView(R.id.et_contacts_name)
    EditText mEtContactName;//联系人姓名
    @BindView(R.id.et_fixed_telephone)
    EditText mEtFixedTel;//固定电话
    @BindView(R.id.et_company_name)
    EditText mEtCompanyName;//公司名称
    @BindView(R.id.et_zhizhao_num)
    EditText mEtZhizhaoNum;//营业执照编号
    @BindView(R.id.img_zhizhao)
    ImageView mImgZhizhao;//营业执照
    @BindView(R.id.et_shop_names)
    EditText mEtShopNames;//企业店铺名称
    @BindView(R.id.et_shop_introduces)
    EditText mEtShopIntroduces;//企业店铺介绍
    @BindView(R.id.et_real_name)
    EditText mEtRealName;//个人真实姓名
    @BindView(R.id.et_personal_main)
    EditText mEtHomePage;//个人主页
    @BindView(R.id.et_shop_name)
    EditText mEtShopName;//个人店铺名称
    @BindView(R.id.et_shop_introduce)
    EditText mEtShopIntroduce;//个人店铺介绍
    @BindView(R.id.img_personal)
    ImageView mImgPersonal;
    @BindView(R.id.img_enterprise)
    ImageView mImgEnterprise;
    @BindView(R.id.btn_upload)
    TextView mTvUploadFile;
    @BindView(R.id.tv_xieyi_node)
    TextView mTvXieyiNode;
    @BindView(R.id.tv_xieyi_editer)
    TextView mTvXieyiEditor;
    @BindView(R.id.tv_xieyi_shop)
    TextView mTvXieyiShop;
    @BindView(R.id.btn_finishs)
    TextView mTvFinish;
    /**
     * Absolute path of the file the camera is told to write; the capture result is read back from
     * this field, not from the returned intent.
     */
    String path;
    String mImgPath;
    /**
     * Application kind from the intent: 1 to 7 each pick a type mix in initViews, and 2, 4, 6 and
     * 7 are the values that include a shop and need shop fields; any other value, such as the
     * default 0, matches no case.
     */
    int mStatus;
    private PicturePopWindow mCameraDialog;
    /**
     * Public, so code outside this class can reach it; it runs for 60 seconds and ticks once a
     * second, since MAX_S and COUNT_S are milliseconds, the units CountDownTimer takes.
     */
    public DownTimer timer;
    private static final int MAX_S = 60 * 1000;
    private static final int COUNT_S = 1000;
    /**
     * True shows the personal form and false the company form; it starts as personal and decides
     * which branch the finish button runs.
     */
    boolean mIsPersonal = true;
    /**
     * Type names sent with the application, filled once in initViews from the status, e.g. status
     * 6 gives [node, shop]; stays empty when the status matches no case.
     */
    List<String> mTmpType = new ArrayList<>();

    /**
     * The extra key must match the one read in initViews.
     */
    public static Intent newIntent(Context context, int status) {
        Intent intent = new Intent(context, PerfectInformationAct.class);
        intent.putExtra("status", status);
        return intent;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so getDetails receives FinishAct events
        // only while the screen exists.
        EventBus.getDefault().register(this);
        // A missing extra yields 0, which no case below handles, so all views keep their layout
        // defaults and mTmpType stays empty.
        mStatus = getIntent().getIntExtra("status", 0);
        //倒计时的定时器
        timer = new DownTimer(MAX_S, COUNT_S);

        // Each status sets which agreement links and shop rows show, the button text (下一步 when a
        // node is involved, else 完成) and the type names. Where several links show together, every
        // link but the last gets 、 appended to its text so they read as one list, e.g. status 7
        // appends it to the editor and shop links but not to the node link.
        switch (mStatus) {
            case 1://供货人
                mTvXieyiEditor.setVisibility(View.VISIBLE);
                mTvXieyiShop.setVisibility(View.GONE);
                mTvXieyiNode.setVisibility(View.GONE);
                mTvXieyiEditor.setText("供稿人协议");
                mLyPersonalShop.setVisibility(View.GONE);
                mLyPersonalShops.setVisibility(View.GONE);
                mTvFinish.setText("完成");
                mTmpType.add("vender");
                break;
            case 2://开店
                mTvXieyiEditor.setVisibility(View.GONE);
                mTvXieyiShop.setVisibility(View.VISIBLE);
                mTvXieyiNode.setVisibility(View.GONE);
                mTvXieyiShop.setText("开店协议");
                mLyPersonalShop.setVisibility(View.VISIBLE);
                mLyPersonalShops.setVisibility(View.VISIBLE);
                mTvFinish.setText("完成");
                mTmpType.add("shop");
                break;
            case 3://业务节点
                mTvXieyiEditor.setVisibility(View.GONE);
                mTvXieyiShop.setVisibility(View.GONE);
                mTvXieyiNode.setVisibility(View.VISIBLE);
                mTvXieyiNode.setText("成为业务节点协议");
                mLyPersonalShop.setVisibility(View.GONE);
                mLyPersonalShops.setVisibility(View.GONE);
                mTvFinish.setText("下一步");
                mTmpType.add("node");
                break;
            case 4://供稿人开店
                mTvXieyiEditor.setVisibility(View.VISIBLE);
                mTvXieyiShop.setVisibility(View.VISIBLE);
                mTvXieyiNode.setVisibility(View.GONE);
                mTvXieyiEditor.setText(mTvXieyiEditor.getText() + "、");
                mLyPersonalShop.setVisibility(View.VISIBLE);
                mLyPersonalShops.setVisibility(View.VISIBLE);
                mTvFinish.setText("完成");
                mTmpType.add("vender");
                mTmpType.add("shop");
                break;
            case 5://供稿人业务节点
                mTvXieyiEditor.setVisibility(View.VISIBLE);
                mTvXieyiShop.setVisibility(View.GONE);
                mTvXieyiNode.setVisibility(View.VISIBLE);
                mTvXieyiEditor.setText(mTvXieyiEditor.getText() + "、");
                mLyPersonalShop.setVisibility(View.GONE);
                mLyPersonalShops.setVisibility(View.GONE);
                mTvFinish.setText("下一步");
                mTmpType.add("vender");
                mTmpType.add("node");
                break;
            case 6://业务节点开店
                mTvXieyiEditor.setVisibility(View.GONE);
                mTvXieyiShop.setVisibility(View.VISIBLE);
                mTvXieyiNode.setVisibility(View.VISIBLE);
                mTvXieyiShop.setText(mTvXieyiShop.getText() + "、");
                mLyPersonalShop.setVisibility(View.VISIBLE);
                mLyPersonalShops.setVisibility(View.VISIBLE);
                mTvFinish.setText("下一步");
                mTmpType.add("node");
                mTmpType.add("shop");
                break;
            case 7://供稿人业务节点开店
                mTvXieyiEditor.setVisibility(View.VISIBLE);
                mTvXieyiShop.setVisibility(View.VISIBLE);
                mTvXieyiNode.setVisibility(View.VISIBLE);
                mTvXieyiEditor.setText(mTvXieyiEditor.getText() + "、");
                mTvXieyiShop.setText(mTvXieyiShop.getText() + "、");
                mLyPersonalShop.setVisibility(View.VISIBLE);
                mLyPersonalShops.setVisibility(View.VISIBLE);
                mTvFinish.setText("下一步");
                mTmpType.add("vender");
                mTmpType.add("shop");
                mTmpType.add("node");
                break;
        }
        // Built after the switch; it calls back into openCamera or openAblum on this activity,
        // which implements its listener.
        mCameraDialog = new PicturePopWindow(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_perfect_information;
    }

    @Override
    public void initToolBar() {
    }

    @OnClick(R.id.tv_get_code)
    void getCode() {//获取验证码
        MobclickAgent.onEvent(PerfectInformationAct.this, "发送验证码");
        String mPhone = mEtContactPhone.getText().toString().trim();
        // The phone is checked for presence and format first, so an invalid number returns before
        // the button is disabled.
        if (TextUtils.isEmpty(mPhone)) {
            ToastUtil.showShort("手机号不能为空");
            return;
        }
        if (!CheckMobileAndEmail.isMobileNO(mPhone)) {
            ToastUtil.showShort("手机号格式不正确");
            return;
        }
        // The button is greyed and disabled before the request so it cannot be tapped again;
        // DownTimer.onFinish restores it to enabled and blue.
        mTvGetCode.setTextColor(ColorUtil.getMyColor(this, R.color.color_c2));
        mTvGetCode.setFocusable(false);
        mTvGetCode.setEnabled(false);
        // The timestamp is (DateUtils.getTimes() + 300000) / 1000 as a string, e.g. 1000000 gives
        // 1300; the same string is signed and sent.
        String mTimes = String.valueOf((DateUtils.getTimes() + 300000) / 1000);
        Map<String, String> map = setCodeMap(mPhone, mTimes);
        // The map of phone, token and timestamp goes through SinginUtils.orderByNum and then
        // restuleMD5Str; the resulting string is passed to the presenter next to the raw phone and
        // time.
        Map<String, String> mSing = SinginUtils.orderByNum(map);
        String mOut = SinginUtils.restuleMD5Str(mSing);
        getPresenter().getCode(mPhone, mTimes, mOut);
    }

    @OnClick({R.id.ly_check_personal, R.id.ly_check_enterprise, 2131231488, R.id.btn_finishs, R.id.btn_upload,
            R.id.tv_xieyi_editer, R.id.tv_xieyi_shop, R.id.tv_xieyi_node})
    void onClick(View view) {
        // One handler serves the type toggles, upload, finish and the three agreement links; the
        // view id picks the case.
        switch (view.getId()) {
            case R.id.tv_xieyi_editer://供稿人协议
                // XieyiAct takes 0 for the editor agreement, 1 for the shop agreement and 2 for
                // the node agreement.
                startActivity(XieyiAct.newIntent(PerfectInformationAct.this, 0));
                break;
            case R.id.tv_xieyi_node://业务节点协议
                startActivity(XieyiAct.newIntent(PerfectInformationAct.this, 2));
                break;
            case R.id.tv_xieyi_shop://个人开店协议
                startActivity(XieyiAct.newIntent(PerfectInformationAct.this, 1));
                break;
            case R.id.btn_upload://上传文件
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // When AppUtils.isPermissions returns true, the camera permissions are
                    // requested and the picker waits for onRequestPermissionsResult; otherwise it
                    // opens at once. Below API 23, permissions are granted at install, so no check
                    // is made.
                    if (AppUtils.isPermissions(this, Constant.CAMERA_PERMISSIONS)) {
                        ActivityCompat.requestPermissions(this, Constant.CAMERA_PERMISSIONS, PERMISSION_CODE);
                    } else {
                        mCameraDialog.show();
                    }
                } else {
                    mCameraDialog.show();
                }
                break;
            case R.id.btn_finishs://完成
                // The home page is read but never checked, so it may be empty; real name is
                // required for every status, and shop name and introduction only for shop
                // statuses.
                if (mIsPersonal) {
                    String realName = mEtRealName.getText().toString();
                    String mainPage = mEtHomePage.getText().toString();
                    String shopNamePer = mEtShopName.getText().toString();
                    String shopIntroducePer = mEtShopIntroduce.getText().toString();
                    // The type names are de-duplicated before sending.
                    List<String> list = removeMoreList();

                    if (mStatus == 2 || mStatus == 4 || mStatus == 6 || mStatus == 7) {
                        if (TextUtils.isEmpty(realName)) {
                            ToastUtil.showShort("请输入真实姓名");
                            return;
                        } else if (TextUtils.isEmpty(shopNamePer)) {
                            ToastUtil.showShort("请输入店铺名称");
                            return;
                        } else if (TextUtils.isEmpty(shopIntroducePer)) {
                            ToastUtil.showShort("请输入店铺介绍");
                            return;
                        }
                    } else {
                        if (TextUtils.isEmpty(realName)) {
                            ToastUtil.showShort("请输入真实姓名");
                            return;
                        }
                    }

                    // Same timestamp formula as the code request.
                    String mTime = String.valueOf((DateUtils.getTimes() + 300000) / 1000);
                    getPresenter().guidePersonal(list, realName, mainPage, shopNamePer, shopIntroducePer, mTime, mStatus);
                } else {
                    String contact = mEtContactName.getText().toString();
                    String phone = mEtContactPhone.getText().toString();
                    String code = mEtCode.getText().toString();
                    String fixedTel = mEtFixedTel.getText().toString();
                    String companyNamePer = mEtCompanyName.getText().toString();
                    String licenceID = mEtZhizhaoNum.getText().toString();
                    String shopNameEnt = mEtShopNames.getText().toString();
                    String shopIntroduceEnt = mEtShopIntroduces.getText().toString();
                    List<String> list = removeMoreList();

                    // Checks run in order and stop at the first empty field, so the toast names
                    // only the earliest missing item. The fixed telephone is never checked, and
                    // the licence image counts as present when mImgPath is non-empty. Shop
                    // statuses also need the shop name and introduction.
                    if (mStatus == 2 || mStatus == 4 || mStatus == 6 || mStatus == 7) {
                        if (TextUtils.isEmpty(contact)) {
                            ToastUtil.showShort("请输入联系人姓名");
                            return;
                        } else if (TextUtils.isEmpty(phone)) {
                            ToastUtil.showShort("请输入手机号");
                            return;
                        } else if (TextUtils.isEmpty(code)) {
                            ToastUtil.showShort("请输入验证码");
                            return;
                        } else if (TextUtils.isEmpty(companyNamePer)) {
                            ToastUtil.showShort("请输入公司名称");
                            return;
                        } else if (TextUtils.isEmpty(licenceID)) {
                            ToastUtil.showShort("请输入营业执照号");
                            return;
                        } else if (TextUtils.isEmpty(phone)) {
                            ToastUtil.showShort("请输入手机号");
                            return;
                        } else if (TextUtils.isEmpty(mImgPath)) {
                            ToastUtil.showShort("请上传营业执照副本");
                            return;
                        } else if (TextUtils.isEmpty(shopNameEnt)) {
                            ToastUtil.showShort("请输入店铺名称");
                            return;
                        } else if (TextUtils.isEmpty(shopIntroduceEnt)) {
                            ToastUtil.showShort("请输入店铺介绍");
                            return;
                        }
                    } else {
                        if (TextUtils.isEmpty(contact)) {
                            ToastUtil.showShort("请输入联系人姓名");
                            return;
                        } else if (TextUtils.isEmpty(phone)) {
                            ToastUtil.showShort("请输入手机号");
                            return;
                        } else if (TextUtils.isEmpty(code)) {
                            ToastUtil.showShort("请输入验证码");
                            return;
                        } else if (TextUtils.isEmpty(companyNamePer)) {
                            ToastUtil.showShort("请输入公司名称");
                            return;
                        } else if (TextUtils.isEmpty(licenceID)) {
                            ToastUtil.showShort("请输入营业执照号");
                            return;
                        } else if (TextUtils.isEmpty(mImgPath)) {
                            ToastUtil.showShort("请上传营业执照副本");
                            return;
                        }
                    }

                    String mTime = String.valueOf((DateUtils.getTimes() + 300000) / 1000);
                    getPresenter().guideEnterprise(list, contact, phone, code, fixedTel, companyNamePer, licenceID, mImgPath,
                            shopNameEnt, shopIntroduceEnt, mTime, mStatus);
                }
                break;
            // Switching forms only changes mIsPersonal and visibility, so text already typed in
            // either form stays in its fields. The shop row visibility is recomputed from mStatus,
            // because the status, not the toggle, decides it.
            case R.id.ly_check_personal:
                mIsPersonal = true;
                mImgPersonal.setImageResource(R.mipmap.ic_pay_checked);
                mImgEnterprise.setImageResource(R.mipmap.ic_pay_normal);
                mPersonalView.setVisibility(View.VISIBLE);
                mLyEnterpriseView.setVisibility(View.GONE);
                if (mStatus == 2 || mStatus == 4 || mStatus == 6 || mStatus == 7) {
                    mLyPersonalShop.setVisibility(View.VISIBLE);
                } else {
                    mLyPersonalShop.setVisibility(View.GONE);
                }
                break;
            case R.id.ly_check_enterprise:
                mIsPersonal = false;
                mImgPersonal.setImageResource(R.mipmap.ic_pay_normal);
                mImgEnterprise.setImageResource(R.mipmap.ic_pay_checked);
                mPersonalView.setVisibility(View.GONE);
                mLyEnterpriseView.setVisibility(View.VISIBLE);
                if (mStatus == 2 || mStatus == 4 || mStatus == 6 || mStatus == 7) {
                    mLyPersonalShop.setVisibility(View.VISIBLE);
                } else {
                    mLyPersonalShop.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Copies mTmpType, keeping the first occurrence of each name in order, e.g. [vender, shop,
     * vender] becomes [vender, shop]; an empty list gives an empty list.
     */
    private List<String> removeMoreList() {
        List<String> list = new ArrayList<>();
        if (mTmpType.size() > 0) {
            for (int index = 0; index < mTmpType.size(); index++) {
                if (!list.contains(mTmpType.get(index))) {
                    list.add(mTmpType.get(index));
                }
            }
        }
        return list;
    }

    /**
     * Drives the label of the code button from the main-thread callbacks of CountDownTimer.
     */
    class DownTimer extends CountDownTimer { //倒计时

        public DownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left by integer division, e.g. 59500 ms shows 倒计时59s; disabling again
            // on every tick keeps the button locked for the whole countdown.
            mTvGetCode.setText("倒计时" + millisUntilFinished / 1000 + "s");
            mTvGetCode.setEnabled(false);
            mTvGetCode.setFocusable(false);
        }

        @Override
        public void onFinish() {
            // Restores what getCode changed: enabled, focusable, the original label and the blue
            // colour.
            mTvGetCode.setEnabled(true);
            mTvGetCode.setFocusable(true);
            mTvGetCode.setText("获取验证码");
            mTvGetCode.setTextColor(ColorUtil.getMyColor(PerfectInformationAct.this, R.color.main_blue));
        }
    }

    @Override
    public void openCamera() {
        //创建file对象，用于存储拍照后的图片
        takePhoto();
    }

    @Override
    public void openAblum() {
        startActivityForResult(new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE);
    }

    protected void takePhoto() {
        // Creates the /imcs/ folder in external storage if it is missing and names the output IMG_
        // plus the current millis plus .jpg, so each capture gets its own file.
        File imgePath = new File(Environment.getExternalStorageDirectory() + "/imcs/");
        //检查目录是否存在，不存在则创建目录
        if (!imgePath.exists()) {
            imgePath.mkdirs();
        }

        String fileName = System.currentTimeMillis() + "";
        File file = new File(imgePath.getAbsolutePath(), "IMG_" + fileName + ".jpg");
        // Saved before the camera starts; onActivityResult uploads from this field when
        // RESULT_TAKE_IMAGE returns OK.
        path = file.getAbsolutePath();

        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果在Android7.0以上,使用FileProvider获取Uri
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(this,
                    "com.briratec.humanchain.fileprovider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {//否则使用Uri.fromFile(file)方法获取Uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }

        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, RESULT_TAKE_IMAGE);
    }

    /**
     * 处理相册选图和拍照的返回结果，并上传图片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A gallery pick needs data for its Uri, while a capture is checked only by result code
        // because the image was already written to path.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && data != null) {
            // 获取图片路径
            Uri selectedImage = data.getData();
            // The DATA column gives a file path for the chosen image; a null cursor or no first
            // row leaves picturePath null, and nothing is uploaded.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            String picturePath = null;
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    picturePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                }
                cursor.close();
            }
            Log.d("PickPicture", String.valueOf(picturePath));
            if (!TextUtils.isEmpty(picturePath)) {
                // The licence image view is made visible before the upload starts.
                mImgZhizhao.setVisibility(View.VISIBLE);
                String mTime = String.valueOf((DateUtils.getTimes() + 300000) / 1000);
                getPresenter().uploadFile(picturePath, mTime);
            }
        } else if (requestCode == RESULT_TAKE_IMAGE && resultCode == RESULT_OK) {
            if (!TextUtils.isEmpty(path)) {
                mImgZhizhao.setVisibility(View.VISIBLE);
                String mTime = String.valueOf((DateUtils.getTimes() + 300000) / 1000);
                getPresenter().uploadFile(path, mTime);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is read, so the picker opens when the first requested
        // permission is granted.
        if (requestCode == PERMISSION_CODE) {
            // 请求被中断时结果数组为空
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mCameraDialog.show();
            } else {
                ToastUtil.showShort("未开启授权，将影响部分功能使用！");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDetails(FinishAct act) {
        // Closes the screen only when the event says finish; events carrying false are ignored.
        if (act.isFinish()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews so the bus keeps no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Entries the code request is signed over; the timestamp here is the same string later sent to
     * the presenter.
     */
    private Map<String, String> setCodeMap(String mPhone, String mTime) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", mPhone);
        map.put("apitoken", "YOUR_API_TOKEN");
        map.put("timestamp", mTime);
        return map;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start here and page end in onPause bracket the time the screen is visible for
        // analytics.
        MobclickAgent.onPageStart("PerfectInformationAct");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PerfectInformationAct");
        MobclickAgent.onPause(this);
    }
}
