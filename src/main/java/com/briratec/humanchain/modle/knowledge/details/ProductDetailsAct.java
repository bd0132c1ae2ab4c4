/*
 * Drives an article details screen around ProductDetailsPresenter. initViews reads the extras,
 * wires the web body, tag cloud, related posts, comments and catalog tree, then requests the
 * details. The presenter answers through public methods such as setShareBean, setShareData,
 * updateComment and alertChoosePayMethod. Requests that change server state (follow, collect,
 * rate, read finished, reward) first check login, then put their fields in a map from a set*Map
 * helper and sign it with SinginUtils. A "payResultOK" local broadcast reloads the details, and
 * onResume and onPause store reading-time marks in preferences.
 */
package com.briratec.humanchain.modle.knowledge.details;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.BlogBean;
import com.briratec.humanchain.entity.FansiBean;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.entity.ProductDetailsBean;
import com.briratec.humanchain.entity.ShareBean;
import com.briratec.humanchain.entitys.CatalogOneBean;
import com.briratec.humanchain.modle.classification.MoreClassItemAct;
import com.briratec.humanchain.modle.knowledge.BlogRewardAct;
import com.briratec.humanchain.modle.knowledge.BlogWebviewAct;
import com.briratec.humanchain.modle.knowledge.comment.CommentAdp;
import com.briratec.humanchain.modle.knowledge.comment.CommentsListAct;
import com.briratec.humanchain.modle.knowledge.search.ProductListAct;
import com.briratec.humanchain.modle.mine.logins.SignInAct;
import com.briratec.humanchain.modle.mine.otheruser.PersonalHomePageAct;
import com.briratec.humanchain.modle.product.ExpandableItemAdapter;
import com.briratec.humanchain.modle.product.OrderSureAct;
import com.briratec.humanchain.modle.product.comment.WriteCommentAct;
import com.briratec.humanchain.modle.searchs.BlogAdapter;
import com.briratec.humanchain.modle.template.ShareViewAct;
import com.briratec.humanchain.mvp.RequiresPresenter;
import com.briratec.humanchain.utils.AppUtils;
import com.briratec.humanchain.utils.DateUtils;
import com.briratec.humanchain.utils.DoubleClickUtils;
import com.briratec.humanchain.utils.PreferencesUtils;
import com.briratec.humanchain.utils.SinginUtils;
import com.briratec.humanchain.widget.FlowTagLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文章（博客）详情
 * <p>
 * Opened with a BlogBean from a list, or with only the post id. The presenter fills the views from
 * the post details and then loads the knowledge tree (catalog) the post belongs to.
 */
@RequiresPresenter(ProductDetailsPresenter.class)
public class ProductDetailsAct extends RxBaseActivity<ProductDetailsPresenter> {

    /**
     * The BlogBean is read back with getSerializableExtra, so it travels serialized. initViews
     * uses its id and title at once.
     */
    public static Intent newIntent(Context context, BlogBean bean) {
        Intent intent = new Intent(context, ProductDetailsAct.class);
        intent.putExtra("bean", bean);
        return intent;
    }

    /**
     * With only the id, bean is still null when initViews runs, and the titles are not set there.
     */
    public static Intent newIntent(Context context, String productId) {
        Intent intent = new Intent(context, ProductDetailsAct.class);
        intent.putExtra("productId", productId);
        return intent;
    }

    /**
     * shopId goes into the share link as shop_id.
     */
    public static Intent newIntent(Context context, BlogBean bean, String shopId) {
        Intent intent = new Intent(context, ProductDetailsAct.class);
        intent.putExtra("bean", bean);
        intent.putExtra("shopId", shopId);
        return intent;
    }

    /**
     * category is passed on as the category of the knowledge tree request.
     */
    public static Intent newIntent(Context context, String productId, String category) {
        Intent intent = new Intent(context, ProductDetailsAct.class);
        intent.putExtra("productId", productId);
        intent.putExtra("category", category);
        return intent;
    }

