/*
 * Shows the introduction tab of a material's detail screen, built from the MaterialDetailBean
 * passed in under the "bean" argument. finishCreateView fills each section in turn: a description
 * rendered as HTML in a WebView, author info, tags, a horizontal row of related recommendations,
 * and a three-page ViewPager of child fragments with a dot indicator. Tag taps open a product list
 * filtered by that tag and by the product type derived from the category. Recommendation taps open
 * a detail screen chosen by the item's category. onResume and onPause report page start and end to
 * the analytics SDK under the fragment's name.
 */
package com.briratec.humanchain.modle.picture;

import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseLazyFragment;
import com.briratec.humanchain.entity.BlockChain;
import com.briratec.humanchain.entity.CreatorBean;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.entity.MaterialDetailBean;
import com.briratec.humanchain.entity.ProductTypeBean;
import com.briratec.humanchain.entity.SearchUserBean;
import com.briratec.humanchain.entity.TagBean;
import com.briratec.humanchain.modle.fm.AuthorInroduceFrag;
import com.briratec.humanchain.modle.fm.BlockInfoFrag;
import com.briratec.humanchain.modle.fm.FMDetailsAct;
import com.briratec.humanchain.modle.fm.FMRecommentAdp;
import com.briratec.humanchain.modle.knowledge.BlogWebviewAct;
import com.briratec.humanchain.modle.knowledge.details.TagsAdp;
import com.briratec.humanchain.modle.knowledge.search.ProductListAct;
import com.briratec.humanchain.modle.myvideo.VideoDetailsAct;
import com.briratec.humanchain.modle.template.TemplateDetailsAct;
import com.briratec.humanchain.utils.DisplayUtils;
import com.briratec.humanchain.utils.GlideCircleTransforms;
import com.briratec.humanchain.widget.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

public class PictureIntroductionFrag extends RxBaseLazyFragment {
    @BindView(R.id.ly_author_view)
    LinearLayout mLyAuthorView;
    @BindView(R.id.img_author_head)
    ImageView mAuthorHead;
    @BindView(R.id.tv_author_name)
    TextView mAuthorName;

    @BindView(R.id.tv_author_desc)
    TextView mAuthorDesc;
    @BindView(R.id.ly_desc)
    LinearLayout mLyDesc;

    @BindView(R.id.my_webview)
    WebView mWebView;

    @BindView(R.id.my_scrollview)
    NestedScrollView mScrollView;
    @BindView(R.id.ly_recommend)
    LinearLayout mLyRecommend;
    @BindView(R.id.recyclevie_recomment)
    RecyclerView mRecommendRecycleView;
    @BindView(R.id.ly_tag)
    LinearLayout mLyTag;
    @BindView(R.id.flow_layout)
    FlowTagLayout mFlowTaglayout;

    @BindView(R.id.my_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.layout_banner_points)
    LinearLayout mLyPoints;


    /**
     * Pages for the ViewPager, created on the first addFragment call and read by MyPagerAdapter
     * for its count and items.
     */
    private ArrayList<Fragment> mFragments;


    FMRecommentAdp mFmRecommentAdp;

    TagsAdp mTagsAdp;

    /**
     * Product type sent with tag searches; it is set from the category in finishCreateView and
     * stays null for any category other than 1 to 4.
     */
    String mProType;


