/*
 * Shows the signed-in user's purchased items in a paged, pull-to-refresh list, and downloads or
 * opens their files. getData fills the adapter, checking each row against the local file table so
 * rows whose file is gone are reset. A download tap parks the item in mTmpList, fetches temporary
 * storage credentials with getOssInfo, stamps object and file names in get, builds a client in
 * initOSS, then posts a message whose handler starts the transfer. mTypes keeps each item's real
 * category while its category is set to 99 during the download. The real category is put back on
 * every finish or failure.
 */
package com.briratec.humanchain.modle.mine.personals.mybuy;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseLazyFragment;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.BlogBean;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.entity.MineBuyBean;
import com.briratec.humanchain.entity.PlayBean;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.entity.http.BeanSubscriber;
import com.briratec.humanchain.http.modle.GoodModle;
import com.briratec.humanchain.modle.fm.FMDetailsAct;
import com.briratec.humanchain.modle.knowledge.details.ProductDetailsAct;
import com.briratec.humanchain.modle.mine.logins.SignInAct;
import com.briratec.humanchain.modle.myvideo.VideoDetailsAct;
import com.briratec.humanchain.modle.picture.PictureDetailsAct;
import com.briratec.humanchain.modle.template.TemplateDetailsAct;
import com.briratec.humanchain.sunshine.dao.db.FileBean;
import com.briratec.humanchain.sunshine.dao.db.FileDaoUtils;
import com.briratec.humanchain.utils.FileUtil;
import com.briratec.humanchain.utils.Logger;
import com.briratec.humanchain.utils.OssServiceUtil;
import com.briratec.humanchain.utils.ToastUtil;
import com.briratec.humanchain.utils.UIDisplayer;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Hosts the list and runs both the per-page load and the download flow.
 */
public class MyBuyMateialFrag extends RxBaseLazyFragment {

    @BindView(R.id.my_recycleview)
    RecyclerView mRecycleView;

    @BindView(R.id.my_swiperefersh)
    SmartRefreshLayout mRefershLayout;
    MyBuyAdapter mAdapter;

    /**
     * Page number that the next load-more request asks for. It is reset to 1 on refresh and set to
     * the requested page plus one after each successful load.
     */
    int mNextRequestPage = 1;
    View notDataView;

    private OssServiceUtil ossService;

    private UIDisplayer mUIDisplayer;
    private View loadView;

    OSSAsyncTask task;
    private String mBucket;
    OSS oss;
    /**
     * Queue of items waiting for or in download. It is the same list object as mTmpList once
     * checkIsCom has run.
     */
    private List<MineBuyBean> mLists;
    /**
     * Item from the most recent download tap; checkIsCom requests credentials for this one only.
     */
    MineBuyBean mItem;
    private int mType;
    /**
     * Keyed by object identity, so two beans with equal fields still keep separate saved
     * categories.
     */
    private final Map<MineBuyBean, Integer> mTypes = new IdentityHashMap<>();

    public MyBuyMateialFrag() {
    }

    public static MyBuyMateialFrag newInstance() {

        return new MyBuyMateialFrag();
    }

