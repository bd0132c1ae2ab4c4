/*
 * Shows the paged episode list of one audio album on a detail screen and sends taps to playback,
 * purchase or download. Pages of ten are requested from the presenter in ascending or descending
 * order. updateListUi takes each loaded page, removes duplicates, caches it per order and posts
 * the visible list on the EventBus. Play, download and payment state reach the list through local
 * broadcasts and shared preferences, which mark the playing row, refresh download progress and
 * reload after a payment. The arguments bundle must hold a MaterialBean under "detailbean" before
 * finishCreateView runs.
 */
package com.briratec.humanchain.modle.product.details;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.othershe.dutil.data.DownloadData;
import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseFragment;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.constant.Constant;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.eventbus.AudioList;
import com.briratec.humanchain.modle.audio.AudioPlayAct;
import com.briratec.humanchain.modle.mine.logins.SignInAct;
import com.briratec.humanchain.modle.product.OrderSureAct;
import com.briratec.humanchain.mvp.RequiresPresenter;
import com.briratec.humanchain.sunshine.dao.db.DaoManager;
import com.briratec.humanchain.utils.AppUtils;
import com.briratec.humanchain.utils.AutographUtils;
import com.briratec.humanchain.utils.CheckPermissionUtils;
import com.briratec.humanchain.utils.DateUtils;
import com.briratec.humanchain.utils.Logger;
import com.briratec.humanchain.utils.PreferencesUtils;
import com.briratec.humanchain.utils.SinginUtils;
import com.briratec.humanchain.widget.AlertMsgPopuWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The annotation names the presenter type that getPresenter returns. The class also handles
 * pull-to-refresh as its own listener.
 */
