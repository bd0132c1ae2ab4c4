/*
 * Runs a keyword search and shows all result categories in one scrolling list. The outer adapter
 * receives no data in this class; it carries a header with audio, blog and user sections, a footer
 * with a picture section, and an empty or error view. Each section has its own RecyclerView and
 * adapter. finishCreateView reads the keyword from the hosting SearchAct, builds the header and
 * footer, and starts a refresh whose listener calls getData. getData parses the response into
 * SearchBeans, fills each section and hides those without results. "More" taps go to callbacks the
 * host registers, and a follow tap signs its parameters before calling addGuanzhu.
 */
package com.briratec.humanchain.modle.searchs;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseLazyFragment;
import com.briratec.humanchain.bean.SearchBeans;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.bean.AddFansiBean;
import com.briratec.humanchain.entity.BlogBean;
import com.briratec.humanchain.entity.FansiBean;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.entity.SearchUserBean;
import com.briratec.humanchain.entity.http.BeanSubscriber;
import com.briratec.humanchain.http.modle.GoodsModle;
import com.briratec.humanchain.http.modle.UserModel;
import com.briratec.humanchain.modle.fm.FMDetailsAct;
import com.briratec.humanchain.modle.knowledge.details.ProductDetailsAct;
import com.briratec.humanchain.modle.mine.logins.SignInAct;
import com.briratec.humanchain.modle.mine.otheruser.PersonalHomePageAct;
import com.briratec.humanchain.modle.picture.PictureDetailsAct;
import com.briratec.humanchain.modle.template.TemplateDetailsAct;
import com.briratec.humanchain.utils.DateUtils;
import com.briratec.humanchain.utils.SinginUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @description :全部搜索fragment
 */

public class AllSearchFrag extends RxBaseLazyFragment {


    @Override
    protected void lazyLoad() {

    }

    /**
     * Bound through R.id.swiperefersh; within this class a search starts from its refresh listener
     * or from a tap on the error view.
     */
    @BindView(R.id.swiperefersh)
    SmartRefreshLayout mSwiperefersh;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleView;
    /**
     * These section lists, adapters and title or "more" rows stay null until addHeaderView or
     * addFooterView assigns them, so getData must not receive a result before finishCreateView has
     * built the header and footer.
     */
    RecyclerView mPicRecycleview;
    RecyclerView mFmRecycleview;
    RecyclerView mBlogRecycleview;
    RecyclerView mEditorRecycleview;
    /**
     * Outer adapter; it only carries the header, the footer and the empty or error view.
     */
    PictureAdapter mAdapter;
    PictureAdapter mPicAdapter;
    SearchAdapter mFmAdapter;
    SearchBlogAdapter mBlogAdapter;
    EditorAdapter mEditorAdapter;
    LinearLayout mLlPicTitle;
    LinearLayout mLlBlogTitle;
    LinearLayout mLlEditorTitle;
    LinearLayout mLyPicMore;
    LinearLayout mLyFmLookMore;
    LinearLayout mLyBlogMore;
    LinearLayout mLyEditorMore;
    LinearLayout mLlFmTitle;
    private View errorView;
    private View notDataView;

    /**
     * Read from SearchAct once in finishCreateView; later refreshes and retries reuse this value
     * rather than asking the activity again.
     */
    String search;

    public static AllSearchFrag newInstance() {
        return new AllSearchFrag();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.frag_all_search_smart; // frag_all_search holds the SwipeRefreshLayout that CloudAllFrag and ShopAllFrag bind
    }