    @Override
    public void finishCreateView(Bundle state) {

        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRefershLayout.autoRefresh();


        mAdapter = new MyBuyAdapter();
        mRecycleView.setAdapter(mAdapter);

        mUIDisplayer = new UIDisplayer(mAdapter,null,null,1);

        mRefershLayout.setOnRefreshListener(refreshlayout -> {
            // A refresh always restarts from the first page, and its result replaces the list.
            mNextRequestPage = 1;
            getData(true, mNextRequestPage, 10);
        });

        notDataView = getLayoutInflater().inflate(R.layout.layout_empty_view_new, (ViewGroup) mRecycleView.getParent(), false);
        TextView textView = notDataView.findViewById(R.id.tv_empty_info);
        textView.setText("暂无已购商品");

        //等待动画
        loadView = getLayoutInflater().inflate(R.layout.app_logo_view, (ViewGroup) mRecycleView.getParent(), false);

        // The loading view fills the list until the first response replaces it with the data, the
        // empty view or the error view.
        mAdapter.setEmptyView(loadView);
        errorView = getLayoutInflater().inflate(R.layout.list_loading_error, (ViewGroup) mRecycleView.getParent(), false);
        // Tapping the error view starts a new refresh, which reloads page 1.
        errorView.setOnClickListener(v -> {
            mRefershLayout.autoRefresh();
        });
        // Load-more asks for the page stored in mNextRequestPage, ten rows at a time.
        mAdapter.setOnLoadMoreListener(() ->
                getData(false, mNextRequestPage, 10), mRecycleView);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {

            // Copies the purchase fields into a MaterialBean, the form the detail screens take.
            MineBuyBean item = (MineBuyBean) mAdapter.getData().get(position);
            MaterialBean bean = new MaterialBean();
            bean.setAudio_id(item.getProductid());
            bean.setMoney(item.getPrict());
            bean.setCover_image_src(item.getCover_image_src());
            bean.setTitle(item.getProductname());
            bean.setLicense(item.getLicense());
            bean.setDownload_order(item.getDownload_order());
            bean.setDownload_productid(item.getDownload_productid() + "");
            // Category picks the screen: 1 pictures, 4 audio, 5 video, 9997 a blog page built from
            // a BlogBean, 2 or 3 templates; any other value does nothing.
            if (item.getCategory() ==1) {
                startActivity(PictureDetailsAct.newIntent(getActivity(), bean,false));
            } else if (item.getCategory() == 4) {
                startActivity(FMDetailsAct.newIntent(getActivity(), bean,false,""));
            } else if (item.getCategory() == 5) {
                startActivity(VideoDetailsAct.newIntent(getActivity(), bean,""));
            } else if (item.getCategory() == 9997) {
                BlogBean blogBean = new BlogBean();
                blogBean.setId(item.getProductid());
                blogBean.setBlog_image_src(item.getCover_image_src());
                blogBean.setUser_image_src(item.getAuthor_image_src());
                blogBean.setUser_id(item.getUser_id());
                blogBean.setUser_name(item.getUsername());
                blogBean.setTitle(item.getProductname());
                startActivity(ProductDetailsAct.newIntent(getActivity(), blogBean));
            }else if (item.getCategory() == 2||item.getCategory() == 3) {
                startActivity(TemplateDetailsAct.newIntent(getActivity(),bean ));
            }
        });
        mAdapter.setOnDownloadListener(new MyBuyAdapter.OnDownloadListener() {
            @Override
            public void onDownloadClick(MineBuyBean item) {
                // 判断当前 app 是否有写外部存储的权限。
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                    return;
                }

                // Signed-out users go to sign-in instead of downloading.
                if (!UserConfig.isLogin()) {
                    startActivity(SignInAct.newIntent(getActivity()));
                } else {
                    MobclickAgent.onEvent(getActivity(), "myBoughtProduct_2_0", "点击下载");
                    mItem = item;
                    mType = item.getCategory();
                    // Saves the real category before it is overwritten, so it can be restored when
                    // the download ends.
                    mTypes.put(mItem, mType);
                    mTmpList.add(mItem);
                    // While the download runs, the item's category is 99 and its progress is 0;
                    // the adapter is then refreshed to show this state.
                    mItem.setCategory(99);
                    mItem.setProgress(0);
                    mAdapter.setProgress(0);
                    mUIDisplayer.updateAdp();
                    checkIsCom(mTmpList);
                }
            }
        });

        mAdapter.setOnOpenListener(new MyBuyAdapter.OnOpenListener() {
            @Override
            public void onOpenClick(MineBuyBean item) {

                MobclickAgent.onEvent(getActivity(), "myBoughtProduct_2_0", "点击打开");
                // Finds the local file record by download product id. If several rows match, the
                // loop keeps the last one.
                List<FileBean> queryMeizi = new FileDaoUtils(getActivity())
                        .queryMeiziByNativeSql("where DOWNLOAD_PRODUCTID = ?", new String[]{item.getDownload_productid()+""});

                FileBean bean = null;
                for (FileBean queryM : queryMeizi) {
                    bean = queryM;
                }

                if (bean != null) {
                    // Opens a file only if the saved path still exists. The opened path is built
                    // from the cache file name under the rrlFile folder.
                    if (FileUtil.fileIsExists(bean.getSaveFileName())) {
                        String saveFileName = FileUtil.path("rrlFile", bean.getCacheFileName());
                        File file = new File(saveFileName);
                        FileUtil.openFile(getActivity(), file);
                    }
                }
            }
        });
    }

    List<MineBuyBean> mTmpList = new ArrayList<>();

    /**
     * Starts a download only when the queue is not empty, and always for mItem, the most recently
     * tapped item.
     */
    public void checkIsCom(List<MineBuyBean> lists) {
        mLists = lists;
        if (mLists.size() > 0) {

            getOssInfo(mItem, mItem.getDownload_productid() + "", mItem.getDownload_order());
        }
    }

    @Override
    protected void lazyLoad() {
        // The first visible load asks for page 1 as a refresh.
        getData(true, 1, 10);
    }

    View errorView;

    /**
     * Loads one page of purchases. isRefresh decides whether the rows replace the list or are
     * appended, and page becomes the base for mNextRequestPage.
     */
    public void getData(boolean isRefresh, int page, int pageSize) {

        GoodModle.INSTANCE.myBuy(page, pageSize,"1,2,3").subscribe(new BaseSubscriber(getActivity()) {
            @Override
            public void onSuccess(String bean) {
                MineBuyBean mineBuyBean = new Gson().fromJson(bean, MineBuyBean.class);
                List<MineBuyBean> beens = new ArrayList<>();

                FileDaoUtils fileDaoUtils= new FileDaoUtils(getActivity());

                // Each row's position is set to its index within this page, not within the whole
                // list.
                for(int i =0;i<mineBuyBean.getData().size(); i++){

                    MineBuyBean item= mineBuyBean.getData().get(i);

                    item.setPosition(i);

                    List<FileBean> queryMeizi = fileDaoUtils
                            .queryMeiziByNativeSql("where DOWNLOAD_PRODUCTID = ?",new String[]{item.getDownload_productid()+""});

                    FileBean fileBean =null;

                    for (FileBean queryM:queryMeizi){
                        fileBean = queryM;
                    }

                    // A row counts as downloaded only if a file record exists and its saved file
                    // is on disk. A record whose file is gone is deleted here.
                    if (fileBean != null) {
                        if (FileUtil.fileIsExists(fileBean.getSaveFileName())) {
                            item.setDownload(true);
                        }else{
                            fileDaoUtils.deleteUser(fileBean);
                            item.setDownload(false);
                        }
                    }else{
                        item.setDownload(false);
                    }
                    beens.add(item);
                }

                // Example: a successful load of page 2 sets the next request to page 3.
                mNextRequestPage = page + 1;
                int size = beens.size();

                // An empty refresh swaps in the no-data view. An empty load-more leaves the list
                // unchanged.
                if (isRefresh) {
                    if (size == 0) {
                        mAdapter.setEmptyView(notDataView);
                    }
                    mAdapter.setNewData(beens);
                } else {
                    if (size > 0) {
                        mAdapter.addData(beens);
                    }
                }

                // Under ten rows ends paging. A refresh with 0 rows passes true, with 1 to 9 rows
                // false, and any short load-more false. Exactly ten rows keeps load-more enabled.
                if (size < 10) {
                    if (isRefresh) {
                        if (size > 0 && size < 10) {
                            mAdapter.loadMoreEnd(false);
                        } else {
                            mAdapter.loadMoreEnd(true);
                        }
                    } else {
                        mAdapter.loadMoreEnd(false);
                    }
                } else {
                    mAdapter.loadMoreComplete();
                }

                mRefershLayout.finishRefresh();
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                mAdapter.loadMoreFail();
                // After a failure the error view is set as the empty view, so it shows when the
                // list has no rows.
                mAdapter.setEmptyView(errorView);
                mRefershLayout.finishRefresh();
            }
        });
    }

    /**
     * Asks the server for temporary credentials and object details for one purchase, then hands
     * them to get. On failure the item's category is restored and the item leaves the queue.
     */
    public void getOssInfo(MineBuyBean item, String id, String order) {
        GoodModle.INSTANCE.fileDownload(id, order).subscribe(new BeanSubscriber(getActivity()) {
            @Override
            public void onSuccess(String bean) {
                PlayBean fromJson = new Gson().fromJson(bean, PlayBean.class);
                String basicSecurityToken = fromJson.getList().getStsToken();
                String accessKeyId = fromJson.getList().getAccessKeyId();
                String accessKeySecret = fromJson.getList().getAccessKeySecret();
                String bucket = fromJson.getList().getBucket();
                // The returned endpoint has no scheme, so http is prepended.
                String endpoint = "http://" + fromJson.getList().getEndpoint();
                String objname = fromJson.getList().getSourceFileName();
                String fileName = fromJson.getList().getSaveFileName();
                get(id, endpoint, bucket, accessKeyId, accessKeySecret, basicSecurityToken, objname, fileName);
            }


            @Override
            public void onError(Throwable ex) {
                // Unboxes the category saved in mTypes at tap time.
                item.setCategory(mTypes.get(item));
                mLists.remove(item);
                mAdapter.notifyDataSetChanged();
                ToastUtil.showShort(R.string.play_error);
                super.onError(ex);
            }
        });
    }


    /**
     * Stamps the object name and local file name on each queued item whose download product id
     * matches, then builds the client.
     */
    public void get(String id, String endpoint, String bucket, String accessKeyId, String accessKeySecret, String basicSecurityToken, String objName, String fileName) {
        for (int i = 0; i < mLists.size(); i++) {
            if (!id.equals(mLists.get(i).getDownload_productid() + "")) {
                continue;
            }
            mLists.get(i).setObjName(objName);
            try {
                 // URL-decodes the file name, for example a%20b.jpg becomes a b.jpg.
                 fileName = URLDecoder.decode(fileName, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The local name is the id followed by the decoded name, so id 42 with a b.jpg gives
            // 42a b.jpg.
            mLists.get(i).setFileName(id + fileName);
        }
        initOSS(endpoint, bucket, accessKeyId, accessKeySecret, basicSecurityToken);
    }

    /**
     * Builds a storage client from the temporary credentials and stores it in oss and the bucket
     * in mBucket, which the handler reads. It then posts message 1 to start the transfers.
     */
    public void initOSS(String endpoint, String bucket, String accessKeyId, String accessKeySecret, String basicSecurityToken) {
        mBucket = bucket;
        OSSStsTokenCredentialProvider instance = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, basicSecurityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        OSSLog.enableLog();
        // Each call replaces the shared client. Later transfers use the newest credentials.
        oss = new OSSClient(getActivity().getApplicationContext(), endpoint, instance, conf);

        Message message = new Message();
        message.what = 1;
        mHandler.sendMessage(message);
    }

    /**
     * Created with no looper argument, so it runs messages on the thread that built the fragment.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Walks the whole queue, but starts only items that still carry an object name.
                if (mLists.size() > 0) {
                    for (int i = 0; i < mLists.size(); i++) {
                        String downloadUrl = mLists.get(i).getObjName();
                        String fileName = mLists.get(i).getFileName();
                        MineBuyBean myBuyBean = mLists.get(i);
                        if (downloadUrl == null || downloadUrl.equals("")) {
                            continue;
                        }
                        // Clearing the object name keeps a later message from starting this item a
                        // second time.
                        myBuyBean.setObjName(null);
                        int type = mTypes.get(myBuyBean);
                        GetObjectRequest get = new GetObjectRequest(mBucket, downloadUrl);
                        // Asks the SDK to check the downloaded data with a CRC64 checksum.
                        get.setCRC64(OSSRequest.CRC64Config.YES);
                        get.setProgressListener(new OSSProgressCallback<GetObjectRequest>() {
                            @Override
                            public void onProgress(GetObjectRequest request, long currentSize, long totalSize) {

                                // Percent done in whole numbers, for example 512 of 2048 bytes
                                // gives 25. The value goes to the shared displayer, not to this
                                // item alone.
                                int progress = (int) (currentSize * 100 / totalSize);

                                mUIDisplayer.downloadAdpProgress(progress);
                                Logger.show("response", myBuyBean.getProductid()+"progress下载进度----------->" + progress + "%");
                            }
                        });

                        // The transfer runs asynchronously. Only the last started task is kept in
                        // task.
                        task = oss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
                            @Override
                            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                                String folder = FileUtil.SDPATH + "rrlFile";
                                // The body is written only if the file name resolves inside the
                                // rrlFile folder. A name that escapes it makes write false, and
                                // the item is treated as not downloaded.
                                boolean write = isInsideFolder(folder, fileName)
                                        && FileUtil.write(result.getObjectContent(), fileName, folder);
                                String path = FileUtil.path("rrlFile", fileName);
                                if (write) {
                                    String shopname = myBuyBean.getShopname();
                                    String productname = myBuyBean.getProductname();
                                    int productid = myBuyBean.getProductid();
                                    int download_productid = myBuyBean.getDownload_productid();
                                    String download_order = myBuyBean.getDownload_order();
                                    int user_id = myBuyBean.getUser_id();
                                    String user_image_src = myBuyBean.getUser_image_src();
                                    String license = myBuyBean.getLicense();
                                    int category = myBuyBean.getCategory();
                                    String cover_image_src = myBuyBean.getCover_image_src();
                                    String username = myBuyBean.getUsername();
                                    String prict = myBuyBean.getPrict();

                                    FileDaoUtils dao = new FileDaoUtils(getActivity());
                                    // Stores the purchase fields with the saved path and file name
                                    // under this download product id. The item is marked
                                    // downloaded only if that update reports success.
                                    boolean update = dao.updateById(download_productid, new FileBean(null, shopname, productname, productid, download_productid, download_order, user_id, user_image_src, license, category, cover_image_src, username, prict, path, fileName));
                                    if (update) {
                                        myBuyBean.setDownload(true);
                                    } else {
                                        myBuyBean.setDownload(false);
                                    }

                                    // Puts back the category saved at tap time, replacing the 99
                                    // marker.
                                    myBuyBean.setCategory(type);

                                    mUIDisplayer.downloadComplete();
                                } else {
                                    myBuyBean.setDownload(false);
                                    myBuyBean.setCategory(type);
                                    mUIDisplayer.downloadComplete();
                                }

                                // The finished item leaves the queue whether or not the file was
                                // written.
                                mLists.remove(myBuyBean);
                            }

                            @Override
                            public void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                // 请求异常
                                if (clientExcepion != null) {
                                    // 本地异常如网络异常等
                                    clientExcepion.printStackTrace();
                                    clientExcepion.toString();
                                }
                                if (serviceException != null) {
                                    // 服务异常
                                    serviceException.toString();
                                }

                                // Every failure marks the item not downloaded, restores its
                                // category, drops it from the queue and shows a toast.
                                myBuyBean.setDownload(false);
                                myBuyBean.setCategory(type);
                                mLists.remove(myBuyBean);
                                mUIDisplayer.downloadFail();
                                ToastUtil.showShort("下载失败");
                            }
                        });
                    }
                }
            }
        }
    };

    /**
     * Resolves both paths to canonical form, which removes ".." segments and follows links, so a
     * name such as ../x resolves outside the folder and fails. A null name or an I/O error also
     * gives false.
     */
    private static boolean isInsideFolder(String folder, String name) {
        if (name == null) {
            return false;
        }
        try {
            File base = new File(folder).getCanonicalFile();
            File target = new File(base, name).getCanonicalFile();
            // Adding the separator rejects a name that resolves to the folder itself, and a
            // sibling whose path only starts with the same letters.
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The list and refresh views bound above come from this layout.
     */
    public int getLayoutResId() {
        return R.layout.frag_knowledge;
    }
}
