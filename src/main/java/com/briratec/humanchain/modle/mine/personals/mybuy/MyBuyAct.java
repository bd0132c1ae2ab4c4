/*
 * Shows purchased goods as a paged, pull-to-refresh list and handles each row's actions. A row tap
 * opens a details screen picked by category, play opens the audio player, the article icon opens
 * the article, open launches a file already downloaded, and download fetches the file from OSS. A
 * download runs in steps: the download listener records the item and calls checkIsCom, which asks
 * the presenter for OSS info; get then receives the endpoint, bucket and temporary keys, names the
 * file and calls initOSS, which builds a client and starts OssServiceUtil. mItem, mType and mLists
 * carry the active download across these calls.
 */
package com.briratec.humanchain.modle.mine.personals.mybuy;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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
import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.BlogBean;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.entity.MineBuyBean;
import com.briratec.humanchain.modle.audio.AudioPlayAct;
import com.briratec.humanchain.modle.fm.FMDetailsAct;
import com.briratec.humanchain.modle.knowledge.details.ProductDetailsAct;
import com.briratec.humanchain.modle.mine.logins.SignInAct;
import com.briratec.humanchain.modle.picture.PictureDetailsAct;
import com.briratec.humanchain.modle.template.TemplateDetailsAct;
import com.briratec.humanchain.mvp.RequiresPresenter;
import com.briratec.humanchain.sunshine.dao.db.FileBean;
import com.briratec.humanchain.sunshine.dao.db.FileDaoUtils;
import com.briratec.humanchain.utils.FileUtil;
import com.briratec.humanchain.utils.OssServiceUtil;
import com.briratec.humanchain.utils.UIDisplayer;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 我的购买
 */
