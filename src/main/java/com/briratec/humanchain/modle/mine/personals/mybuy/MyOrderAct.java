/*
 * Shows the user's product orders in a pull-to-refresh list that loads 10 per page, and lets each
 * row be opened, paid, cancelled, downloaded, opened as a file, played or read. Lists, cancels,
 * payments and OSS lookups go through MyOrderPresenter. Payment uses a pop-up that picks Alipay or
 * WeChat, signs the request and starts the matching SDK from aliPay or wechatPay. A download tap
 * runs setItem, then checkIsCom, then the presenter's OSS lookup, then get, then initOSS, and
 * these share mItem, mType, mTmpList and mLists, so those fields describe only the latest tap.
 * Payment outcomes arrive by local broadcast, by the Handler after the Alipay thread, or as a
 * BuySuccess event, and each one hides the loading view or reloads the list.
 */
package com.briratec.humanchain.modle.mine.personals.mybuy;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.BlogBean;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.entity.MyOrderBeans;
import com.briratec.humanchain.entity.MySectionBean;
import com.briratec.humanchain.entity.PayBean;
import com.briratec.humanchain.entity.UserBean;
import com.briratec.humanchain.eventbus.BuySuccess;
import com.briratec.humanchain.modle.audio.AudioPlayAct;
import com.briratec.humanchain.modle.fm.FMDetailsAct;
import com.briratec.humanchain.modle.knowledge.details.ProductDetailsAct;
import com.briratec.humanchain.modle.mine.logins.SignInAct;
import com.briratec.humanchain.modle.picture.PictureDetailsAct;
import com.briratec.humanchain.modle.product.details.PayResult;
import com.briratec.humanchain.modle.shop.ShopAct;
import com.briratec.humanchain.modle.template.TemplateDetailsAct;
import com.briratec.humanchain.mvp.RequiresPresenter;
import com.briratec.humanchain.sunshine.dao.db.FileBean;
import com.briratec.humanchain.sunshine.dao.db.FileDaoUtils;
import com.briratec.humanchain.utils.AppUtils;
import com.briratec.humanchain.utils.DateUtils;
import com.briratec.humanchain.utils.FileUtil;
import com.briratec.humanchain.utils.LogUtil;
import com.briratec.humanchain.utils.OnClickListener;
import com.briratec.humanchain.utils.OssServiceUtil;
import com.briratec.humanchain.utils.PreferencesUtils;
import com.briratec.humanchain.utils.SinginUtils;
import com.briratec.humanchain.utils.UIDisplayer;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 所有订单
 */