    @Override
    public void finishCreateView(Bundle state) {
        // Casts the host activity, so this fragment must be attached to a SearchAct or the cast
        // throws ClassCastException.
        search = ((SearchAct) getActivity()).getKey();
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSwiperefersh.autoRefresh();
        mSwiperefersh.setOnRefreshListener(refreshlayout -> getData(search));
        isAddScrollLis(mRecycleView);
        //初始化adapter
        mAdapter = new PictureAdapter();
        // Building the header and footer assigns the section views and adapters that getData
        // writes into.
        mAdapter.addHeaderView(addHeaderView());
        mAdapter.addFooterView(addFooterView());
        // Keeps the header and footer shown alongside the empty view, so the section areas stay in
        // place under a no-result or error message.
        mAdapter.setHeaderFooterEmpty(true, true);
        //设置空内容布局
        mRecycleView.setAdapter(mAdapter);
        // Inflated against the list's parent with attachToRoot false, so it takes that parent's
        // layout params without being added; it becomes the empty view only when all four result
        // lists come back empty.
        notDataView = getLayoutInflater().inflate(R.layout.layout_empty_view_new, (ViewGroup) mRecycleView.getParent(), false);
        ((TextView) notDataView.findViewById(R.id.tv_empty_info)).setText("很遗憾没找到您想要的资源\n您可以换个关键词试试…");
        errorView = getLayoutInflater().inflate(R.layout.list_loading_error, (ViewGroup) mRecycleView.getParent(), false);
        // Retries with the same stored keyword and shows the refresh animation while it runs.
        errorView.setOnClickListener(v -> {
            mSwiperefersh.autoRefresh();
            getData(search);
        });
        //点击跳转详情
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MaterialBean entity = mAdapter.getItem(position);
            // Sets the license on the adapter's own item, not a copy, so the change stays on that
            // list entry.
            entity.setLicense("标准授权");
            // Category picks the detail screen: 1 opens picture details, 9997 opens
            // ProductDetailsAct with a BlogBean built from the material, 4 opens FM details, 2 or
            // 3 opens template details; any other value opens nothing.
            if (entity.getCategory() == 1) {//图片
                startActivity(PictureDetailsAct.newIntent(getActivity(),entity,false));
            }else if (entity.getCategory()==9997){//运营文章
                BlogBean blogBean=new BlogBean();
                // The material's audio_id serves as the blog id, and its play count is passed as
                // the view count.
                blogBean.setId(entity.getAudio_id());
                blogBean.setBlog_image_src(entity.getCover_image_src());
                blogBean.setUser_image_src(entity.getAuthor_image_src());
                blogBean.setUser_id(entity.getAuthor_id());
                blogBean.setUser_name(entity.getAuthor_name());
                blogBean.setTitle(entity.getTitle());
                blogBean.setView_count(entity.getPaly_count());
                blogBean.setComments_count(entity.getComments_count());
                startActivity(ProductDetailsAct.newIntent(getActivity(),blogBean));
            }else if (entity.getCategory()==4){//播客
                startActivity(FMDetailsAct.newIntent(getActivity(),entity,false,""));
            }else if (entity.getCategory()==3||entity.getCategory()==2){//模板
                startActivity(TemplateDetailsAct.newIntent(getActivity(),entity));
            }
        });
    }
    /*****搜索******/
    public void getData(String keyword) {
        // Both callbacks end the refresh animation, so the spinner stops on success and on failure
        // alike.
        GoodsModle.search(keyword).subscribe(new BeanSubscriber(getActivity()) {
            @Override
            public void onSuccess(String o) {
                SearchBeans searchBeans = new Gson().fromJson(o,SearchBeans.class);
                mSwiperefersh.finishRefresh();
                // The empty view is used only when all four lists are null or empty; for example,
                // empty pictures, null audio, empty blogs and one user keep it off.
                if ((searchBeans.getPicture_graphical_template()==null||searchBeans.getPicture_graphical_template().size()==0)
                        &&(searchBeans.getAudi()==null||searchBeans.getAudi().size()==0)
                        &&(searchBeans.getAppblog()==null||searchBeans.getAppblog().size()==0)
                        &&(searchBeans.getUser()==null||searchBeans.getUser().size()==0)){
                    mAdapter.isUseEmpty(true);
                    mAdapter.setEmptyView(notDataView);
                }else {
                    mAdapter.isUseEmpty(false);
                }
                // Redraws the outer list so the switch of the empty view takes effect.
                mAdapter.notifyDataSetChanged();
                // Each section below shows its title and list only for a non-empty list; a hidden
                // section keeps its previous adapter data until a later search with results
                // replaces it.
                if (null!=searchBeans.getPicture_graphical_template()&&searchBeans.getPicture_graphical_template().size()>0){
                    mPicAdapter.setNewData(searchBeans.getPicture_graphical_template());
                    mLlPicTitle.setVisibility(View.VISIBLE);
                    mPicRecycleview.setVisibility(View.VISIBLE);
                }else {
                    mLlPicTitle.setVisibility(View.GONE);
                    mPicRecycleview.setVisibility(View.GONE);
                }

                if (null!=searchBeans.getAudi()&&searchBeans.getAudi().size()>0){
                    mFmAdapter.setNewData(searchBeans.getAudi());
                    mLlFmTitle.setVisibility(View.VISIBLE);
                    mFmRecycleview.setVisibility(View.VISIBLE);
                }else {
                    mLlFmTitle.setVisibility(View.GONE);
                    mFmRecycleview.setVisibility(View.GONE);
                }

                if (null!=searchBeans.getAppblog()&&searchBeans.getAppblog().size()>0){
                    mBlogAdapter.setNewData(searchBeans.getAppblog());
                    mLlBlogTitle.setVisibility(View.VISIBLE);
                    mBlogRecycleview.setVisibility(View.VISIBLE);
                }else {
                    mLlBlogTitle.setVisibility(View.GONE);
                    mBlogRecycleview.setVisibility(View.GONE);
                }

                if (null!=searchBeans.getUser()&&searchBeans.getUser().size()>0){
                    mEditorAdapter.setNewData(searchBeans.getUser());
                    mLlEditorTitle.setVisibility(View.VISIBLE);
                    mEditorRecycleview.setVisibility(View.VISIBLE);
                }else {
                    mLlEditorTitle.setVisibility(View.GONE);
                    mEditorRecycleview.setVisibility(View.GONE);
                }
                mAdapter.loadMoreComplete();
            }
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // On failure the error view takes the empty view's place, and tapping it retries
                // the search.
                mAdapter.loadMoreFail();
                mAdapter.isUseEmpty(true);
                mAdapter.setEmptyView(errorView);
                mAdapter.notifyDataSetChanged();
                mSwiperefersh.finishRefresh();

            }
        });
    }

    /**
     * Inflates the header holding the audio, blog and user sections, assigns their fields and
     * adapters, and wires item taps and "more" rows; getData writes into these fields, so this
     * must run before a result arrives.
     */
    private View addHeaderView() {
        View view = getLayoutInflater().inflate(R.layout.search_all_header_view, (ViewGroup) mRecycleView.getParent(), false);
        mLlFmTitle = (LinearLayout) view.findViewById(R.id.ll_fm_title);
        mFmRecycleview = (RecyclerView) view.findViewById(R.id.fm_recycleview);
        mLyFmLookMore = (LinearLayout) view.findViewById(R.id.ly_look_more_fm);

        mLlBlogTitle = (LinearLayout) view.findViewById(R.id.ll_blog_title);
        mLyBlogMore = (LinearLayout) view.findViewById(R.id.ly_look_more_blog);
        mBlogRecycleview = (RecyclerView) view.findViewById(R.id.blog_recycleview);

        mEditorRecycleview = (RecyclerView) view.findViewById(R.id.editor_recycleview);
        mEditorRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mLlEditorTitle = (LinearLayout) view.findViewById(R.id.ll_editor_title);
        mLyEditorMore = (LinearLayout) view.findViewById(R.id.ly_look_more_editor);
        mEditorAdapter=new EditorAdapter();
        mEditorRecycleview.setAdapter(mEditorAdapter);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mFmRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBlogRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mFmAdapter=new SearchAdapter();
        mFmRecycleview.setAdapter(mFmAdapter);

        mBlogAdapter=new SearchBlogAdapter();
        mBlogRecycleview.setAdapter(mBlogAdapter);

        // Each "more" row forwards to the host's callback and does nothing if none was registered.
        mLyFmLookMore.setOnClickListener(v -> {
            if (onBtnToAudioClick!=null){
                onBtnToAudioClick.onClick(v);
            }
        });
        mFmAdapter.setOnItemClickListener((adapter, view1, position) -> {
            MaterialBean fmInfo = mFmAdapter.getItem(position);
            startActivity(FMDetailsAct.newIntent(getActivity(),fmInfo,false,""));

        });
        mBlogAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Unlike the outer list's handler, this BlogBean gets no view or comment counts.
            MaterialBean mBlogData = mBlogAdapter.getItem(position);
            BlogBean blogBean=new BlogBean();
            blogBean.setId(mBlogData.getAudio_id());
            blogBean.setBlog_image_src(mBlogData.getCover_image_src());
            blogBean.setTitle(mBlogData.getTitle());
            blogBean.setUser_id(mBlogData.getAuthor_id());
            blogBean.setUser_name(mBlogData.getAuthor_name());
            blogBean.setUser_image_src(mBlogData.getAuthor_image_src());
            startActivity(ProductDetailsAct.newIntent(getActivity(),blogBean));
        });
        mLyEditorMore.setOnClickListener(v -> {
            if (onBtnToEditorClick!=null){
                onBtnToEditorClick.onClick(v);
            }
        });
        mLyBlogMore.setOnClickListener(v -> {
            if (onBtnToBlogClick!=null){
                onBtnToBlogClick.onClick(v);
            }
        });
        mEditorAdapter.setOnItemClickListener((adapter1, view2, position) -> {
            SearchUserBean entity = mEditorAdapter.getItem(position);
            // Wraps the user's id, name, avatar and introduction in a FollowersBean, the type
            // PersonalHomePageAct.newIntent takes here.
            FansiBean.FollowersBean basesBean=new FansiBean.FollowersBean();
            FansiBean.FollowersBean.UserBean follows = new FansiBean.FollowersBean.UserBean();
            follows.setUser_id(entity.getAuthor_id());
            follows.setUser_name(entity.getAuthor_name());
            follows.setUser_image_src(entity.getAuthor_image_src());
            follows.setIntroduction(entity.getIntroduction());
            basesBean.setUser(follows);
            startActivity(PersonalHomePageAct.Companion.newIntent(getActivity(),basesBean));
        });
        mEditorAdapter.setOnFollowListener(new EditorAdapter.OnFollowListener() {
            @Override
            public void onFollowClick(SearchUserBean data) {
                // Logged-out users go to sign-in and no follow request is sent.
                if (!UserConfig.isLogin()){
                    startActivity(SignInAct.newIntent(getActivity()));
                }else {
                    // Timestamp is DateUtils.getTimes plus 300000, divided by 1000: a value of
                    // 1000000 gives (1000000 + 300000) / 1000 = 1300.
                    String dateTime=String.valueOf((DateUtils.getTimes()+5*60*1000)/1000);
                    String follow_type = String.valueOf(data.getFollow_type());
                    String user_id = data.getAuthor_id()+"";
                    // The signature comes from setPwdMap's entries passed through orderByNum and
                    // then restuleMD5Str; the same follow_type, user_id and timestamp go to
                    // addGuanzhu, so they must match the signed values.
                    String sign = SinginUtils.restuleMD5Str(SinginUtils.orderByNum(setPwdMap(follow_type,user_id,dateTime)));
                    addGuanzhu(data,follow_type,user_id,dateTime,sign);
                }
            }
        });
        return view;
    }
    /**
     * Inflates the footer with the picture section; tapped pictures get the same license value as
     * in the outer list before details open.
     */
    private View addFooterView() {
        View view = getLayoutInflater().inflate(R.layout.search_all_footer_view, (ViewGroup) mRecycleView.getParent(), false);
        mPicRecycleview = (RecyclerView) view.findViewById(R.id.pic_recycleview);
        mLlPicTitle = (LinearLayout) view.findViewById(R.id.ll_pic_title);
        mLyPicMore = (LinearLayout) view.findViewById(R.id.ly_look_more_pic);
        mPicRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mPicAdapter=new PictureAdapter();
        mPicRecycleview.setAdapter(mPicAdapter);
        mLyPicMore.setOnClickListener(v -> {
            if (null!=onBtnToPicClick){
                onBtnToPicClick.onClick(v);
            }
        });
        mPicAdapter.setOnItemClickListener((adapter, view1, position) -> {
            MaterialBean entity = mPicAdapter.getItem(position);
            entity.setLicense("标准授权");
            startActivity(PictureDetailsAct.newIntent(getActivity(),entity,false));
        });
        return view;

    }
    /**
     * Handlers for the four "more" rows, set by the host; any left null makes its row ignore taps.
     */
    private OnBtnToPicClick onBtnToPicClick;
    private OnBtnToAudioClick onBtnToAudioClick;
    private OnBtnToBlogClick onBtnToBlogClick;
    private OnBtnToEditorClick onBtnToEditorClick;
    public interface OnBtnToPicClick{
        void onClick(View view);}
    public void setOnBtnToPicClick(OnBtnToPicClick onBtnToPicClick) {
        this.onBtnToPicClick = onBtnToPicClick;
    }
    public interface OnBtnToAudioClick{
        void onClick(View view);}
    public void setOnBtnToAudioClick(OnBtnToAudioClick onBtnToAudioClick) {
        this.onBtnToAudioClick = onBtnToAudioClick;
    }

    public interface OnBtnToBlogClick{
        void onClick(View view);}
    public void setOnBtnToBlogClick(OnBtnToBlogClick onBtnToBlogCClick) {
        this.onBtnToBlogClick = onBtnToBlogCClick;
    }
    public interface OnBtnToEditorClick{
        void onClick(View view);}
    public void setOnBtnToEditorClick(OnBtnToEditorClick onBtnToEditorClick) {
        this.onBtnToEditorClick = onBtnToEditorClick;
    }

    /**
     * Builds the five entries the follow signature covers: fixed list_type and apitoken values
     * plus follow type, target user id and timestamp.
     */
    public Map<String, String> setPwdMap(String follow_type,String user_id,String dateTime) {
        Map<String, String> map = new HashMap<>();
        map.put("list_type", "following");
        map.put("follow_type", follow_type);
        map.put("user_id", user_id);
        map.put("apitoken", "YOUR_API_TOKEN");
        map.put("timestamp",dateTime);
        return map;
    }
    /***加关注****/
    public void addGuanzhu(SearchUserBean data, String follow_type, String user_id,String timestamp,String sign) {
        // Loading view stays up for the request; both the success and error callbacks hide it.
        showLoadingView();
        UserModel.fansiAddFollows(follow_type,user_id,timestamp,sign).subscribe(new BeanSubscriber(getActivity()) {
            @Override
            public void onSuccess(String o) {
                hideLoadingView();
                AddFansiBean fansiBean = new Gson().fromJson(o,AddFansiBean.class);
                // Writes the returned type into the tapped user item and redraws the whole user
                // list; on error the item keeps its old follow_type.
                data.setFollow_type(fansiBean.getType());
                mEditorAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                hideLoadingView();
            }
        });

    }
}