@RequiresPresenter(MyBuyPresenter.class)
public class MyBuyAct extends RxBaseActivity<MyBuyPresenter> implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Builds a plain intent with no extras; the list itself is loaded through the presenter.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, MyBuyAct.class);
        return intent;
    }

    @BindView(R.id.top)
    View mView;

    @BindView(R.id.my_refershlayout)
    SwipeRefreshLayout mRefershLayout;

    @BindView(R.id.recycleview)
    RecyclerView mRecycleView;

    View errorView;
    MyBuyAdapter mAdapter;
    /**
     * Page requested by load-more; onRefresh puts it back to 1, and every getData call shown asks
     * for 10 items.
     */
    int mNextRequestPage = 1;
    private UIDisplayer mUIDisplayer;
    private OssServiceUtil ossService;
    /**
     * Item of the active download; checkIsCom reads its download product id and order, so it must
     * be set before that call.
     */
    MineBuyBean mItem;
    /**
     * Category of mItem saved before the row is switched to 99, and passed to
     * OssServiceUtil.startDownload.
     */
    private int mType;

    /**
     * List given to checkIsCom; get fills in object and file names on its items and initOSS hands
     * it to the download.
     */
    private List<MineBuyBean> mLists;
    /**
     * Items queued for download. Each download request starts a new list holding only its own
     * item, so earlier requests are not passed to OSS again.
     */
    List<MineBuyBean> mTmpList=new ArrayList<>();
    private View notDataView;

    @Override
    public int getLayoutId() {
        return R.layout.layout_my_buy;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initImmersionBar2(((Toolbar)mView),android.R.color.white,true);
        nvSetBarTitle("已购商品");
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));

        mRefershLayout.setOnRefreshListener(this);
        // The spinner starts here, but initViews requests no data; the first page comes from the
        // getData call in onResume.
        mRefershLayout.setRefreshing(true);


        mAdapter = new MyBuyAdapter();
        mRecycleView.setAdapter(mAdapter);
        // UIDisplayer wraps the adapter; the download listener calls its updateAdp to redraw rows,
        // and the same instance is given to OssServiceUtil in initOSS.
        mUIDisplayer = new UIDisplayer(mAdapter, null, null, 1);

        addScrollLisenter(true, this.mRecycleView);
        notDataView = getLayoutInflater().inflate(R.layout.layout_empty_view_new, (ViewGroup) mRecycleView.getParent(), false);
        ((TextView)notDataView.findViewById(R.id.tv_empty_info)).setText("暂无已购商品");
        mAdapter.setEmptyView(notDataView);
        errorView = getLayoutInflater().inflate(R.layout.list_loading_error, (ViewGroup) mRecycleView.getParent(), false);
        // Tapping the error view turns the spinner on and reloads page 1.
        errorView.setOnClickListener(v -> {
            mRefershLayout.setRefreshing(true);
            getPresenter().getData(true, 1, 10);
        });
        // Load-more asks for the page in mNextRequestPage with false as first argument; refresh,
        // resume and retry pass true and page 1 instead.
        mAdapter.setOnLoadMoreListener(() -> getPresenter().getData(false, mNextRequestPage, 10), mRecycleView);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The row's bean is copied into a MaterialBean; the download product id becomes a
            // String by concatenating it with an empty string.
            MineBuyBean mineBuyBean = (MineBuyBean) mAdapter.getData().get(position);
            MaterialBean materialBean1 = new MaterialBean();
            materialBean1.setAudio_id(mineBuyBean.getProductid());
            materialBean1.setMoney(mineBuyBean.getPrict());
            materialBean1.setCover_image_src(mineBuyBean.getCover_image_src());
            materialBean1.setTitle(mineBuyBean.getProductname());
            materialBean1.setLicense(mineBuyBean.getLicense());
            materialBean1.setDownload_order(mineBuyBean.getDownload_order());
            materialBean1.setDownload_productid(mineBuyBean.getDownload_productid()+"");

            // The screen is chosen by category: 1 opens PictureDetailsAct, 4 FMDetailsAct, 9997
            // ProductDetailsAct with a BlogBean, 2 or 3 TemplateDetailsAct; any other category,
            // such as 99 during a download, opens nothing.
            if (mineBuyBean.getCategory() == 1) {
                startActivity(PictureDetailsAct.newIntent(this, materialBean1, false));
            } else if (mineBuyBean.getCategory() == 4) {
                startActivity(FMDetailsAct.newIntent(this, materialBean1, false,""));
            }else if(mineBuyBean.getCategory()==9997){
                BlogBean blogBean=new BlogBean();
                blogBean.setId(mineBuyBean.getProductid());
                blogBean.setBlog_image_src(mineBuyBean.getCover_image_src());
                blogBean.setUser_image_src(mineBuyBean.getAuthor_image_src());
                blogBean.setUser_id(mineBuyBean.getUser_id());
                blogBean.setUser_name(mineBuyBean.getUsername());
                blogBean.setTitle(mineBuyBean.getProductname());
                startActivity(ProductDetailsAct.newIntent(this, blogBean));
            } else if(mineBuyBean.getCategory()==2||mineBuyBean.getCategory()==3){
                startActivity(TemplateDetailsAct.newIntent(this, materialBean1));
            }
        });

        mAdapter.setOnBlogListener(new MyBuyAdapter.OnBlogListener() {//打开文章
            @Override
            public void onBlogClick(MineBuyBean mineBuyBean) {
                MobclickAgent.onEvent(MyBuyAct.this,"myBoughtProduct_2_0","点击文章");
                BlogBean blogBean=new BlogBean();
                blogBean.setId(mineBuyBean.getProductid());
                blogBean.setTitle(mineBuyBean.getProductname());
                blogBean.setBlog_image_src(mineBuyBean.getCover_image_src());
                blogBean.setUser_name(mineBuyBean.getUsername());
                blogBean.setUser_id(mineBuyBean.getUser_id());
                blogBean.setUser_image_src(mineBuyBean.getUser_image_src());
                startActivity(ProductDetailsAct.newIntent(MyBuyAct.this, blogBean));
            }
        });

        mAdapter.setOnPlayListener(new MyBuyAdapter.OnPlayListener() {
            @Override
            public void onPlayClick(MineBuyBean mineBuyBean) {
                MobclickAgent.onEvent(MyBuyAct.this,"myBoughtProduct_2_0","点击播放");
                // Two beans go to the player: the first carries the product name, the second the
                // downloadable product's name with free and purchased set to 1 and category 4;
                // mode 2 is passed alongside.
                MaterialBean materialBean = new MaterialBean();
                materialBean.setAudio_id(mineBuyBean.getProductid());
                materialBean.setTitle(mineBuyBean.getProductname());
                materialBean.setCover_image_src(mineBuyBean.getCover_image_src());

                MaterialBean materialBean1 = new MaterialBean();
                materialBean1.setAudio_id(mineBuyBean.getProductid());
                materialBean1.setTitle(mineBuyBean.getDownload_product_name());
                materialBean1.setIsFree(1);
                materialBean1.setIsPurchased(1);
                materialBean1.setCover_image_src(mineBuyBean.getCover_image_src());
                materialBean1.setMoney(mineBuyBean.getPrict());
                materialBean1.setCategory(4);
                materialBean1.setDownload_productid(mineBuyBean.getDownload_productid()+"");
                startActivity(AudioPlayAct.newIntent(MyBuyAct.this, materialBean, materialBean1, 2));
            }
        });

        mAdapter.setOnDownloadListener(new MyBuyAdapter.OnDownloadListener() {
            @Override
            public void onDownloadClick(MineBuyBean mineBuyBean) {
                // Without write-storage permission this tap only requests it with request code 100
                // and starts no download; the login check is reached only once permission is
                // granted.
                if (ContextCompat.checkSelfPermission(MyBuyAct.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                    if (ContextCompat.checkSelfPermission(MyBuyAct.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(MyBuyAct.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);// 申请权限
                    }
                }else if (!UserConfig.isLogin()) {
                    // A user who is not logged in is sent to sign-in and nothing is downloaded.
                    startActivity(SignInAct.newIntent(MyBuyAct.this));
                } else {
                    MobclickAgent.onEvent(MyBuyAct.this,"myBoughtProduct_2_0","点击下载");

                    // Order matters: mItem and mType are saved before the category is overwritten
                    // with 99, which the adapter uses to show the progress ring; otherwise the
                    // category passed to startDownload would be lost.
                    mItem=mineBuyBean;
                    mType=mineBuyBean.getCategory();
                    mTmpList=new ArrayList<>();
                    mTmpList.add(mItem);
                    mItem.setCategory(99);
                    // Progress is reset on the item and on the adapter-wide value, and the list is
                    // redrawn, so the ring starts at 0 before any network call.
                    mItem.setProgress(0);
                    mAdapter.setProgress(0);
                    mUIDisplayer.updateAdp();
                    checkIsCom(mTmpList);
                }
            }
        });

        mAdapter.setOnOpenListener(new MyBuyAdapter.OnOpenListener() {//打开
            @Override
            public void onOpenClick(MineBuyBean mineBuyBean) {
                MobclickAgent.onEvent(MyBuyAct.this,"myBoughtProduct_2_0","点击打开");

                // Every stored row with this download product id is walked and the last one is
                // kept; with no row, fileBean stays null and nothing opens.
                FileBean fileBean = null;
                FileDaoUtils fileDaoUtils = new FileDaoUtils(MyBuyAct.this);
                List<FileBean> mlists = fileDaoUtils.queryMeiziByNativeSql("where DOWNLOAD_PRODUCTID = ?", new String[]{mineBuyBean.getDownload_productid()+""});
                Iterator<FileBean> iterator = mlists.iterator();
                while (iterator.hasNext()) {
                    fileBean = iterator.next();
                }
                if (fileBean != null) {
                    // The check uses the saved file name, while the file opened is built by
                    // FileUtil.path from the "rrlFile" folder and the cache file name; if the
                    // check fails the tap does nothing.
                    if(FileUtil.fileIsExists(fileBean.getSaveFileName())) {
                        String filePath = FileUtil.path("rrlFile", fileBean.getCacheFileName());
                        File file = new File(filePath);
                        FileUtil.openFile(MyBuyAct.this, file);
                    }
                }
            }
        });

    }
    // 获取到ossToken之后，去下载文件
    public void get(final String fileDir, String endPoint, String bucketName, String accessKeyId, String accessKeySecret, String securityToken, String objName, String imgUrl) {
        // fileDir is compared with each item's download product id as text; a matching item gets
        // objName as is and a file name of fileDir followed by the URL-decoded imgUrl, e.g.
        // fileDir "12" and imgUrl "a%20b.mp3" give "12a b.mp3". If decoding throws, the undecoded
        // imgUrl is kept.
        for (int i = 0; i < mLists.size(); i++) {
            if (!fileDir.equals(mLists.get(i).getDownload_productid() + "")) {
                // The answer is for an earlier tap, not for the item of this download request.
                return;
            }
            mLists.get(i).setObjName(objName);
            try {
                imgUrl=URLDecoder.decode(imgUrl,"utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            mLists.get(i).setFileName(fileDir + imgUrl);
        }
        // Reached only when every item matched; an empty mLists also gets here and builds a
        // client.
        initOSS(endPoint, bucketName, accessKeyId, accessKeySecret, securityToken);
    }


    /**
     * Builds a new OSS client from the temporary STS keys for each download, with the limits
     * below, and replaces ossService with a new OssServiceUtil bound to the shared UIDisplayer.
     */
    public void initOSS(String endPoint, String bucketName, String accessKeyId, String accessKeySecret, String securityToken) {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试2次
        // Turns on OSS SDK logging each time a download is set up.
        OSSLog.enableLog();

        OSSClient oss = new OSSClient(getApplicationContext(), endPoint, credentialProvider, conf);

        ossService = new OssServiceUtil(MyBuyAct.this, oss, bucketName,
                mUIDisplayer, 1);


        // mLists holds only the item of the current download request.
        ossService.startDownload(mType, mLists);
    }


    //下载
    public void checkIsCom(List<MineBuyBean> lists) {
        // Saves the list for get and initOSS; an empty list requests nothing. The OSS info request
        // uses mItem's download product id and order rather than the list, so mItem must already
        // be set.
        mLists=lists;
        if (mLists.size() > 0) {
            getPresenter().getOssInfo(mItem,mItem.getDownload_productid()+"",mItem.getDownload_order());
        }

    }

    @Override
    public void onRefresh() {
        // A refresh goes back to page 1; the spinner is hidden at once, not when the data arrives.
        mNextRequestPage = 1;
        mRefershLayout.setRefreshing(false);
        getPresenter().getData(true, 1, 10);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page and session analytics start here and are ended in onPause.
        MobclickAgent.onPageStart("MyBuyAct");
        MobclickAgent.onResume(this);
        // Reloads page 1 each time the screen comes to the front, including the first start and
        // returning from details, player or sign-in.
        getPresenter().getData(true, 1, 10);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyBuyAct");
        MobclickAgent.onPause(this);
    }

}