    public static PictureIntroductionFrag newInstance(){
        return new PictureIntroductionFrag();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.frag_picture_introduction;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // The fragment must be created with a Serializable "bean" argument, since nothing here
        // checks for null.
        MaterialDetailBean mMaterialDetailBean = (MaterialDetailBean) getArguments().getSerializable("bean");

        // Example: category 3 sets mProType to "template", which a later tag tap passes to
        // ProductListAct.
        switch (mMaterialDetailBean.getDetail().getCategory()){
            case 1:
                mProType="picture";
                break;
            case 2:
                mProType="graphical";
                break;
            case 3:
                mProType="template";
                break;
            case 4:
                mProType="audi";
                break;
        }


        // The WebView only displays the description HTML, so JavaScript and file access are turned
        // off.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDefaultTextEncodingName("utf-8");
        mWebView.setWebViewClient(new WebViewClient() {


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // After the page loads, the view is measured again using its content height.
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                view.measure(w, view.getContentHeight());
            }

            // Loads link targets in the same WebView. This client is replaced by the one set at
            // the end of this method, so this override and onPageFinished only apply until that
            // point.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        // setMixedContentMode exists only from Lollipop on, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setAppCacheEnabled(true);// 是否使用缓存
        webSettings.setDomStorageEnabled(true);// DOM Storage
        mWebView.setBackgroundColor(0); // 先设置背景为透明色才有效
        // Clears the alpha of the background drawable as well, so the HTML appears over the layout
        // behind it.
        mWebView.getBackground().setAlpha(0);
        webSettings.setLoadWithOverviewMode(true); //大视图模式
        // Related recommendations scroll horizontally.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecommendRecycleView.setLayoutManager(linearLayoutManager);


        mTagsAdp = new TagsAdp(getActivity());
        mFlowTaglayout.setAdapter(mTagsAdp);
        mFmRecommentAdp = new FMRecommentAdp();
        mRecommendRecycleView.setAdapter(mFmRecommentAdp);


        // The dots must exist before addFragment runs, because onPageSelected indexes the children
        // of mLyPoints.
        initDots();
        /**
         * 相关推荐
         */
        if (mMaterialDetailBean.getRecommend() != null && mMaterialDetailBean.getRecommend().size() > 0) {
            // The recommendation block is shown only when the list is non-null and non-empty;
            // otherwise it is hidden.
            mFmRecommentAdp.addData(mMaterialDetailBean.getRecommend());
            mLyRecommend.setVisibility(View.VISIBLE);
        } else {
            mLyRecommend.setVisibility(View.GONE);
        }

        /**
         * 标签
         */
        List<TagBean> tagList = mMaterialDetailBean.getDetail().getTag();

        // The tag block is likewise hidden when there are no tags.
        if (tagList != null && tagList.size() > 0) {
            mLyTag.setVisibility(View.VISIBLE);
            mTagsAdp.onlyAddAll(tagList);
        } else {
            mLyTag.setVisibility(View.GONE);
        }


        MaterialBean mFMDetailBean = mMaterialDetailBean.getDetail();
        if (mFMDetailBean != null) {
            /**
             * 作品描述
              */
            String introduction = mFMDetailBean.getDescripthin();
            // The description block is shown only when the HTML is not empty.
            // Empty text hides it.
            if (introduction.length() > 0) {
                mLyDesc.setVisibility(View.VISIBLE);
                mWebView.getSettings().setJavaScriptEnabled(false);
                mWebView.loadDataWithBaseURL(null, introduction, "text/html", "utf-8", null);
            } else {
                mLyDesc.setVisibility(View.GONE);
            }

            /**
             * 作者信息
             */
            CreatorBean authorInfo = mFMDetailBean.getCreator();
            if (authorInfo != null) {
                mLyAuthorView.setVisibility(View.VISIBLE);
                // Loads the author avatar cropped to a circle, showing the default head image
                // while it loads.
                Glide.with(getActivity()).load(authorInfo.getImage())
                        .transform(new GlideCircleTransforms(getActivity()))
                        .placeholder(R.mipmap.ic_no_login_head)
                        .into(mAuthorHead);
                mAuthorName.setText(authorInfo.getName());
                mAuthorDesc.setText(authorInfo.getDesc());

            } else {
                mLyAuthorView.setVisibility(View.GONE);
            }

            // Builds the author summary for the first pager page from the detail's author fields.
            // This is separate from the creator info shown above.
            SearchUserBean mSearchUserBean = new SearchUserBean();
            mSearchUserBean.setAuthor_id(mFMDetailBean.getAuthor_id());
            mSearchUserBean.setAuthor_name(mFMDetailBean.getAuthor_name());
            mSearchUserBean.setAuthor_image_src(mFMDetailBean.getAuthor_image_src());
            mSearchUserBean.setIntroduction(mFMDetailBean.getIntroduction());
            mSearchUserBean.setFollowCount(mFMDetailBean.getFollowers_count());


            // Copies the extend list from wab_product_type onto product_type so the file info page
            // receives it.
            List<String> licenseTerms2=mFMDetailBean.getWab_product_type().getExtend();
            mFMDetailBean.getProduct_type().setExtend(licenseTerms2);

            // Each of the three child fragments gets its own data: user, block chain, and product
            // type.
            addFragment(mSearchUserBean, mFMDetailBean.getBlock_chain(),mFMDetailBean.getProduct_type());
        }

        mFlowTaglayout.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                // Each tap sends an analytics event and opens the product list, using the tag name
                // both as the search text and as the tag.
                TagBean mTagBean = (TagBean) mTagsAdp.getItem(position);
                MobclickAgent.onEvent(getActivity(), "productDetail_2_0", "tag=" + mTagBean.getTag_name());
                startActivity(ProductListAct.newIntent(getActivity(), mTagBean.getTag_name(),mProType,mTagBean.getTag_name()));
            }
        });

        mFmRecommentAdp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MobclickAgent.onEvent(getActivity(), "productDetail_2_0", "相关推荐");
                MaterialBean mBean = mFmRecommentAdp.getItem(position);
                // The license label is overwritten on the tapped item before it is handed to the
                // detail screen.
                mBean.setLicense("标准授权");
                // 1图片  2图形   3模板  4音频  5视频
                if (mBean.getCategory() == 1) {
                    startActivity(PictureDetailsAct.newIntent(getActivity(), mBean, false));
                } else if (mBean.getCategory() == 2 || mBean.getCategory() == 3) {
                    startActivity(TemplateDetailsAct.newIntent(getActivity(), mBean));
                } else if (mBean.getCategory() == 4) {
                    startActivity(FMDetailsAct.newIntent(getActivity(), mBean, false, ""));
                } else if (mBean.getCategory() == 5) {
                    // Categories outside 1 to 5 match no branch, so tapping them does nothing.
                    startActivity(VideoDetailsAct.newIntent(getActivity(),mBean,""));
                }
            }
        });


        // 点击页面内链接时在新页面中打开
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                startActivity(BlogWebviewAct.newIntent(getActivity(), url));
                return true;
            }
        });

    }



    /**
     * 初始化底部小圆点
     */
    private void initDots() {
        // There are three dots, one for each page that addFragment adds.
        int maxCount = 3;
        for (int i = 0; i < maxCount; i++) {
            View dotView = new View(getActivity());
            dotView.setBackgroundResource(R.mipmap.ic_detail_dot_normal);
            // 设置点的大小
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.dp2px(getActivity(), 7),
                    DisplayUtils.dp2px(getActivity(), 7));
            // 设置每个小圆点距离左边的间距
            params.leftMargin = 15;
            // The size uses dp converted to pixels, while the left margin is given in raw pixels.
            params.gravity = Gravity.RIGHT;
            dotView.setLayoutParams(params);
            // 设置默认所有都不可用
            dotView.setEnabled(false);
            mLyPoints.addView(dotView);
        }
        // The first page starts selected, matching setCurrentItem(0) in addFragment.
        mLyPoints.getChildAt(0).setBackgroundResource(R.mipmap.ic_detail_dot_selected);

    }


    /**
     * Wraps the three data objects in separate Bundles as arguments for the author, block info,
     * and file info fragments. It then sets up the pager and dot syncing. On a repeat call the
     * existing mFragments list is kept, and the fragments just created are not used.
     */
    public void addFragment(SearchUserBean searchUserBean, BlockChain blockChain,ProductTypeBean mProductTypeBean) {
        AuthorInroduceFrag authorInroduceFrag = AuthorInroduceFrag.newInstance();
        BlockInfoFrag blockInfoFrag = BlockInfoFrag.newInstance();
        FileInfoFrag mFileInfoFrag = FileInfoFrag.newInstance();

        Bundle bundle = new Bundle();
        bundle.putSerializable("user", searchUserBean);
        authorInroduceFrag.setArguments(bundle);

        Bundle blockBundle = new Bundle();
        blockBundle.putSerializable("block", blockChain);
        blockInfoFrag.setArguments(blockBundle);

        Bundle productBundle = new Bundle();
        productBundle.putSerializable("productType", mProductTypeBean);
        mFileInfoFrag.setArguments(productBundle);


        if (mFragments == null) {
            mFragments = new ArrayList<>();
            mFragments.add(authorInroduceFrag);
            mFragments.add(blockInfoFrag);
            mFragments.add(mFileInfoFrag);
        }
        // Uses the child fragment manager, so the pages belong to this fragment rather than to the
        // activity.
        MyPagerAdapter mViewpagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mViewpagerAdapter);
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three pages the position is already 0 to 2; for example, position 2 gives
                // dot 2. Each dot is reset to normal before the selected one is highlighted.
                int newPosition = position % 3;
                for (int i = 0; i < mLyPoints.getChildCount(); i++) {
                    mLyPoints.getChildAt(i).setBackgroundResource(R.mipmap.ic_detail_dot_normal);
                }
                mLyPoints.getChildAt(newPosition).setBackgroundResource(R.mipmap.ic_detail_dot_selected);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });


    }

    /**
     * Serves mFragments in order. Each page's title is its index as text, for example "1" for the
     * block info page.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return String.valueOf(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

    }


    /**
     * Nothing is loaded lazily, because all content comes from the arguments and is bound in
     * finishCreateView.
     */
    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page start here is paired with the page end in onPause, under the same name.
        MobclickAgent.onPageStart("PictureIntroductionFrag"); //统计页面
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PictureIntroductionFrag");
    }


}