@RequiresPresenter(AudioListFragPresenter.class)
public class AudioListFragment extends RxBaseFragment<AudioListFragPresenter> implements  SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecycleView;
    AudioListFragAdp mAdapter;

    private View notDataView;
    View errorView;
    /**
     * Album episode count from the main bean. It is shown in the header and passed to the player
     * and order screens.
     */
    private int allCount;
    MaterialBean mMainBean;
    /**
     * Sent to the player and the AudioList event as mCurrentPage + 1.
     */
    int mCurrentPage;

    /**
     * True means ascending order. It selects which cache, presenter call and page counter each
     * load uses.
     */
    boolean isSort = true;
    /**
     * Caches per sort order, filled only from network results. Switching order can then re-show a
     * list without a new request.
     */
    List<MaterialBean> mAudioListAsc = new ArrayList<>();
    List<MaterialBean> mAudioListDesc = new ArrayList<>();
    MaterialBean mAudioList;
    String mAudioId;
    @BindView(R.id.tv_change_list)
    TextView mTvChangeList;
    @BindView(R.id.img_change)
    ImageView mImgChange;
    @BindView(R.id.ly_change_list)
    LinearLayout mLyChangeList;
    @BindView(R.id.ly_top)
    View mTop;
    @BindView(R.id.tv_num)
    TextView audioCount;
    @BindView(R.id.swiperefersh)
    SwipeRefreshLayout mSwipeRefersh;

    /**
     * Page numbers that load-more sends for each order. After a payment they are set back to 1.
     */
    int mTempPageAsc = 1;
    int mTempPageDesc = 1;
    /**
     * "1" when the main bean has variations, else "0". The value is sent and signed as is_material
     * in order requests.
     */
    String mIsMaterial = "0";

    /**
     * Every list that passes through checkIsChecked is appended here. The download progress
     * receivers find rows by audio id in this list.
     */
    List<MaterialBean> mTempList = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_list_view;
    }

    public static AudioListFragment newInstance() {
      return new AudioListFragment();
    }

    @Override
    public void finishCreateView(Bundle state) {
        // This receiver is registered once per view creation, while the others are registered in
        // onResume. It is unregistered in onDestroy.
        AppUtils.registerLocalBroadcast(getActivity(),payOkBroadcastReceiver,
                new IntentFilter("payResultOK"));
        // getArguments() must not be null and must carry the bean, or this line throws.
        mMainBean = (MaterialBean) getArguments().getSerializable("detailbean");
        allCount = mMainBean.getAlbumCount();
        // Appending "" turns the numeric id into the string the presenter and order screen take.
        mAudioId = mMainBean.getAudio_id() + "";
        if (mMainBean.getVariations() != null && mMainBean.getVariations().size() > 0) {
            mIsMaterial = "1";
        } else {
            mIsMaterial = "0";
        }
        // The spinner shows before the first request at the end of this method.
        mSwipeRefersh.setRefreshing(true);
        mSwipeRefersh.setOnRefreshListener(this);
        mRecycleView.setLayoutManager(
                new LinearLayoutManager(getSupportActivity()));
        mAdapter = new AudioListFragAdp();
        mRecycleView.setAdapter(mAdapter);
        // Runs after allCount is set, because the header text reads it.
        addHeaderView();
        // Inflating with the parent but attachToRoot false gives the view the parent's layout
        // params without adding it there.
        notDataView = getLayoutInflater().inflate(R.layout.list_top_loading_view, (ViewGroup) mRecycleView.getParent(), false);
        mAdapter.setEmptyView(notDataView);

        errorView = getLayoutInflater().inflate(R.layout.list_top_loading_error, (ViewGroup) mRecycleView.getParent(), false);
        errorView.setOnClickListener(v->{
            if (isSort){
               // Retry always reloads page 1 of the current order as a refresh.
               getPresenter().getData(true,mMainBean,mAudioId,1,10);
            }else{
               getPresenter().getDataDesc(true,mMainBean,mAudioId,1,10);
            }
        });
        // Load-more asks for the stored next page of whichever order is active, without refresh.
        mAdapter.setOnLoadMoreListener(()->{
            if (isSort){
               getPresenter().getData(false,mMainBean, mAudioId, mTempPageAsc,10);
            }else{
                getPresenter().getDataDesc(false,mMainBean,mAudioId,mTempPageDesc,10);
            }
        }, mRecycleView);


        mAdapter.setOnItemClickListener((adapter,v,position)->{

            MobclickAgent.onEvent(getActivity(), "audioDetailView", "播放");

            MaterialBean materialBean = mAdapter.getItem(position);
            materialBean.setIscheck(true);
            // 保存和展示 收听历史数据
            List<Integer> listHistory = PreferencesUtils.getMapData("fmHistoryId",Integer.class);
            // Adds the tapped audio id to the stored listening history at most once. The whole
            // list is then written back under "fmHistoryId".
            if (listHistory!=null){
                if (listHistory.size()>0){
                    for (int i =0;i<listHistory.size();i++){
                        if (!listHistory.contains(materialBean.getAudio_id())){
                            listHistory.add(materialBean.getAudio_id());
                        }
                    }
                }else {
                    listHistory.add(materialBean.getAudio_id());
                }
            }else {
                listHistory = new ArrayList<Integer>();
                listHistory.add(materialBean.getAudio_id());
            }
            Map<String,List<Integer>> mapHistoryId = new HashMap<>();
            mapHistoryId.put("fmHistoryId",listHistory);
            PreferencesUtils.putHashMapData("fmHistoryId",mapHistoryId);
            CheckPermissionUtils.checkPermission(getActivity());
            AutographUtils.saveFmPlayHistory(getActivity(),materialBean);
            int id = materialBean.getAudio_id();

            // The full adapter list is stored as "playList", so the same list goes to both
            // preferences and the player intent.
            List<MaterialBean>  data =  mAdapter.getData();
            Map<String,List<MaterialBean>> maps = new HashMap<>();
            maps.put("playList",data);
            PreferencesUtils.putHashMapData("playList",maps);
            mAdapter.notifyDataSetChanged();
            // Local file path for this id, if one exists, passed on so the player can use it.
            String path = AutographUtils.checkPathIsLocal(getActivity(),id);
            // The album's VIP flag is copied onto the episode before the access checks below.
            materialBean.setIsVip(mMainBean.getIsVip());
            // Free access covers purchased items, items flagged free, and price strings of exactly
            // "0.00", "0.0" or "0". For example, money "0.00" opens the player, while "0.000"
            // falls to the paid checks. Calling equals on the literals means a null money value
            // does not throw.
            if (materialBean.getIsPurchased() == 1 || materialBean.getIsFree() == 1
                    || ("0.00").equals(materialBean.getMoney())
                    || ("0.0").equals(materialBean.getMoney())
                    || "0".equals(materialBean.getMoney())){
                startActivity(AudioPlayAct.newIntent(getSupportActivity(),path,mMainBean,materialBean,data,isSort,position,allCount,1,mCurrentPage+1));
                getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
            }else {
                if (UserConfig.isLogin() &&
                        materialBean.getIsVip() == 1
                        && UserConfig.getInstance().getUserInfo().getIsVip()== 1){//接口返回字段(0不是vip 1是vip)
                    // The episode is flagged free before launch, so a VIP user gets it unlocked.
                    materialBean.setIsFree(1);
                    startActivity(AudioPlayAct.newIntent(getSupportActivity(), path,mMainBean,materialBean,data,isSort,position,allCount,1,mCurrentPage+1));
                    getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
                    return;
                }
                // A freeListenTime of 0 or more, including 0, still opens the player for a
                // preview.
                if (materialBean.getFreeListenTime() < 0){//试听已终止
                    startActivity(OrderSureAct.Companion.newIntent(getSupportActivity(),mAudioId,materialBean,0,3,allCount,false));
                }else{
                    startActivity(AudioPlayAct.newIntent(getSupportActivity(),path,mMainBean,materialBean,data,isSort,position,allCount,1,mCurrentPage+1));
                    getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
                }
            }
        });

        mAdapter.setOnDownloadListener(new AudioListFragAdp.OnDownloadListener() {
            @Override
            public void onDownloadClick(int pos,MaterialBean materialBean) {

                MobclickAgent.onEvent(getActivity(), "audioDetailView", "下载");

                //Android6.0需要动态获取权限
               if (ContextCompat.checkSelfPermission(getActivity(),
                       Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                   if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                       // Request code 100. The method returns without downloading, so the user
                       // must tap again after granting.
                       ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                   }
                   return;
               }

               // Downloads require login. Without it the sign-in screen opens and nothing is
               // queued.
               if (!UserConfig.isLogin()){
                   startActivity(SignInAct.newIntent(getSupportActivity()));
                    return;
               }
                // A free episode with no order first creates one through the presenter. Any
                // episode that already has an order downloads directly, but only if a user key is
                // stored.
                if (materialBean.getIsFree() == 1 &&//免费音频
                        TextUtils.isEmpty(materialBean.getDownload_order())) {//没有订单
                                  // State 2 is set before the network call, so the row shows as in
                                  // progress at once. The progress receivers later set 2 or, at
                                  // 100 percent, 1.
                                  materialBean.setDownloadState(2);
                                  mAdapter.notifyDataSetChanged();
                                  materialBean.setLastProgress(0);
                    // Adds 300000 to DateUtils.getTimes() and divides by 1000. For example,
                    // 1,000,000 gives 1,300,000 / 1000 = 1300.
                    String times = String.valueOf((DateUtils.getTimes()+300000L)/1000L);
                                  //生成签名
                                  String sign =  SinginUtils.restuleMD5Str(
                                          SinginUtils.orderByNum(setOrderMap("" + materialBean.getAudio_id(),"",mIsMaterial,times)));
                                  // The same id, is_material and timestamp that were signed are
                                  // sent with the order, so the request matches its signature.
                                  getPresenter().order(materialBean,"" + materialBean.getAudio_id(),mIsMaterial,times,sign);
                        }else if (materialBean != null &&
                          !TextUtils.isEmpty(UserConfig.getUserKey())) {
                                  materialBean.setDownloadState(2);
                                  mAdapter.notifyDataSetChanged();
                                  getPresenter().downloadAudio(materialBean,materialBean.getDownload_productid() + "",materialBean.getDownload_order() + "");
                      }
            }
        });

        mAdapter.setOnBuyListener(new AudioListFragAdp.OnBuyListener() {
            @Override
            public void onBuyClick(MaterialBean materialBean) {

                // Buying needs a logged-in user. It opens the order screen with the same arguments
                // as the preview-ended path.
                MobclickAgent.onEvent(getActivity(), "audioDetailView", "购买");
                if (!UserConfig.isLogin()){
                    startActivity(SignInAct.newIntent(getSupportActivity()));
                    return;
                }

                startActivity(OrderSureAct.Companion.newIntent(getSupportActivity(),mAudioId,materialBean,0,3,allCount,false));
            }
        });
        // The first load is always page 1 in ascending order, since isSort starts true.
        getPresenter().getData(true,mMainBean,mAudioId,1,10);
    }

    /**
     * Shows one loaded page. isRefresh replaces the adapter rows, otherwise the page is appended.
     * cache is true when the list is re-shown from mAudioListAsc or mAudioListDesc.
     */
    public void updateListUi(boolean isRefresh, boolean cache,List<MaterialBean> list) {
        List<MaterialBean> data = checkIsChecked(list);

        // Keeps the first copy of each bean, using MaterialBean.equals, and keeps the order. For
        // example, [A, B, A] becomes [A, B].
        List<MaterialBean> listNoDuplicates = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if(!listNoDuplicates.contains(data.get(i))){
                listNoDuplicates.add(data.get(i));
            }
        }

        // Lists re-shown from cache are not stored again, so each sort order's cache holds each
        // fetched page once. A network refresh of page 1 replaces the existing cache.
        if (!cache){
            if (isSort){
                if (isRefresh) mAudioListAsc.clear();
                mAudioListAsc.addAll(listNoDuplicates);
            }else {
                if (isRefresh) mAudioListDesc.clear();
                mAudioListDesc.addAll(listNoDuplicates);
            }
        }
        if (isRefresh) {
            mAdapter.setNewData(listNoDuplicates);
        } else {
            mAdapter.addData(listNoDuplicates);
        }
        // Posts the whole adapter list, not just this page, with the current order and page
        // number.
        AudioList ly = new AudioList(mAdapter.getData(),isSort,mCurrentPage+1);
        ly.setAudios(mAdapter.getData());
        EventBus.getDefault().post(ly);

    }

    /**
     * Marks the row whose id matches the stored "audioId" as checked and clears the rest. This
     * happens only when the play service exists and reports a position of 0 or more; otherwise the
     * flags stay as they are. The beans are changed in place, so the same list is returned.
     */
    public List<MaterialBean> checkIsChecked(List<MaterialBean> list){
        mTempList.addAll(list);
        if (getPlayService() !=null) {
            int playPosition = getPlayService().getPlayPosition();
            if (playPosition>=0){
                String audioId = PreferencesUtils.getString("audioId","");
                for (int i = 0; i < list.size() ; i++) {
                    // The id is compared as text. For example, an id of 42 matches the stored
                    // "42".
                    if (audioId.equals(list.get(i).getAudio_id()+"")){
                        list.get(i).setIscheck(true);
                    }else {
                        list.get(i).setIscheck(false);
                    }
                }
            }
        }
        return list;
    }



    /**
     * Sets the episode count text and wires the order toggle. Each tap flips isSort, swaps the
     * label and icon, and shows that order's cache or fetches page 1 when the cache is empty.
     */
    private void addHeaderView() {
        audioCount.setText("共"+allCount+"个节目");
        mLyChangeList.setOnClickListener(v -> {
            MobclickAgent.onEvent(getActivity(), "audioDetailView", "排序");

            // The old rows are cleared first, so the other order never shows mixed with the
            // previous one.
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            if (isSort){
                mTvChangeList.setText("倒序");
                mImgChange.setImageResource(R.mipmap.ic_list_desc);
                isSort = false;
                if (mAudioListDesc.size()<=0){
                    getPresenter().getDataDesc(true,mMainBean,mAudioId,1,10);
                }else {
                    updateListUi(true,true,mAudioListDesc);
                }
            }else {
                mTvChangeList.setText("正序");
                mImgChange.setImageResource(R.mipmap.ic_list_asc);
                isSort = true;
                if (mAudioListAsc.size()<=0){
                    getPresenter().getData(true,mMainBean,mAudioId,1,10);
                }else {
                    updateListUi(true,true,mAudioListAsc);
                }
            }
        });
    }

    /**
     * Sets the new source on every mTempList row with the same audio id, then starts the MP3
     * download into Constant.SAVE_PATH. Without the MP3 service nothing happens.
     */
    public  void setMp3LoadSource(MaterialBean mainBean, String name, String src) {
        if (getDownloadMp3Service() != null) {
            for (int i = 0; i < mTempList.size(); i++) {
                if (mTempList.get(i).getAudio_id() == mainBean.getAudio_id()){
                    mTempList.get(i).setSrc(src);
                }
            }
            getDownloadMp3Service().startDownload(Constant.SAVE_PATH,name,src,mainBean);
        }
    }

    /**
     * The bean is stored under id before the download starts. updateProgressInfo later finds it by
     * matching this id with the download's vid.
     */
    public void setDownLoadSource(String id,String src,String path,String imageSrc,String title,String album_title,MaterialBean materialBean) {
        if (getDownloadService()!=null){
            getDownloadService().getDownloadItems().put(id,materialBean);
            getDownloadService().setDownLoadSource(id, src, path,imageSrc, title, album_title);
        }
    }



   /**
    * Builds the parameters for an order request. Empty pid or allproductid are left out, so the
    * call above, which passes "", sends no allproductid key. The payment type, basket flag, token
    * and timestamp are always included.
    */
   public Map<String ,String> setOrderMap(String pid, String allproductid,
                                          String isMaterial,String times) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(pid)) {
            map.put("pid", pid);
        }
        if (!TextUtils.isEmpty(allproductid)) {
            map.put("allproductid", allproductid);
        }
        map.put("is_material",isMaterial);
        map.put("pay", "Appwxpay");
        map.put("basket_buy", "app_basket_buy");
        map.put("apitoken", "YOUR_API_TOKEN");
        map.put("timestamp",times);
        return map;
    }

    /**
     * Builds a request map holding only the order id and the token.
     */
    public Map<String, String> setPayMap(String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("apitoken", "YOUR_API_TOKEN");
        return map;
    }

    /**
     * Refreshes the checked row in the cache for the current order and restores the order label.
     * It reloads page 1 when a payment flag is set, then registers the list receivers again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getPlayService()!=null){
            String audioId = PreferencesUtils.getString("audioId","");
            if (isSort){
                mTvChangeList.setText("正序");
                mImgChange.setImageResource(R.mipmap.ic_list_asc);
                for (int i = 0; i < mAudioListAsc.size(); i++) {
                    if (audioId.equals(mAudioListAsc.get(i).getAudio_id()+"")){
                        mAudioListAsc.get(i).setIscheck(true);
                    }else {
                        mAudioListAsc.get(i).setIscheck(false);
                    }
                }
            }else {
                mTvChangeList.setText("倒序");
                mImgChange.setImageResource(R.mipmap.ic_list_desc);
                // The reverse loop sets the same flags as a forward one would.
                for (int i = mAudioListDesc.size()-1; i >= 0; i--) {
                    if (audioId.equals(mAudioListDesc.get(i).getAudio_id()+"")){
                        mAudioListDesc.get(i).setIscheck(true);
                    }else {
                        mAudioListDesc.get(i).setIscheck(false);
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        }
        // The "payOk" flag is set back to 0 after the reload is started, so a payment causes one
        // reload only.
        if (PreferencesUtils.getInt("payOk",0) == 1){
            if (isSort){
                mTempPageAsc = 1;
                getPresenter().getData(true,mMainBean,mAudioId,1,10);
            }else {
                mTempPageDesc = 1;
                getPresenter().getDataDesc(true,mMainBean,mAudioId,1,10);
            }
            PreferencesUtils.putInt("payOk",0);
        }
        MobclickAgent.onPageStart("AudioDetailsFragment");
        registerBoradcastReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the shared database connection when the fragment is destroyed.
        DaoManager.getInstance().closeConnection();
        unregisterBoradcastReceiver();
    }

    /**
     * On "fmChange", this marks the row of the stored "audioId" in the adapter's current rows, but
     * only while the play service exists.
     */
    BroadcastReceiver changeFmBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (getPlayService()!=null){
                String audioId = PreferencesUtils.getString("audioId","");
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (audioId.equals(mAdapter.getData().get(i).getAudio_id()+"")){
                        mAdapter.getData().get(i).setIscheck(true);
                    }else {
                        mAdapter.getData().get(i).setIscheck(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    };
    /**
     * Acts only when the "isFmBottom" preference is true. It then empties the adapter, both caches
     * and mTempList, and reloads page 1 of the current order.
     */
    BroadcastReceiver payOkBroadcastReceiver= new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (PreferencesUtils.getBoolean("isFmBottom")){
                mRecycleView.removeAllViews();
                mAdapter.getData().clear();
                mAudioListAsc.clear();
                mAudioListDesc.clear();
                mTempList.clear();
                mTempPageAsc = 1;
                if (isSort){
                   getPresenter().getData(true,mMainBean,mAudioId,mTempPageAsc,10);
                }else {
                    getPresenter().getDataDesc(true,mMainBean,mAudioId,mTempPageAsc,10);
                }
            }
        }
    };

    /**
     * Each register call is paired with a receiver that onDestroy unregisters.
     */
    private void registerBoradcastReceiver() {
        AppUtils.registerLocalBroadcast(getActivity(),changeFmBroadcastReceiver,new IntentFilter("fmChange"));
        AppUtils.registerLocalBroadcast(getActivity(),updateProgressBroadcastReceiver,new IntentFilter("update_progress_bar"));
        AppUtils.registerLocalBroadcast(getActivity(),updateMp3ProgressBroadcastReceiver,new IntentFilter("update_progress_bars"));
        AppUtils.registerLocalBroadcast(getActivity(),updateAdpNotifData,new IntentFilter("updatgeUI"));
    }
    private void unregisterBoradcastReceiver() {
        AppUtils.unregisterLocalBroadcast(getActivity(),changeFmBroadcastReceiver);
        AppUtils.unregisterLocalBroadcast(getActivity(),payOkBroadcastReceiver);
        AppUtils.unregisterLocalBroadcast(getActivity(),updateProgressBroadcastReceiver);
        AppUtils.unregisterLocalBroadcast(getActivity(),updateAdpNotifData);
        AppUtils.unregisterLocalBroadcast(getActivity(),updateMp3ProgressBroadcastReceiver);

    }

    BroadcastReceiver updateProgressBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast's progress value is only logged. The row progress comes from the
            // Aliyun download info.
            int progress = intent.getIntExtra("progress", 0);
            Logger.show("responses","下载进度："+progress +"%", 6);

             if (getDownloadService()!=null){
                 Map<String, MaterialBean> items = getDownloadService().getDownloadItems();
                 AliyunDownloadMediaInfo mDownloadAliInfo = getDownloadService().getmDownloadAliInfo();
                 updateProgressInfo(mDownloadAliInfo,items);
             }
        }
    };

    /**
     * The intent gives the audio id. That id is stored in the download info's percentage field and
     * matched with mTempList rows to set progress and state.
     */
    BroadcastReceiver updateMp3ProgressBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int progress = intent.getIntExtra("progress", 0);
            String url = intent.getStringExtra("url");
            int audioId = intent.getIntExtra("audioId",0);
            Logger.show("responses","MP3文件下载进度："+progress +"%", 6);

            if (getDownloadMp3Service() != null) {
                 DownloadData downloadInfo = getDownloadMp3Service().getDownloadInfo(url);
                 if (downloadInfo!=null){
                     // the percentage field carries the audio id of the download
                     downloadInfo.setPercentage(audioId);
                     for (int i = 0; i < mTempList.size(); i++) {
                         if ((int)downloadInfo.getPercentage() == mTempList.get(i).getAudio_id()){
                                 mTempList.get(i).setProgress(progress);
                             // The service's progress for this url decides the state: 100 means
                             // finished (1), anything else means in progress (2).
                             if (getDownloadMp3Service().getProgress(url) == 100) {
                                 mTempList.get(i).setDownloadState(1);
                             }else {
                                 mTempList.get(i).setDownloadState(2);
                             }
                             mAdapter.notifyItemChanged(i);
                         }
                     }
                 }
            }
        }
    };

    /**
     * Finds the bean registered under the active download's vid, then copies that download's
     * progress onto the mTempList rows with the same audio id. 100 sets state 1, and lower values
     * set state 2.
     */
    private void updateProgressInfo(AliyunDownloadMediaInfo info,Map<String, MaterialBean> items) {
        Iterator iter = items.entrySet().iterator();
        MaterialBean bean = null;
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            String key = (String) entry.getKey();
            // info must not be null here. The keys are the ids given to setDownLoadSource.
            if (key.equals(info.getVid())) {
                bean = (MaterialBean) entry.getValue();
                break;
            }
        }
        if (bean != null) {
            for (int i = 0; i < mTempList.size(); i++) {
                if (mTempList.get(i).getAudio_id() == bean.getAudio_id()){
                    mTempList.get(i).setProgress(info.getProgress());
                    if (info.getProgress() == 100) {
                        mTempList.get(i).setDownloadState(1);
                    }else{
                        mTempList.get(i).setDownloadState(2);
                    }
                    mAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    BroadcastReceiver updateAdpNotifData = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateData();
        }
    };

    /**
     * Redraws the whole list on "updatgeUI", but only while the download service exists.
     */
    private void updateData() {
        if (getDownloadService()!=null){
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AudioDetailsFragment");
    }

    /**
     * Shows the message in a popup centered over the top header view.
     */
    public void alertLastDownloadCount(String remark) {
        AlertMsgPopuWindow alertMsgPopuWindow = new AlertMsgPopuWindow(getActivity(),remark);
        alertMsgPopuWindow.showAtLocation(mTop, Gravity.CENTER,0,0);
    }

    /**
     * Pull-to-refresh reloads page 1 of the current order.
     */
    @Override
    public void onRefresh() {
        mSwipeRefersh.setRefreshing(true);
        if (isSort){
            getPresenter().getData(true,mMainBean,mAudioId,1,10);
        }else {
            // The descending load never stops the spinner, so it is hidden at once here.
            mSwipeRefersh.setRefreshing(false);
            getPresenter().getDataDesc(true,mMainBean,mAudioId,1,10);
        }
    }
}