@RequiresPresenter(MyOrderPresenter.class)
public class MyOrderAct extends RxBaseActivity<MyOrderPresenter> implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Puts no extras in the Intent, because the list is fetched from page 1 on every onResume.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, MyOrderAct.class);
    }

    /**
     * Replaced by a new instance on each initOSS call, so it belongs to the most recent download
     * only.
     */
    private OssServiceUtil ossService;
    /**
     * The what-code for Alipay result messages sent to mHandler; handleMessage ignores any other
     * code.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.my_refershlayout)
    SwipeRefreshLayout mRefershLayout;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleView;
    MyOrderAdapter mAdapter;
    /**
     * The page number sent with load-more requests. onRefresh resets it to 1.
     */
    int mNextRequestPage = 1;

    /**
     * Inflated in initViews against the recycler's parent without being attached, so the layout
     * params match when one of them is shown in place of the list.
     */
    View notDataView;
    View errorView;
    @BindView(R.id.top)
    View mTop;

    private List<MyOrderBeans> mLists;
    /**
     * Set by setItem on each download tap. mType keeps the category read before setItem overwrites
     * it with 99, and initOSS passes mType to startDownload2.
     */
    MyOrderBeans mItem;
    int mType;
    UIDisplayer mUIDisplayer;

    /**
     * A field rather than a pop-up local, so the method picked in one pop-up carries over to the
     * next. It starts as "Appalipay".
     */
    String payMethod = "Appalipay";

    @Override
    public int getLayoutId() {
        return R.layout.layout_my_order;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initImmersionBar2((Toolbar) mTop, android.R.color.white, true);
        nvSetBarTitle("我的订单");
        // Created and registered here, before any payment, so sendReq in wechatPay has a
        // registered API to use.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Both receivers are registered here and unregistered in onDestroy. A failed payment only
        // hides the loading view, and a successful one also reloads the list.
        IntentFilter filter = new IntentFilter("payResultFail");
        AppUtils.registerLocalBroadcast(this, payFailBroadcastReceiver, filter);

        IntentFilter filter2 = new IntentFilter("payResultOK");
        AppUtils.registerLocalBroadcast(this, payOkBroadcastReceiver, filter2);

        addScrollLisenter(true, mRecycleView);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyOrderAdapter();

        mRecycleView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation();
        mRefershLayout.setOnRefreshListener(this);
        // Shows the spinner before the first load; onRefresh turns it off as soon as it is called.
        mRefershLayout.setRefreshing(true);

        notDataView = getLayoutInflater().inflate(R.layout.layout_empty_view_new, (ViewGroup) mRecycleView.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.list_loading_error, (ViewGroup) mRecycleView.getParent(), false);
        ((TextView) notDataView.findViewById(R.id.tv_empty_info)).setText("您还没有产品订单");
        // Wraps the adapter and is passed to OssServiceUtil in initOSS, so download progress can
        // redraw the rows.
        mUIDisplayer = new UIDisplayer(mAdapter, null, null, 2);
        // Tapping the error view starts a fresh load (true) of page 1 with 10 rows.
        errorView.setOnClickListener(view -> {
            mRefershLayout.setRefreshing(true);
            getPresenter().getData(true, 1, 10);
        });

        //点击加载更多
        mAdapter.setOnLoadMoreListener(() -> {
            // Passes false so the result is appended, and asks for mNextRequestPage with 10 rows.
            getPresenter().getData(false, mNextRequestPage, 10);
        }, mRecycleView);
        /**
         * 点击item 进入详情
         */
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Rows are MySectionBean. Header rows hold a shop order in header, body rows hold it
            // in t, and footer rows are ignored.
            MySectionBean item = (MySectionBean) mAdapter.getData().get(position);
            if (item.isHeader) {
                //标题
                MyOrderBeans headerBeans = item.header;
                MobclickAgent.onEvent(MyOrderAct.this, "myOrder_2_0", "点击店铺");
                // Builds a minimal UserBean with id, name and image for ShopAct, and turns the
                // shop id into a string by appending "".
                UserBean userBean = new UserBean();
                userBean.setUser_id(headerBeans.getShop_user_id());
                userBean.setUser_name(headerBeans.getShopname());
                userBean.setUser_image_src(headerBeans.getAuthor_image_src());
                startActivity(ShopAct.newIntent(MyOrderAct.this, userBean, headerBeans.getShop_id() + ""));
            } else if (!item.isFooter) {
                MyOrderBeans orderBeans = item.t;
                // Filled for every body row, although the blog branch builds its own BlogBean. A
                // category that matches no branch opens nothing.
                MaterialBean materialBean = new MaterialBean();
                materialBean.setAudio_id(orderBeans.getProductid());
                materialBean.setMoney(orderBeans.getPrict());
                materialBean.setCover_image_src(orderBeans.getCover_image_src());
                materialBean.setTitle(orderBeans.getProductname());
                materialBean.setLicense(orderBeans.getLicense());
                materialBean.setDownload_productid(orderBeans.getDownload_productid()+"");
                if (orderBeans.getCategory() == 1) {
                    //图片
                    startActivity(PictureDetailsAct.newIntent(MyOrderAct.this, materialBean, false));
                } else if (orderBeans.getCategory() == 4) {
                    //音频
                    startActivity(FMDetailsAct.newIntent(MyOrderAct.this, materialBean, false, ""));
                } else if (orderBeans.getCategory() == 9997) {
                    //博客
                    BlogBean blogBean = new BlogBean();
                    blogBean.setId(orderBeans.getProductid());
                    blogBean.setBlog_image_src(orderBeans.getCover_image_src());
                    blogBean.setUser_image_src(orderBeans.getAuthor_image_src());
                    blogBean.setUser_id(orderBeans.getUser_id());
                    blogBean.setUser_name(orderBeans.getUsername());
                    blogBean.setTitle(orderBeans.getProductname());
                    startActivity(ProductDetailsAct.newIntent(MyOrderAct.this, blogBean));
                } else if (orderBeans.getCategory() == 2 || orderBeans.getCategory() == 3) {
                    //模板
                    startActivity(TemplateDetailsAct.newIntent(MyOrderAct.this, materialBean));
                }
            }
        });
        /**
         * 点击付款事件
         */
        mAdapter.setOnPayClickListener(new MyOrderAdapter.OnPayClickListener() {
            @Override
            public void onPayClick(MyOrderBeans item) {
                MobclickAgent.onEvent(MyOrderAct.this, "myOrder_2_0", "点击付款");
                // An order with no reference has nothing to pay against, so the tap is dropped
                // silently after the analytics event.
                if (TextUtils.isEmpty(item.getReference())) {
                    return;
                }
                alertChoosePayMethod(mTop, item.getReference());
            }
        });
        /**
         * 点击取消事件
         */
        mAdapter.setOnCancleClickListener(new MyOrderAdapter.OnCancleClickListener() {
            @Override
            public void onCancleClick(int type, MyOrderBeans item) {
                MobclickAgent.onEvent(MyOrderAct.this, "myOrder_2_0", "点击取消");
                AlertDialog dialog = new AlertDialog.Builder(MyOrderAct.this)
                        .setTitle("取消订单")
                        .setMessage("您确认取消该笔订单？")
                        .setPositiveButton("确定", (dialogInterface, which) -> {
                            // Sends a timestamp five minutes ahead, in seconds. For example,
                            // getTimes of 1,000,000 plus 300,000 gives 1,300,000, which is sent as
                            // "1300".
                            long times = DateUtils.getTimes();
                            long timess = times + (long) (60000 * 5);
                            String refreshTimeStamp = String.valueOf(timess / 1000);
                            getPresenter().cancleOrder(item.getReference(), refreshTimeStamp);
                        }).setNegativeButton("取消", null).create();
                dialog.show();
            }
        });
        /**
         * 点击下载事件
         */
        mAdapter.setOnDownloadListener(new MyOrderAdapter.OnDownloadListener() {
            @Override
            public void onDownloadClick(MyOrderBeans item) {
                // If storage permission is missing, this tap only makes the request, with code
                // 100. Login is checked only after permission is granted.
                if (ContextCompat.checkSelfPermission(MyOrderAct.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(MyOrderAct.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(MyOrderAct.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                100);
                    }
                } else {
                    if (!UserConfig.isLogin()) {
                        startActivity(SignInAct.newIntent(MyOrderAct.this));
                    } else {
                        MobclickAgent.onEvent(MyOrderAct.this, "myOrder_2_0", "点击下载");
                        // Queues this single order for download; see setItem.
                        setItem(item);
                    }
                }
            }
        });
        /**
         * 打开
         */
        mAdapter.setOnOpenListener(new MyOrderAdapter.OnOpenListener() {
            @Override
            public void onOpenClick(MyOrderBeans item) {
                MobclickAgent.onEvent(MyOrderAct.this, "myOrder_2_0", "点击打开");
                FileBean fileBean = null;
                FileDaoUtils mFileDaoUtils = new FileDaoUtils(MyOrderAct.this);
                // Looks up the local download record by download_productid. The loop keeps the
                // last matching row, and fileBean stays null when there is no match, so nothing
                // opens.
                List<FileBean> fangToBeanList = mFileDaoUtils.queryMeiziByNativeSql("where DOWNLOAD_PRODUCTID = ?", new String[]{item.getDownload_productid() + ""});
                for (FileBean fileBean1 : fangToBeanList) {
                    fileBean = fileBean1;
                }
                if (fileBean != null) {
                    // Checks that saveFileName exists but opens the path built from cacheFileName
                    // under "rrlFile". When the check fails, the tap does nothing.
                    if (FileUtil.fileIsExists(fileBean.getSaveFileName())) {
                        String path = FileUtil.path("rrlFile", fileBean.getCacheFileName());
                        File file = new File(path);
                        FileUtil.openFile(MyOrderAct.this, file);
                    }
                }
            }
        });
        /**
         * 点击播放器，音频类型
         */
        mAdapter.setOnPlayListener(new MyOrderAdapter.OnPlayListener() {
            @Override
            public void onPlayClick(MyOrderBeans item) {
                MobclickAgent.onEvent(MyOrderAct.this, "myOrder_2_0", "点击播放");
                // materialBean describes the product, and fmbean describes the downloadable track:
                // it is marked free and purchased, has category 4, and uses the download product
                // id as its audio id.
                MaterialBean materialBean = new MaterialBean();
                materialBean.setAudio_id(item.getProductid());
                materialBean.setTitle(item.getProductname());
                materialBean.setCover_image_src(item.getCover_image_src());

                MaterialBean fmbean = new MaterialBean();
                fmbean.setAudio_id(item.getDownload_productid());
                fmbean.setTitle(item.getDownload_product_name());
                fmbean.setIsFree(1);
                fmbean.setIsPurchased(1);

                fmbean.setCover_image_src(item.getCover_image_src());
                fmbean.setMoney(item.getPrict());
                fmbean.setCategory(4);
                fmbean.setDownload_productid(item.getDownload_productid() + "");
                startActivity(AudioPlayAct.newIntent(MyOrderAct.this, materialBean, fmbean, 2));
            }
        });
        /**
         * 点击博客
         */
        mAdapter.setOnBlogListener(new MyOrderAdapter.OnBlogListener() {
            @Override
            public void onBlogClick(MyOrderBeans item) {
                MobclickAgent.onEvent(MyOrderAct.this, "myOrder_2_0", "点击文章");
                // Builds the same BlogBean as the category 9997 branch of the item click handler.
                BlogBean blogBean = new BlogBean();
                blogBean.setId(item.getProductid());
                blogBean.setTitle(item.getProductname());
                blogBean.setBlog_image_src(item.getCover_image_src());
                blogBean.setUser_name(item.getUsername());
                blogBean.setUser_id(item.getUser_id());
                blogBean.setUser_image_src(item.getAuthor_image_src());
                startActivity(ProductDetailsAct.newIntent(MyOrderAct.this, blogBean));
            }
        });
    }

    private void setItem(MyOrderBeans item) {
        mItem = item;
        // Read before the category is overwritten with 99 below. initOSS passes mType, so moving
        // this line after the overwrite would send 99.
        mType = item.getCategory();
        // mTmpList starts fresh for each tap, so only this item is passed to the OSS download.
        mTmpList = new ArrayList<>();
        mTmpList.add(mItem);
        mItem.setCategory(item.getCategory());
        mItem.setCategory(99);
        // Resets progress on both the item and the adapter, then updateAdp redraws the row before
        // the OSS lookup starts.
        mItem.setProgress(0);
        mAdapter.setProgress(0);
        mUIDisplayer.updateAdp();
        checkIsCom(mTmpList);
    }

    public void checkIsCom(List<MyOrderBeans> items) {
        // mLists becomes the same list object as mTmpList, not a copy, so get() and the OSS
        // download see every queued item.
        // setItem always adds an item first, so this is true on that path. Passing an empty list
        // (a finished download's own list) skips the OSS request and leaves mLists as it is.
        if (items.size() > 0) {
            this.mLists = items;
            //请求OSS信息
            getPresenter().getOssInfo(mItem, mItem.getDownload_productid() + "", mItem.getDownload_order());
        }
    }

    /**
     * The queued item gets the object name and file name, unless the answer is for an earlier
     * tap's item. The file name is URL-decoded as UTF-8 and then given the prefix. If decoding
     * throws, the name is used as received.
     */
    public void get(String prefix, String endpoint, String bucketName, String ak,
                    String sk, String token, String objName, String fileName) {
        for (int i = 0; i < mLists.size(); i++) {
            if (!prefix.equals(mLists.get(i).getDownload_productid() + "")) {
                // The answer is for an earlier tap, not for the item of this download request.
                return;
            }
            mLists.get(i).setObjName(objName);
            try {
                fileName = URLDecoder.decode(fileName, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Example: prefix "12" and fileName "a%20b.pdf" become "12a b.pdf".
            mLists.get(i).setFileName(prefix + fileName);
        }
        // Reached only when every queued item matched the prefix.
        initOSS(endpoint, bucketName, ak, sk, token);
    }

    List<MyOrderBeans> mTmpList = new ArrayList<>();

    /**
     * Builds a new OSS client from the temporary ak, sk and token for every download, with 15 s
     * timeouts, at most 5 concurrent requests and 2 retries, then starts downloading mLists with
     * the category kept in mType.
     */
    public void initOSS(String endpoint, String bucketName, String ak, String sk, String token) {
        OSSStsTokenCredentialProvider credentialProvider =
                new OSSStsTokenCredentialProvider(ak, sk, token);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // connection timeout 15s
        conf.setSocketTimeout(15 * 1000); // socket timeout 15s
        conf.setMaxConcurrentRequest(5); // max concurrent requests 5
        conf.setMaxErrorRetry(2); // retry 2
        OSSLog.enableLog();
        OSSClient ossClient = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
        ossService = new OssServiceUtil(MyOrderAct.this, ossClient, bucketName, mUIDisplayer, 2);
        ossService.startDownload2(mType, mLists);
    }

    /**
     * 选择支付方式
     */
    public PopupWindow dialogWindow;

    /**
     * Opens a full-screen pop-up on each call and stores it in dialogWindow, replacing the earlier
     * one. Tapping a row sets payMethod and swaps the checked icon, and confirming sends the
     * order.
     */
    private void alertChoosePayMethod(View view, String order_id) {
        View parent = View.inflate(this, R.layout.alert_choose_pay_method, null);
        TextView btnSure = parent.findViewById(R.id.btn_sure);
        TextView btnCancle = parent.findViewById(R.id.btn_cancle);
        RelativeLayout mWechatLayout = parent.findViewById(R.id.ly_wechat);
        RelativeLayout mAlipayLayout = parent.findViewById(R.id.ly_alipay);

        ImageView mImgAlipay = parent.findViewById(R.id.img_alipay);
        ImageView mImgWechat = parent.findViewById(R.id.img_wechat);

        mWechatLayout.setOnClickListener(v -> {
            payMethod = "Appwxpay";
            mImgWechat.setImageResource(R.mipmap.ic_pay_checked);
            mImgAlipay.setImageResource(R.mipmap.ic_pay_normal);
        });

        mAlipayLayout.setOnClickListener(v -> {
            payMethod = "Appalipay";
            mImgWechat.setImageResource(R.mipmap.ic_pay_normal);
            mImgAlipay.setImageResource(R.mipmap.ic_pay_checked);
        });
        btnCancle.setOnClickListener(v -> dialogWindow.dismiss());

        btnSure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same five-minute-ahead timestamp as a cancel. The map from setPayMap is
                // passed through SinginUtils to make the signature, then the presenter's payOrder
                // gets all four values and the pop-up closes.
                long times = DateUtils.getTimes();
                long timess = times + (long) (60000 * 5);
                String refreshTimeStamp = String.valueOf(timess / 1000);
                String mMd5 = SinginUtils.restuleMD5Str(SinginUtils.orderByNum(setPayMap(order_id, payMethod, refreshTimeStamp)));
                getPresenter().payOrder(order_id, payMethod, refreshTimeStamp, mMd5);
                dialogWindow.dismiss();
            }
        });

        dialogWindow = new PopupWindow();
        dialogWindow.setContentView(parent);
        dialogWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        dialogWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        dialogWindow.setFocusable(true);
        dialogWindow.setTouchable(true);

        // Gives the window a background so that setOutsideTouchable takes effect, letting a tap
        // outside or the back key dismiss it.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        dialogWindow.setBackgroundDrawable(dw);
        dialogWindow.setFocusable(true);// 设置PopupWindow可获得焦点
        dialogWindow.setOutsideTouchable(true);// 设置PopupWindow外部可触摸
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        dialogWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

    }

    public IWXAPI api;

    /**
     * 微信支付
     */
    public void wechatPay(PayBean item) {

        // Copies the server's PayBean fields into a PayReq for the WeChat SDK. A null bean or any
        // thrown exception is logged and shown as a toast instead of being sent.
        try {
            if (null != item) {
                PayReq req = new PayReq();
                req.appId = item.getAppid();
                req.partnerId = item.getPartnerid();
                req.prepayId = item.getPrepayid();
                req.nonceStr = item.getNoncestr();
                req.timeStamp = item.getTimestamp();
                req.packageValue = item.getPackages();
                req.sign = item.getSign();
                api.sendReq(req);
            } else {
                LogUtil.e("返回错误:---->");
                ToastUtils.showShort("返回错误:---->");
            }
        } catch (Exception e) {
            LogUtil.e("异常：" + e.getMessage());
            ToastUtils.showShort("异常：" + e.getMessage());
        }

    }

    /**
     * 支付宝支付
     */
    public void aliPay(String item) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread and posts the
        // raw result string to mHandler tagged with SDK_PAY_FLAG.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(MyOrderAct.this);
                String result = alipay.pay(item, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Built with no Looper argument at field setup, so it binds to the main thread's looper and
     * handleMessage can show toasts and touch views.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // Parses the raw string from PayTask into a status and a result.
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();//同步返回需要验证的信息
                    BuySuccess buySuccess = new BuySuccess();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtils.showShort("支付成功");
                        buySuccess.setPayResult(1);
                        // Stores payOk as 1 here and 0 in the other branch, and posts BuySuccess
                        // both times. paySuccess therefore closes the pop-up and reloads the list
                        // whatever the outcome.
                        PreferencesUtils.putInt("payOk", 1);
                        EventBus.getDefault().post(buySuccess);
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.showShort("支付结果确认中");

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            ToastUtils.showShort("支付失败");

                        }
                        PreferencesUtils.putInt("payOk", 0);
                        buySuccess.setPayResult(0);
                        EventBus.getDefault().post(buySuccess);
                    }
                    // Runs in every SDK_PAY_FLAG branch, so the loading view is hidden after any
                    // Alipay result.
                    hideLoadingView();
                    break;

                default:
                    break;
            }
        }
    };
    BroadcastReceiver payFailBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            hideLoadingView();

        }
    };

    BroadcastReceiver payOkBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            hideLoadingView();
            onRefresh();
        }
    };

    @Override
    public void onRefresh() {
        // Resets paging, hides the spinner at once and starts a fresh load of page 1 with 10 rows.
        mNextRequestPage = 1;
        mRefershLayout.setRefreshing(false);
        getPresenter().getData(true, 1, 10);
    }

    /**
     * 获取全部订单参数
     */
    public Map<String, String> setOrderMap(String pt, String ati, String timestamp) {
        // Adds pid and allproductid only when they are non-empty. Here "pay" holds the timestamp,
        // while in setPayMap it holds the method. Example: setOrderMap("", "7", "1300") gives
        // allproductid=7 and pay=1300, plus basket_buy and apitoken.
        Map<String, String> mMap = new HashMap();
        if (!TextUtils.isEmpty(pt)) {
            mMap.put("pid", pt);
        }
        if (!TextUtils.isEmpty(ati)) {
            mMap.put("allproductid", ati);
        }
        mMap.put("pay", timestamp);
        mMap.put("basket_buy", "app_basket_buy");
        mMap.put("apitoken", "YOUR_API_TOKEN");
        return mMap;
    }

    /**
     * Always returns the same five keys. btnSure signs this map, so the values sent to payOrder
     * must match these.
     */
    public Map<String, String> setPayMap(String tz_id, String payMethod, String timestamp) {
        Map<String, String> mMap = new HashMap();
        mMap.put("order_id", tz_id);
        mMap.put("pay", payMethod);
        mMap.put("basket_buy", "app_basket_buy");
        mMap.put("apitoken", "YOUR_API_TOKEN");
        mMap.put("timestamp", timestamp);
        return mMap;
    }

    /**
     * Receives the BuySuccess events posted by mHandler on the main thread. It closes the payment
     * pop-up and reloads whether payResult is 1 or 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(BuySuccess buySuccess) {
        dialogWindow.dismiss();
        onRefresh();
    }

    @Override
    public void initToolBar() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start here pairs with the page end in onPause for Umeng page timing.
        MobclickAgent.onPageStart("MyOrderAct");
        MobclickAgent.onResume(this);
        // Reloads page 1 on every resume, including the first one right after initViews, so
        // returning from a detail or payment screen shows the current orders.
        getPresenter().getData(true, 1, 10);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyOrderAct");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending Alipay messages so handleMessage cannot run after the activity is
        // destroyed, and unregisters both pay receivers registered in initViews.
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
        AppUtils.unregisterLocalBroadcast(this, payFailBroadcastReceiver);
        AppUtils.unregisterLocalBroadcast(this, payOkBroadcastReceiver);
    }
}