    @BindView(R.id.top)
    View mTop;
    @BindView(R.id.tv_nav_title)
    TextView mNavTitle;
    @BindView(R.id.loadview)
    View mLoadView;
    @BindView(R.id.ly_had_data)
    View mLyHadData;
    @BindView(R.id.blog_scrollview)
    NestedScrollView mBlogScrollview;
    @BindView(R.id.tv_blog_title)
    TextView mTvTitle;
    @BindView(R.id.img_blog_user_head)
    ImageView mImgUserHead;
    @BindView(R.id.tv_blog_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_blog_time)
    TextView mTvTime;
    @BindView(R.id.tv_belong_type)
    TextView mTvBelongType;
    @BindView(R.id.ly_special)
    View mLySpecial;
    @BindView(R.id.tv_special_name)
    TextView mTvSpecialName;
    @BindView(R.id.tv_special_view_count)
    TextView mTvSpecialViewCount;
    @BindView(R.id.blog_webview)
    WebView mWebView;
    @BindView(R.id.ly_continue_read)
    View mLyContinueRead;
    @BindView(R.id.tv_blog_type)
    TextView mTvBlogType;
    @BindView(R.id.flow_tag_layout)
    FlowTagLayout mFlowTagLayout;
    @BindView(R.id.ly_tree_list)
    View mLyTreeList;
    @BindView(R.id.tree_image)
    ImageView mTreeImage;
    @BindView(R.id.tree_title)
    TextView mTreeTitle;
    @BindView(R.id.tree_count)
    TextView mTreeCount;
    @BindView(R.id.tree_recycleview)
    RecyclerView mTreeRecycleview;
    @BindView(R.id.img_author_head)
    ImageView mImgAuthorHead;
    @BindView(R.id.tv_author_name)
    TextView mTvAuthorName;
    @BindView(R.id.tv_author_desc)
    TextView mTvAuthoresc;
    @BindView(R.id.tv_btn_changes)
    TextView mTvBtnChanges;
    @BindView(R.id.rating_bar)
    RatingBar mRatingBar;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.recycleview_wenzhang)
    RecyclerView mRecycleviewWEnzhang;
    @BindView(R.id.tv_comment_count)
    TextView mTvCommentCount;
    @BindView(R.id.comment_recycle)
    RecyclerView mCommentRecycle;
    @BindView(R.id.btn_look_more_comment)
    View mBtnLookMoreComment;
    @BindView(R.id.img_add_colection)
    ImageView mImgAddColection;
    @BindView(R.id.img_cancle_collection)
    ImageView mImgCancleCollection;
    @BindView(R.id.tv_coll_status)
    TextView mTvCollStatus;
    @BindView(R.id.ly_share)
    View mLyShare;

    /**
     * Created by the init methods that initViews calls. Presenter callbacks such as updateComment
     * rely on them.
     */
    TagAdpater mTagAdapter;
    BlogAdapter mBlogAdapter;
    CommentAdp mCommentAdapter;
    ExpandableItemAdapter mTreeAdapter;

    /**
     * The post as passed in. Without one the presenter puts a new BlogBean here when the details
     * arrive; either way it then holds the author, price and gold of the post.
     */
    BlogBean bean;
    /**
     * The post as a product for OrderSureAct and ShareViewAct; the presenter fills it.
     */
    MaterialBean item = new MaterialBean();
    /**
     * The post id as a string, used by every request on this screen.
     */
    String mBlogId;
    /**
     * Empty rather than null when no category extra was given.
     */
    String mCategoryId;
    String mShopId;
    String mBlogPrice;
    /**
     * The special-topic row opens only when this is not empty.
     */
    String mSpecialId;
    /**
     * The post's own share card, as the details returned it.
     */
    ShareBean mShareBean;
    /**
     * What the share screen gets: the share card with this user's share_id and the shop_id in the
     * link; the presenter swaps the link for the short one.
     */
    ShareBean shareBean;
    /**
     * True once the server has counted this post as read; reset on each load.
     */
    boolean isReadFinish;
    /**
     * True when the last page of a tree node's posts was short, so there is nothing more to load.
     */
    boolean isLoadEnd;
    /**
     * The reward popup. Its button handlers dismiss it through this field, which is assigned
     * before the popup is shown.
     */
    PopupWindow dialogWindow;

    @Override
    public int getLayoutId() {
        return R.layout.layout_product_details;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initImmersionBar2((Toolbar) mTop, R.color.white, true);
        // Null when the screen was opened with only an id.
        bean = (BlogBean) getIntent().getSerializableExtra("bean");
        if (bean != null) {
            // The id becomes a string by concatenation, so 42 gives "42".
            mBlogId = bean.getId() + "";
            mNavTitle.setText(bean.getTitle());
            mTvTitle.setText(bean.getTitle());
        } else {
            mBlogId = getIntent().getStringExtra("productId");
        }
        mCategoryId = getIntent().getStringExtra("category");
        // getDetailsWeb then receives "" rather than null.
        if (mCategoryId == null) {
            mCategoryId = "";
        }
        mShopId = getIntent().getStringExtra("shopId");
        // Both null and empty become "", so the share link built in setShareBean ends in
        // "&shop_id=" rather than "&shop_id=null".
        if (TextUtils.isEmpty(mShopId)) {
            mShopId = "";
        }

        // The adapters are set up before the details request at the end of this method, because
        // the presenter fills them from its response.
        initWebView();
        initTags();
        initRelatedBlogs();
        initComments();
        initTree();

        mRatingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            // setRating calls from code, including the reset below, also fire this listener; only
            // changes made by the user go further.
            if (!fromUser) return;
            if (!UserConfig.isLogin()) {
                // Guests cannot rate; the bar goes back to the post's rating.
                ratingBar.setRating(bean.getFraction());
                startActivity(SignInAct.newIntent(this));
                return;
            }
            // The float rating becomes its decimal text, so 3.5f gives "3.5", and that text is
            // what gets signed.
            String fraction = String.valueOf(rating);
            String sign = SinginUtils.restuleMD5Str(SinginUtils.orderByNum(setRatingMap(mBlogId, fraction)));
            // The presenter receives both the post's current fraction and the new rating, along
            // with the sign.
            getPresenter().ratingStar(mBlogId, bean.getFraction(), rating, sign);
        });

        // Reaching the end of the post counts it as read, once per load.
        mBlogScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The scroll view's only child holds the whole page. The end counts as reached
                // when the scroll offset plus the visible height covers the child's height, e.g.
                // 2200 + 800 >= 3000.
                View content = v.getChildAt(0);
                if (content != null && scrollY + v.getHeight() >= content.getMeasuredHeight()) {
                    readFinish();
                }
            }
        });

        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // screen.
        AppUtils.registerLocalBroadcast(this, payOkReceiver, new IntentFilter("payResultOK"));

        // bean may still be null here; the presenter also receives the id and the category.
        getPresenter().getDetailsWeb(bean, mBlogId, mCategoryId);
    }

    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Posts that declare no charset are decoded as UTF-8.
        settings.setDefaultTextEncodingName("utf-8");
        settings.setBuiltInZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // https pages may hold http images.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Links in the post open in their own page.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from following the link itself, so the post
                // stays on screen.
                startActivity(BlogWebviewAct.newIntent(ProductDetailsAct.this, url));
                return true;
            }
        });
    }

    private void initTags() {
        mTagAdapter = new TagAdpater(this);
        mFlowTagLayout.setAdapter(mTagAdapter);
        mFlowTagLayout.setOnTagClickListener((parent, view, position) -> {
            // The tapped tag's text goes to ProductListAct twice, together with the type "blog".
            String tag = (String) mTagAdapter.getItem(position);
            startActivity(ProductListAct.newIntent(this, tag, "blog", tag));
        });
    }

    private void initRelatedBlogs() {
        mRecycleviewWEnzhang.setLayoutManager(new LinearLayoutManager(this));
        // The list sits inside the NestedScrollView, so it does not scroll on its own and the
        // whole page scrolls as one.
        mRecycleviewWEnzhang.setNestedScrollingEnabled(false);
        mBlogAdapter = new BlogAdapter();
        mRecycleviewWEnzhang.setAdapter(mBlogAdapter);
        mBlogAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A fast second tap is ignored, so one tap opens one new details screen for the tapped
            // post.
            if (!DoubleClickUtils.isFastClick()) {
                startActivity(newIntent(this, mBlogAdapter.getItem(position)));
            }
        });
    }

    private void initComments() {
        mCommentRecycle.setLayoutManager(new LinearLayoutManager(this));
        mCommentRecycle.setNestedScrollingEnabled(false);
        mCommentAdapter = new CommentAdp();
        mCommentRecycle.setAdapter(mCommentAdapter);
        mCommentAdapter.setOnItemClickListener(new CommentAdp.OnItemClickListener() {
            @Override
            public void onItemClick(ProductDetailsBean.PostBean.CommentsBean comment) {
                // A tap on a comment's avatar opens its writer's home page.
                toPersonalHomePage(comment.getUser_id(), comment.getUser_name(), comment.getUser_image_src());
            }
        });
    }

    private void initTree() {
        mTreeRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mTreeRecycleview.setNestedScrollingEnabled(false);
        // Starts empty; the tree arrives from the presenter.
        mTreeAdapter = new ExpandableItemAdapter(new ArrayList<MultiItemEntity>());
        mTreeRecycleview.setAdapter(mTreeAdapter);
        mTreeAdapter.setOnTreeClickListener(new ExpandableItemAdapter.OnTreeClickListener() {
            @Override
            public void onTreeClickClick(int postion, int type, CatalogOneBean node) {
                // An open node closes on tap, whatever kind of node it is.
                if (node.isExpanded()) {
                    mTreeAdapter.collapse(postion);
                    return;
                }
                List<CatalogOneBean> children = node.getChildren();
                List<CatalogOneBean> subItems = node.getSubItems();
                // Sub items that already exist mean this node was opened before.
                boolean hasSubItem = subItems != null && subItems.size() > 0;
                if (children != null && children.size() > 0) {
                    // A category with sub categories opens them one level deeper.
                    if (!hasSubItem) {
                        // Children are copied into sub items one level deeper, but only the first
                        // time. A level 1 node with three children gets three level 2 items at
                        // indexes 0 to 2, each recording parent level 1.
                        for (int i = 0; i < children.size(); i++) {
                            CatalogOneBean child = children.get(i);
                            node.addSubItem(i, new CatalogOneBean(child.getType(), child.getName(), child.getFormat(),
                                    child.getProduct_num(), child.getChildren(), node.getLevel() + 1, node.getLevel()));
                        }
                    }
                    mTreeAdapter.expand(postion);
                } else if (hasSubItem) {
                    mTreeAdapter.expand(postion);
                } else {
                    // A category of posts gets a "load more" row (audio id 0) that stays last; the
                    // presenter inserts each page of posts before it.
                    node.addSubItem(0, new CatalogOneBean(0, "加载更多", 0, 0, 0, "", "", node, postion,
                            ExpandableItemAdapter.TYPE_BLOG, node.getLevel()));
                    // Asks for page 1, with 6 posts per page, for the node's type. The row added
                    // just before makes hasSubItem true, so later taps on this node only expand
                    // it.
                    getPresenter().getBlogData(postion, node, node.getLevel(), 1, 6, node.getType() + "", mBlogId);
                }
            }
        });
        mTreeAdapter.setOnLoadMoreBlogListener(new ExpandableItemAdapter.OnLoadMoreBlogListener() {
            @Override
            public void onLoadMoreBlogClick(int postion, CatalogOneBean blog) {
                // The first branch handles the load-more row, the second a post row.
                if (blog.getAudio_id() == 0) {
                    // After a short page, isLoadEnd is true and further taps send nothing.
                    if (!isLoadEnd) {
                        CatalogOneBean node = blog.getPartentBean();
                        // The row keeps its parent node and the parent's adapter position, and the
                        // request asks for the page stored on that node.
                        getPresenter().getBlogData(blog.getPartentPos(), node, node.getLevel(), node.getPage(), 6, node.getType() + "", mBlogId);
                    }
                } else if (!mBlogId.equals(blog.getAudio_id() + "")) {
                    startActivity(newIntent(ProductDetailsAct.this, blog.getAudio_id() + ""));
                }
            }
        });
    }

    @OnClick({R.id.img_blog_user_head, R.id.img_author_head, R.id.tv_btn_changes, R.id.ly_special, R.id.ly_continue_read,
            R.id.img_add_colection, R.id.img_cancle_collection, R.id.ly_share, R.id.btn_look_more_comment,
            R.id.ly_write_comment, R.id.ly_reward})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_blog_user_head:
            case R.id.img_author_head:
                if (!DoubleClickUtils.isFastClick()) {
                    // Takes the author from bean, which is filled only once the intent or the
                    // presenter has supplied it.
                    toPersonalHomePage(bean.getUser_id(), bean.getUser_name(), bean.getUser_image_src());
                }
                break;
            case R.id.tv_btn_changes: {
                if (!UserConfig.isLogin()) {
                    startActivity(SignInAct.newIntent(this));
                    return;
                }
                if (!DoubleClickUtils.isFastClick()) {
                    String authorId = bean.getUser_id() + "";
                    // The value of DateUtils.getTimes() plus 300000, divided by 1000 with integer
                    // division: 2000000 gives 2300. The same timestamp is signed and sent.
                    String timestamp = String.valueOf((DateUtils.getTimes() + 300000L) / 1000);
                    String sign = SinginUtils.restuleMD5Str(SinginUtils.orderByNum(setMap(authorId, timestamp)));
                    getPresenter().addFollows(authorId, timestamp, sign);
                }
            }
            break;
            case R.id.ly_special:
                // The special-topic row does nothing until mSpecialId is known.
                if (!TextUtils.isEmpty(mSpecialId)) {
                    startActivity(MoreClassItemAct.Companion.newIntent(this, mSpecialId, mTvSpecialName.getText().toString()));
                }
                break;
            case R.id.ly_continue_read:
                // Paid post not bought yet: buy it as a blog product (type 4).
                if (!UserConfig.isLogin()) {
                    startActivity(SignInAct.newIntent(this));
                    return;
                }
                // The price fields are copied from bean into item just before ordering, so the
                // order screen gets the current values.
                item.setGold(bean.getGold());
                item.setUser_gold(bean.getUser_gold());
                item.setDiscount_price(bean.getDiscount_price());
                startActivity(OrderSureAct.Companion.newIntent(this, "", item, 0, 4, 1, false));
                break;
            case R.id.img_add_colection: {
                if (!UserConfig.isLogin()) {
                    startActivity(SignInAct.newIntent(this));
                    return;
                }
                if (!DoubleClickUtils.isFastClick()) {
                    // The icons switch at once; the presenter switches them back if the request
                    // fails.
                    mImgAddColection.setVisibility(View.GONE);
                    mImgCancleCollection.setVisibility(View.VISIBLE);
                    String timestamp = String.valueOf((DateUtils.getTimes() + 300000L) / 1000);
                    String action = "addcollection";
                    // The action string is both signed and sent, so the two stay the same.
                    String sign = SinginUtils.restuleMD5Str(SinginUtils.orderByNum(setPwdMap(mBlogId, action, timestamp)));
                    getPresenter().addCollect(mBlogId, action, timestamp, sign);
                }
            }
            break;
            case R.id.img_cancle_collection: {
                if (!UserConfig.isLogin()) {
                    startActivity(SignInAct.newIntent(this));
                    return;
                }
                // The reverse of the collect case, sent as "removecollection".
                if (!DoubleClickUtils.isFastClick()) {
                    mImgAddColection.setVisibility(View.VISIBLE);
                    mImgCancleCollection.setVisibility(View.GONE);
                    String timestamp = String.valueOf((DateUtils.getTimes() + 300000L) / 1000);
                    String action = "removecollection";
                    String sign = SinginUtils.restuleMD5Str(SinginUtils.orderByNum(setPwdMap(mBlogId, action, timestamp)));
                    getPresenter().unCollect(mBlogId, action, timestamp, sign);
                }
            }
            break;
            case R.id.ly_share:
                // Taps that come before setShareBean has run are ignored.
                if (!DoubleClickUtils.isFastClick() && shareBean != null) {
                    startActivity(ShareViewAct.Companion.newIntent(this, shareBean, item));
                }
                break;
            case R.id.btn_look_more_comment:
                // Needs no login; the list opens for this post id.
                startActivity(CommentsListAct.Companion.newIntent(this, mBlogId));
                break;
            case R.id.ly_write_comment:
                if (!UserConfig.isLogin()) {
                    startActivity(SignInAct.newIntent(this));
                    return;
                }
                // Guests go to sign in; logged-in users open the comment writer for this post.
                startActivity(WriteCommentAct.newIntent(this, mBlogId, 1));
                break;
            case R.id.ly_reward:
                if (!UserConfig.isLogin()) {
                    startActivity(SignInAct.newIntent(this));
                    return;
                }
                startActivity(BlogRewardAct.newIntent(this, mBlogId));
                break;
        }
    }

    /**
     * PersonalHomePageAct takes a FollowersBean, so one is built that holds only the user's id,
     * name and avatar.
     */
    private void toPersonalHomePage(int userId, String userName, String userImage) {
        FansiBean.FollowersBean followersBean = new FansiBean.FollowersBean();
        FansiBean.FollowersBean.UserBean userBean = new FansiBean.FollowersBean.UserBean();
        userBean.setUser_id(userId);
        userBean.setUser_name(userName);
        userBean.setUser_image_src(userImage);
        followersBean.setUser(userBean);
        startActivity(PersonalHomePageAct.Companion.newIntent(this, followersBean));
    }

    /**
     * Tells the server the post was read to the end; logged-in users only.
     */
    private void readFinish() {
        // This runs on every scroll event at the bottom, so once the flag is set it stops further
        // requests. Guests send nothing.
        if (isReadFinish || !UserConfig.isLogin()) return;
        String timestamp = String.valueOf((DateUtils.getTimes() + 300000L) / 1000);
        // The read map signs the post id under the key "object", together with the timestamp.
        String sign = SinginUtils.restuleMD5Str(SinginUtils.orderByNum(setReadMap(mBlogId, timestamp)));
        getPresenter().readBlogFinish(mBlogId, timestamp, sign);
    }

    /**
     * Builds the share card handed to ShareViewAct from the post's share data.
     */
    public void setShareBean(ShareBean share) {
        shareBean = new ShareBean();
        shareBean.setTitle(share.getTitle());
        // A blank subtitle is replaced by a fixed text.
        if (TextUtils.isEmpty(share.getSubTitle())) {
            shareBean.setSubTitle("每天15分钟，吸收一篇优质文章，认识一位知名人物，了解一个新奇知识，发现一段精彩视频");
        } else {
            shareBean.setSubTitle(share.getSubTitle());
        }
        shareBean.setImagesAddress(share.getImagesAddress());
        // The user's id and mShopId are added as query values; with an empty mShopId the link ends
        // in "&shop_id=".
        shareBean.setLinkUrl(share.getLinkUrl() + "?share_id=" + UserConfig.getUserId() + "&shop_id=" + mShopId);
    }

    /**
     * Asks for the short form of the share link; the share button shows once it arrives.
     */
    public void setShareData(ShareBean share) {
        // Reads shareBean, so setShareBean must have run first.
        try {
            // The whole link is percent-encoded as one value, so ':', '/', '?', '&' and '=' are
            // escaped too, and "a b&c" becomes "a+b%26c". UTF-8 is always supported; the catch
            // exists only because the exception is checked.
            String encode = URLEncoder.encode(shareBean.getLinkUrl(), "utf-8");
            getPresenter().getShareShortUrl(share, encode, item);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void updateComment(List<ProductDetailsBean.PostBean.CommentsBean> comments) {
        // Replaces the whole list instead of adding to it.
        mCommentAdapter.setNewData(comments);
    }

    /**
     * Read task reached: offers the reward for reading taskCount posts.
     */
    public void alertChoosePayMethod(View anchorView, String taskCount, String fractionOrCount) {
        View view = View.inflate(this, R.layout.alert_exchange_view, null);
        TextView tvScoreInfo = view.findViewById(R.id.tv_score_info);
        TextView btnSure = view.findViewById(R.id.btn_sure);
        TextView btnCancle = view.findViewById(R.id.btn_cancle);
        RelativeLayout layout = view.findViewById(R.id.ly_view);
        // With taskCount "5" and fractionOrCount "10", the message shows 5 as the number of posts
        // read and +10 as the reward.
        tvScoreInfo.setText("已累计阅读" + taskCount + "篇文章，可领取+" + fractionOrCount);
        btnSure.setText("领取");
        btnSure.setOnClickListener(v -> {
            String timestamp = String.valueOf((DateUtils.getTimes() + 300000L) / 1000);
            // The reward is claimed as type "read_count", with taskCount as its value, signed with
            // a fresh timestamp.
            String sign = SinginUtils.restuleMD5Str(SinginUtils.orderByNum(setScoreMap("read_count", taskCount, timestamp)));
            getPresenter().getScore(sign, timestamp, taskCount, fractionOrCount);
            // The popup closes right after the request is sent, without waiting for the answer.
            dialogWindow.dismiss();
        });
        btnCancle.setOnClickListener(v -> dialogWindow.dismiss());
        // A tap on ly_view also closes the popup, just as cancel does.
        layout.setOnClickListener(v -> dialogWindow.dismiss());
        dialogWindow = new PopupWindow();
        dialogWindow.setContentView(view);
        dialogWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        dialogWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable, with a background and outside touches on, lets back and outside taps
        // dismiss the popup; the background colour 0x00000000 is fully transparent.
        dialogWindow.setFocusable(true);
        dialogWindow.setTouchable(true);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        dialogWindow.setOutsideTouchable(true);
        // Matching the parent in both sizes and centred on the anchor, the popup covers the whole
        // window.
        dialogWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
    }

    /**
     * Signed fields of the follow state and follow requests.
     */
    public Map<String, String> setMap(String user_id, String timestamp) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("apitoken", "YOUR_API_TOKEN");
        map.put("timestamp", timestamp);
        return map;
    }

    /**
     * Signed fields of the collect request.
     */
    public Map<String, String> setPwdMap(String audio_id, String collect_action, String timestamp) {
        Map<String, String> map = new HashMap<>();
        map.put("audio_id", audio_id);
        map.put("collect_action", collect_action);
        map.put("apitoken", "YOUR_API_TOKEN");
        map.put("timestamp", timestamp);
        return map;
    }

    /**
     * Signed fields of the rating request, which sends no timestamp.
     */
    public Map<String, String> setRatingMap(String object_id, String fraction) {
        Map<String, String> map = new HashMap<>();
        map.put("object_id", object_id);
        map.put("fraction", fraction);
        map.put("type", "blog");
        map.put("apitoken", "YOUR_API_TOKEN");
        return map;
    }

    /**
     * Signed fields of the read-finished request.
     */
    public Map<String, String> setReadMap(String object, String timestamp) {
        Map<String, String> map = new HashMap<>();
        map.put("object", object);
        map.put("apitoken", "YOUR_API_TOKEN");
        map.put("timestamp", timestamp);
        return map;
    }

    /**
     * Signed fields of the reward request; "value" only when there is one.
     */
    public Map<String, String> setScoreMap(String type, String score, String timestamp) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        // An empty or null score leaves "value" out, so it is not signed either: ("read_count",
        // "", t) gives three keys.
        if (!TextUtils.isEmpty(score)) {
            map.put("value", score);
        }
        map.put("timestamp", timestamp);
        map.put("apitoken", "YOUR_API_TOKEN");
        return map;
    }

    /**
     * A bought post is loaded again so the whole text shows.
     */
    BroadcastReceiver payOkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The related posts list is emptied before the details are requested again.
            mBlogAdapter.setNewData(new ArrayList<>());
            getPresenter().getDetailsWeb(bean, mBlogId, mCategoryId);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Reading time runs while the post is in front; onPause uploads it.
        PreferencesUtils.putLong("startTime", DateUtils.getTimes());
        PreferencesUtils.putString("proId", mBlogId);
        // Page start and page end are reported to the analytics agent, paired across onResume and
        // onPause.
        MobclickAgent.onPageStart("ProductDetailsAct");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PreferencesUtils.putLong("endTime", DateUtils.getTimes());
        getPresenter().getLoacalReadTime(mBlogId);
        MobclickAgent.onPageEnd("ProductDetailsAct");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews.
        AppUtils.unregisterLocalBroadcast(this, payOkReceiver);
    }
}
