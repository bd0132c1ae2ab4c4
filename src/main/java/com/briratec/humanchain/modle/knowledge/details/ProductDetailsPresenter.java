/*
 * Runs an article detail screen and its catalog tree. Each method sends a request through
 * GoodModle or UserModel, parses the JSON reply with Gson, and writes the result straight into the
 * fields and widgets of the ProductDetailsAct returned by getView(). getDetailsWeb is the entry
 * load: it fills the page, saves a browse record, and then refreshes follow status for a logged-in
 * user or writes a local browse entry for a guest. It then chains to getFirstCatalog, and that can
 * chain to getCatalogData; getBlogData later adds pages of children under one tree node. The other
 * methods handle following, collecting, rating, short share links, and reporting reading time and
 * completion.
 */
package com.briratec.humanchain.modle.knowledge.details;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.briratec.humanchain.R;
import com.briratec.humanchain.bean.ReadBlogBean;
import com.briratec.humanchain.bean.ReadTimeBean;
import com.briratec.humanchain.bean.TaskData;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.bean.AddFansiBean;
import com.briratec.humanchain.entity.BlogBean;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.entity.MsgBean;
import com.briratec.humanchain.entity.ProductDetailsBean;
import com.briratec.humanchain.entity.ShareBean;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.entity.http.BeanSubscriber;
import com.briratec.humanchain.entity.http.JsonResult;
import com.briratec.humanchain.entitys.BlogOneBean;
import com.briratec.humanchain.entitys.CatalogOneBean;
import com.briratec.humanchain.entitys.CategoryData;
import com.briratec.humanchain.http.modle.GoodModle;
import com.briratec.humanchain.http.modle.UserModel;
import com.briratec.humanchain.mvp.BasePresenter;
import com.briratec.humanchain.sunshine.dao.db.BlogBrowsBean;
import com.briratec.humanchain.sunshine.dao.db.BlogBrowsBeanUtils;
import com.briratec.humanchain.sunshine.dao.db.BrowseRecordBean;
import com.briratec.humanchain.sunshine.dao.db.BrowseRecordDaoUtils;
import com.briratec.humanchain.utils.ColorUtil;
import com.briratec.humanchain.utils.DateUtils;
import com.briratec.humanchain.utils.GlideCircleTransforms;
import com.briratec.humanchain.utils.LogUtil;
import com.briratec.humanchain.utils.Logger;
import com.briratec.humanchain.utils.PreferencesUtils;
import com.briratec.humanchain.utils.SinginUtils;
import com.briratec.humanchain.utils.ToastUtil;
import com.briratec.humanchain.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps almost no state of its own: results go into the view's public fields, such as bean, item,
 * mShareBean, isReadFinish, isLoadEnd and the adapters, and later calls from the view read them
 * back from there.
 */
public class ProductDetailsPresenter extends BasePresenter<ProductDetailsAct> {
    /**
     * Holds the comments from the latest getDetailsWeb reply; the comment-count label and the
     * comment list are both filled from it.
     */
    List<ProductDetailsBean.PostBean.CommentsBean> commentsBeanList;

    /**
     * 获取商品详情Web数据
     */
    public void getDetailsWeb(final BlogBean mBlogBean, String productId,final String categoryId){
        // The loading view shown here is hidden again in both onSuccess and onError.
        getView().showLoadingView();
        GoodModle.INSTANCE.getDetailsWebview(productId).subscribe(new BaseSubscriber(getView()) {
            @Override
            public void onSuccess(String data) {
                getView().hideLoadingView();
                getView().mLoadView.setVisibility(View.GONE);
                int i;
                ProductDetailsBean productDetailsbean = new Gson().fromJson(data, ProductDetailsBean.class);
               // Each load unlocks the rating bar so the user can rate again; ratingStar locks it
               // after a successful rating.
               getView().mRatingBar.setIsIndicator(false);

                // Only code 1 counts as a failure and hides the content layout. Any other code, 0
                // included, goes to the render branch and expects getData().getPost() to be
                // filled.
                if (1 == productDetailsbean.getCode()) {
                    getView().mLyHadData.setVisibility(View.GONE);
                    ToastUtil.showShort(productDetailsbean.getMsg());
                } else {
                    getView().mLyHadData.setVisibility(View.VISIBLE);
                    ProductDetailsBean.PostBean postBean = productDetailsbean.getData().getPost();



                    //获取个人头像
                    Glide.with(getView())
                            .load(postBean.getUser_image())
                            .transform(new GlideCircleTransforms(getView()))
                            .placeholder(R.mipmap.ic_no_login_head)
                            .into(getView().mImgUserHead);

                    // The same user image is loaded a second time, into the author card, with the
                    // same circle transform and placeholder.
                    Glide.with(getView())
                            .load(postBean.getUser_image())
                            .transform(new GlideCircleTransforms(getView()))
                            .placeholder(R.mipmap.ic_no_login_head)
                            .into(getView().mImgAuthorHead);


                    //作者
                    getView().mTvAuthorName.setText(postBean.getUser_name());
                    getView().mRatingBar.setRating(postBean.getFraction());
                    getView().mTvAuthoresc.setText(postBean.getUser_introduction());

                    //用户
                    getView().mTvUserName.setText(postBean.getUser_name());
                    getView().mTvTime.setText(postBean.getUpdated_at());

                    // With no BlogBean passed in, a new one is built from the response for the
                    // history record and becomes the view's bean, which the setters below fill
                    // further (a reload after buying passes it back in). With a BlogBean passed
                    // in, only its author id, counts, price and image are refreshed from the
                    // response before saving (a record needs the author's id).
                    if (mBlogBean == null) {
                        getView().mNavTitle.setText(postBean.getShare().getTitle());
                        getView().mTvTitle.setText(postBean.getShare().getTitle());
                        BlogBean bean = new BlogBean();
                        getView().bean = bean;
                        bean.setId(postBean.getId());
                        bean.setUser_id(postBean.getUser_id());
                        bean.setUser_image_src(postBean.getUser_image());
                        bean.setUser_name(postBean.getUser_name());
                        bean.setView_count(postBean.getView_count());
                        bean.setTitle(postBean.getShare().getTitle());
                        bean.setComments_count(postBean.getComments_count());
                        bean.setUpdated_at(postBean.getUpdated_at());
                        bean.setBlog_image_src(postBean.getBlog_image_src());
                        bean.setPrice(postBean.getPrice());
                        //保存浏览记录
                        saveHistoryRecord(bean);
                    } else {
                        mBlogBean.setUser_id(postBean.getUser_id());
                        mBlogBean.setView_count(postBean.getView_count());
                        mBlogBean.setComments_count(postBean.getComments_count());
                        mBlogBean.setPrice(postBean.getPrice());
                        mBlogBean.setBlog_image_src(postBean.getBlog_image_src());
                        saveHistoryRecord(mBlogBean);
                    }

                    // These writes target the view's bean. In the null branch above that is the
                    // newly built bean; otherwise it is whatever bean the view already holds.
                    getView().bean.setUser_id(postBean.getUser_id());
                    getView().bean.setUser_image_src(postBean.getUser_image());
                    getView().bean.setUser_name(postBean.getUser_name());
                    getView().bean.setBlog_image_src(postBean.getBlog_image_src());
                    getView().bean.setTitle(postBean.getShare().getTitle());
                    getView().bean.setFraction(postBean.getFraction());
                    getView().bean.setUser_gold(postBean.getUser_gold());
                    getView().bean.setGold(postBean.getGold());
                    getView().bean.setDiscount_price(postBean.getDiscount_price());

                    // item mirrors the post as a media-style entry. 9997 is the same category
                    // value given to the browse record in saveHistoryRecord and to the guest
                    // browse entry below.
                    getView().item.setAudio_id(postBean.getId());
                    getView().item.setTitle(postBean.getShare().getTitle());
                    getView().item.setAuthor_name(postBean.getUser_name());
                    getView().item.setAuthor_id(postBean.getUser_id());
                    getView().item.setAuthor_image_src(postBean.getUser_image());
                    getView().item.setCover_image_src(postBean.getBlog_image_src());
                    getView().item.setCategory(9997);
                    getView().item.setMoney(postBean.getPrice());

                    //设置主价格
                    getView().mBlogPrice = postBean.getPrice();

                    // The share data is handed to the view through two setters here and is also
                    // stored in mShareBean below.
                    getView().setShareBean(postBean.getShare());

                    getView().setShareData(postBean.getShare());

                    //标签
                    List<String> tagsBean = postBean.getTags();
                    //HTML内容
                    String content = postBean.getContent();
                    //绑定分享
                    getView().mShareBean = postBean.getShare();
                    getView().mShareBean.setTitle(getView().mShareBean.getTitle());

                    getView().bean.setPrice(postBean.getPrice());
                    // The collection section is shown only when the post has a collection;
                    // mSpecialId is written only in that case.
                    if (postBean.getCollection() != null) {
                        getView().mLySpecial.setVisibility(View.VISIBLE);
                        getView().mTvSpecialName.setText(postBean.getCollection().getCategory_name());
                        getView().mSpecialId = "" + postBean.getCollection().getId();
                    } else {
                        getView().mLySpecial.setVisibility(View.GONE);
                    }

                    // This learner-count label is set whether or not the collection section is
                    // visible.
                    getView().mTvSpecialViewCount.setText(postBean.getCollection_play_count() + "人在学习");
                    // The HTML is rendered with no base URL, so the content itself has to carry
                    // any absolute links.
                    getView().mWebView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
                    List<BlogBean> relatedPostsBeans = postBean.getRelated_posts();
                    commentsBeanList = postBean.getComments();

                    // The post counts as free only when the price string is exactly "0.00", "0.0"
                    // or "0", or is empty; the continue-reading bar is then hidden. For example,
                    // "9.90" with is_purchase "0" shows the bar, and "9.90" with is_purchase "1"
                    // hides it.
                    if ("0.00".equals(postBean.getPrice()) || "0.0".equals(postBean.getPrice()) || "0".equals(((postBean.getPrice())))||TextUtils.isEmpty(postBean.getPrice())) {
                        getView().mLyContinueRead.setVisibility(View.GONE);
                    } else {
                        if("0".equals(postBean.getIs_purchase())){
                            getView().mLyContinueRead.setVisibility(View.VISIBLE);
                        }else{
                            getView().mLyContinueRead.setVisibility(View.GONE);
                        }
                    }

                    // Only isCollect 1 shows the collected state; any other value shows the
                    // add-to-collection state.
                    if (postBean.getIsCollect() == 1) {
                        getView().mImgAddColection.setVisibility(View.GONE);
                        getView().mImgCancleCollection.setVisibility(View.VISIBLE);
                        getView().mTvCollStatus.setText("已收藏");
                    } else {
                        getView().mImgAddColection.setVisibility(View.VISIBLE);
                        getView().mImgCancleCollection.setVisibility(View.GONE);
                        getView().mTvCollStatus.setText("收藏");
                    }


                    //原创与否
                    if (postBean.getOriginal() == 1)
                        getView().mTvBlogType.setText("文章属于原创请勿转载");
                    else
                        getView().mTvBlogType.setText("");

                    // Tags are added only when the list is non-empty; the list is expected to be
                    // non-null here.
                    if (tagsBean.size() > 0){
                        getView().mTagAdapter.onlyAddAll(tagsBean);
                    }


                    getView().mTvCommentCount.setText("评论（" + commentsBeanList.size() + "）");
                    // Related posts are appended to the adapter with addData, and the list and its
                    // tip are hidden when there are none.
                    if (relatedPostsBeans.size() > 0) {
                        getView().mRecycleviewWEnzhang.setVisibility(View.VISIBLE);
                        getView().mTvTip.setVisibility(View.VISIBLE);
                        getView().mBlogAdapter.addData(relatedPostsBeans);
                    } else {
                        getView().mRecycleviewWEnzhang.setVisibility(View.GONE);
                        getView().mTvTip.setVisibility(View.GONE);
                    }

                    // Cleared on each load; readBlogFinish sets it back to true after its request
                    // succeeds.
                    getView().isReadFinish = false;

                    // Scrolls back to the top so a reload shows the new content from its start.
                    getView().mBlogScrollview.smoothScrollTo(0, 0);
                    if (commentsBeanList.size() > 0) {
                        getView().mCommentRecycle.setVisibility(View.VISIBLE);
                        getView().updateComment(commentsBeanList);
                        getView().mBtnLookMoreComment.setVisibility(View.VISIBLE);
                    } else {
                        getView().mCommentRecycle.setVisibility(View.GONE);
                        getView().mBtnLookMoreComment.setVisibility(View.GONE);
                    }

                     //category有值
                    if(null != postBean.getCategorys() && postBean.getCategorys().size() >0){
                        // Only the first category's name is shown as the article's type.
                        getView().mTvBelongType.setText(postBean.getCategorys().get(0).getCategory_name());
                    }

                    if (UserConfig.isLogin()) {
                        // The timestamp is taken 300000 ahead and divided by 1000. For example,
                        // getTimes() = 1,000,000 gives (1,000,000 + 300,000) / 1000 = 1300, which
                        // is sent as "1300".
                        long ts = (DateUtils.getTimes() + 300000L) / 1000;
                        String timestamp = String.valueOf(ts);
                        // The sign is built from the view's parameter map: the pairs are ordered
                        // by SinginUtils.orderByNum and then hashed with restuleMD5Str.
                        // getLoacalReadTime signs the same way.
                        Map<String, String> signMap = getView().setMap(postBean.getUser_id() + "", timestamp);
                        String sign = SinginUtils.restuleMD5Str(SinginUtils.orderByNum(signMap));
                        refershStatus(String.valueOf(postBean.getUser_id()), timestamp, sign);
                    } else {
                        // A guest gets a local browse entry instead of a server follow-status
                        // check.
                        BlogBrowsBeanUtils blogBrowsBeanUtils = new BlogBrowsBeanUtils(getView());
                        BlogBrowsBean bea = new BlogBrowsBean();
                        bea.setAudioId(postBean.getId());
                        if(null != postBean.getCategorys() && postBean.getCategorys().size() >0){
                        for(i =0;i<postBean.getCategorys().size();i++){
                            // Every category whose context is "AppHomepageCategory" writes the
                            // same bea object with that category's id. With two matching
                            // categories there are two updates, and the second carries the second
                            // id.
                            if ("AppHomepageCategory".equals(postBean.getCategorys().get(i).getContext())){
                                bea.setCategoryId(postBean.getCategorys().get(i).getId());
                                bea.setCategory(9997);
                                bea.setTitle(postBean.getShare().getTitle());
                                bea.setCover_img(postBean.getShare().getImage_url());
                                blogBrowsBeanUtils.updateBlogBrows(bea);
                            }
                        }
                    }
                } }
                // This call sits outside the code check, so the catalog tree is requested after
                // the error branch as well. categoryId is passed as the content type.
                getFirstCatalog(productId, categoryId);
            }

            @Override
            public void onError(Throwable e) {
                // On a network error only the loading view is hidden; the page widgets are left
                // unchanged.
                super.onError(e);
                getView().hideLoadingView();
            }
        });
    }

    /**
     * 获取分享短链接
     *
     * @param longUrl
     */
    public void getShareShortUrl(ShareBean shareBean, String longUrl, MaterialBean materialBean) {
        // Only code 0 has any effect; with any other code the share layout stays as it is.
        GoodModle.INSTANCE.getShareShortUrl(longUrl).subscribe(new BaseSubscriber(getView()) {
            @Override
            public void onSuccess(String data) {
                JsonResult jsonResult = new Gson().fromJson(data, JsonResult.class);
                if (0 == jsonResult.getCode()) {
                    String shortUrl = jsonResult.getUrl();
                    // An empty short URL leaves both share beans on their current link. The share
                    // layout is still shown, so sharing falls back to that link.
                    if (!TextUtils.isEmpty(shortUrl)) {
                        shareBean.setLinkUrl(shortUrl);
                        getView().shareBean.setLinkUrl(shortUrl);
                    }

                    // Shows the share panel once the link step has finished, whether or not a
                    // short URL came back.
                    getView().mLyShare.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 保存浏览记录
     *
     * @param bean
     */
    private void saveHistoryRecord(BlogBean bean) {
        // Writes one row per article: the record uses the article id both as its key and in
        // updateById, so a repeat visit overwrites the earlier row instead of adding a new one.
        BrowseRecordDaoUtils mBrowseRecordDaoUtils = new BrowseRecordDaoUtils(getView());
        BrowseRecordBean mBrowseRecordBean = new BrowseRecordBean();

        // bean.getId() must parse as a long here, or Long.valueOf throws before anything is saved.
        mBrowseRecordBean.setId(Long.valueOf(bean.getId()));
        mBrowseRecordBean.setProduct_id(bean.getId()+"");
        mBrowseRecordBean.setSub_product_id("");
        mBrowseRecordBean.setAuthor_name(bean.getUser_name());
        mBrowseRecordBean.setAuthor_id(bean.getUser_id());
        mBrowseRecordBean.setAuthor_image_src(bean.getUser_image_src());
        mBrowseRecordBean.setTitle(bean.getTitle());
        mBrowseRecordBean.setCover_img(bean.getBlog_image_src());
        mBrowseRecordBean.setCategory(9997);
        mBrowseRecordBean.setMainPrice(bean.getPrice());
        mBrowseRecordBean.setPrice(bean.getPrice());

        // The authorization label and the download fields are fixed values; an article record has
        // no sub-product or download order.
        mBrowseRecordBean.setAuthorizeShow("标准授权");
        mBrowseRecordBean.setDownload_productid("");
        mBrowseRecordBean.setDownload_order("");
        mBrowseRecordBean.setView_count(bean.getView_count());
        mBrowseRecordBean.setComment_count(bean.getComments_count());

        mBrowseRecordBean.setBlogUpdateTime(bean.getUpdated_at());
        mBrowseRecordBean.setTime(String.valueOf(DateUtils.getTimes()));
        // Time is stored as the current DateUtils.getTimes() value in string form, so a later
        // visit refreshes the record's time as well.
        boolean isSave = mBrowseRecordDaoUtils.updateById(bean.getId() + "", mBrowseRecordBean);
        if (isSave) {
            LogUtil.v("保存记录成功");
        } else {
            LogUtil.v("保存记录失败");
        }
    }

    /**
     * 作者绑单个关注
     */
    public void addFollows(String authorId, String userId, String token) {
        getView().showLoadingView();
        // The follow button's text and style come from the reply type, not from the button's
        // previous state.
        GoodModle.INSTANCE.addFollows(authorId,userId,token).subscribe(new BeanSubscriber(getView()) {
            @Override
            public void onSuccess(String data) {
                getView().hideLoadingView();
                AddFansiBean addFansiBean =  new Gson().fromJson(data, AddFansiBean.class);
                // Type 0 is not followed, 1 is followed and 2 is mutual; any other type leaves the
                // button as it was. Type 0 here shows plain "关注" on the register background, a
                // different style from refershStatus's type 0.
                switch (addFansiBean.getType()){
                    case 0:
                        getView().mTvBtnChanges.setText("关注");
                        getView().mTvBtnChanges.setTextColor(ColorUtil.getMyColor(getView(),R.color.white));
                        getView().mTvBtnChanges.setBackgroundResource(R.drawable.register_bg_shape);
                        break;
                    case 1://已关注
                        getView().mTvBtnChanges.setText("已关注");
                        getView().mTvBtnChanges.setTextColor(ColorUtil.getMyColor(getView(),R.color.color_b7));
                        getView().mTvBtnChanges.setBackgroundResource(R.drawable.light_gray_bg_shape);
                        break;
                    case 2:
                        getView().mTvBtnChanges.setText("互相关注");
                        getView().mTvBtnChanges.setTextColor(ColorUtil.getMyColor(getView(),R.color.color_b7));
                        getView().mTvBtnChanges.setBackgroundResource(R.drawable.light_gray_bg_shape);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().hideLoadingView();
                // A network error hides the loading view and shows the play_error string; onFail
                // only hides the loading view.
                ToastUtil.showShort(R.string.play_error);
            }

            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
                getView().hideLoadingView();
            }
        });
    }

    /**
     * 刷新关注状态
     */
    public void refershStatus(String authorId, String timestamp, String sign) {

        // Called from getDetailsWeb for logged-in users with the signed author id and timestamp
        // built there.
        UserModel.refershButton(authorId,timestamp,sign).subscribe(new BeanSubscriber(getView()) {
            @Override
            public void onSuccess(String data) {
                AddFansiBean addFansiBean =  new Gson().fromJson(data, AddFansiBean.class);
                // With no stored user id, visibility is left alone. Otherwise the button becomes
                // INVISIBLE, which keeps its space in the layout, when the author is the current
                // user.
                if (!TextUtils.isEmpty(UserConfig.getUserId())) {
                    if(authorId.equals(UserConfig.getUserId())){
                        //是自己
                        getView().mTvBtnChanges.setVisibility(View.INVISIBLE);
                    }else{
                        getView().mTvBtnChanges.setVisibility(View.VISIBLE);
                    }
                }
                // The type mapping matches addFollows, except type 0 shows "+ 关注" in main blue.
                switch (addFansiBean.getType()){
                    case 0:
                        getView().mTvBtnChanges.setText("+ 关注");
                        getView().mTvBtnChanges.setTextColor(ColorUtil.getMyColor(getView(),R.color.main_blue));
                        getView().mTvBtnChanges.setBackgroundResource(R.drawable.main_blue_bg_shape);
                        break;
                    case 1://已关注
                        getView().mTvBtnChanges.setText("已关注");
                        getView().mTvBtnChanges.setTextColor(ColorUtil.getMyColor(getView(),R.color.color_b7));
                        getView().mTvBtnChanges.setBackgroundResource(R.drawable.light_gray_bg_shape);
                        break;
                    case 2:
                        getView().mTvBtnChanges.setText("互相关注");
                        getView().mTvBtnChanges.setTextColor(ColorUtil.getMyColor(getView(),R.color.color_b7));
                        getView().mTvBtnChanges.setBackgroundResource(R.drawable.light_gray_bg_shape);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

        });
    }

    /**
     * 获取树型数据
     * @param contentId
     */
    public void getFirstCatalog(String contentId, String contentType){
        // Fetches the root node of the catalog the article belongs to, then the node's item list
        // through getCatalogData.
        GoodModle.INSTANCE.getOneCategory(contentId,contentType).subscribe(new BaseSubscriber(getView()) {
            @Override
            public void onSuccess(String data) {
                BlogOneBean blogOneBean = new Gson().fromJson(data, BlogOneBean.class);
                if (blogOneBean.getCode() == 0){
                    // A code-0 reply with an empty name hides the tree; a named node gets its
                    // title and icon, and its id is passed on to getCatalogData.
                    if(TextUtils.isEmpty(blogOneBean.getData().getName())){
                        getView().mLyTreeList.setVisibility(View.GONE);
                    }else {
                        getView().mTreeTitle.setText(blogOneBean.getData().getName());
                        Glide.with(getView()).load(blogOneBean.getData().getIcon()).into(getView().mTreeImage);
                        getCatalogData("" + blogOneBean.getData().getId());
                        getView().mLyTreeList.setVisibility(View.VISIBLE);
                    }
                }else{
                    getView().mLyTreeList.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A network error disables the tree layout rather than hiding it, so whatever it
                // showed before stays visible.
                getView().mLyTreeList.setEnabled(false);
            }
        });
    }

    /**
     * 获取目录数据
     * @param contentId
     */
    public void getCatalogData(String contentId){
        // Replaces the tree adapter's data with the first-level items of the given catalog id; a
        // non-zero code leaves the tree untouched.
        GoodModle.INSTANCE.getCatalog(contentId).subscribe(new BaseSubscriber(getView()) {
            @Override
            public void onSuccess(String data) {
                CategoryData categoryData = new Gson().fromJson(data, CategoryData.class);
                if (categoryData.getCode() == 0 ){
                    List<CatalogOneBean> firstList = categoryData.getData().getItems();
                    // A null or empty item list hides the tree, but the count label and an empty
                    // adapter list are still set below.
                    if (firstList == null || firstList.size() ==0){
                        getView().mLyTreeList.setVisibility(View.GONE);
                    } else {
                        getView().mLyTreeList.setVisibility(View.VISIBLE);
                    }

                    // The count label uses the reply's total, which can differ from the number of
                    // items returned in this reply.
                    getView().mTreeCount.setText(categoryData.getData().getTotal() + "篇文章");

                    ArrayList<MultiItemEntity> options1List = new ArrayList<>();
                    CatalogOneBean mOneTree = null;
                    if (firstList != null) {
                        for (int a=0; a < firstList.size(); a++) {
                            mOneTree = firstList.get(a);
                            // Each item is copied into a fresh CatalogOneBean with its type, name,
                            // format, product count and children, plus the constants 1 and 1, and
                            // only these copies are given to the adapter.
                            options1List.add(new CatalogOneBean(mOneTree.getType(), mOneTree.getName(), mOneTree.getFormat(), mOneTree.getProduct_num(), mOneTree.getChildren(),1, 1));
                        }
                    }

                    /**用于首次加载数据*/
                    getView().mTreeAdapter.setNewData(options1List);

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 获取数据
     */
    public void  getBlogData(final int parPos,final CatalogOneBean bean, final int parentLevel, final int pag, final int pagesize, String token, String blogId){
        getView().showLoadingView();
        // Loads one page of articles under a tree node and inserts them as sub-items of bean at
        // adapter position parPos. pag is the page being requested.
        GoodModle.INSTANCE.getBlogListByCatalog(pag,pagesize,token).subscribe(new BaseSubscriber(getView()) {
            @Override
            public void onSuccess(String data) {
                getView().hideLoadingView();

                int page = 0;
                page = pag;
                CatalogOneBean catalogOneBean = new Gson().fromJson(data, CatalogOneBean.class);
                List<CatalogOneBean> blogListByCatalogs = catalogOneBean.getData().getProductorblog_brief();
                // page holds the next page number, pag + 1, and is stored only when the page came
                // back full.
                page++;

                //子数据处理
                CatalogOneBean secondTree = null;
                for (int i = 0; i < blogListByCatalogs.size(); i++) {
                    secondTree = blogListByCatalogs.get(i);
                    int istatus=0;
                    // Marks the entry for the article now open: istatus is 1 when its audio id as
                    // text equals blogId, and 0 otherwise.
                    if (blogId.equals(""+ secondTree.getAudio_id())){
                        istatus = 1;

                    }else{
                        istatus = 0;
                    }
                    CatalogOneBean secondT = new CatalogOneBean(secondTree.getAudio_id(), secondTree.getTitle(), secondTree.getCategory(),istatus, secondTree.getAuthor_id(),secondTree.getAuthor_name() , secondTree.getAuthor_image_src(), bean, parPos, 6, parentLevel);
                    // Each new entry goes in before the node's current last sub-item, so that item
                    // stays at the end. For example, [A, L] becomes [A, X, L], and then [A, X, Y,
                    // L].
                    int secPos = bean.getSubItems().size() - 1;
                    bean.addSubItem(secPos, secondT);
                }

                // On the first page, the node's last sub-item is given parPos as its parent
                // position.
                if (1 == pag) {
                    CatalogOneBean catalogOneBean1 = bean.getSubItems().get(bean.getSubItems().size() - 1);
                    catalogOneBean1.setPartentPos(parPos);
                }

                // Six or more results means more may follow. For example, pag 2 returning 6 stores
                // page 3 and isLoadEnd false, while 4 results keep page 2 and set isLoadEnd true.
                if (blogListByCatalogs.size() >= 6) {
                    bean.setPage(page);
                    getView().isLoadEnd = false;
                } else {
                    bean.setPage(pag);
                    getView().isLoadEnd = true;
                }

                // An empty page just toggles the node. With new children, an expanded node is
                // collapsed and then expanded again so the adapter shows the inserted rows.
                if (blogListByCatalogs.size() == 0) {
                    if (bean.isExpanded()) {
                        getView().mTreeAdapter.collapse(parPos);
                    } else {
                        getView().mTreeAdapter.expand(parPos);
                    }
                } else {
                    if (bean.isExpanded()) {
                        //关闭
                        getView().mTreeAdapter.collapse(parPos);
                        getView().mTreeAdapter.expand(parPos);
                    } else {
                        getView().mTreeAdapter.expand(parPos);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().hideLoadingView();
            }
        });
    }

    /**
     * 添加收藏
     * @param audioId
     */
    public void addCollect(String audioId, String apiToken, String userId, String tag) {
        // Shows the server's message with the selected icon on success, and the "收藏失败" toast on a
        // non-zero code or the "点击重试" toast on a network error.
        GoodModle.INSTANCE.addBlogCollect(audioId,apiToken,userId,tag).subscribe(new BaseSubscriber(getView()) {
            @Override
            public void onSuccess(String data) {
                MsgBean msgBean = new Gson().fromJson(data, MsgBean.class);
                // Success changes only the status text; the icon views are left as they are.
                if (msgBean.getCode() == 0) {
                    ToastUtils.toastMessage(getView(), R.mipmap.ic_collect_selected, msgBean.getData().getMsg());
                    getView().mTvCollStatus.setText("已收藏");

                } else {
                    // Failure puts the icons back to the not-collected state: add visible, cancel
                    // hidden.
                    ToastUtils.toastMessage(getView(), R.mipmap.ic_hart_bad, "收藏失败");
                    getView().mImgAddColection.setVisibility(View.VISIBLE);
                    getView().mImgCancleCollection.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().mImgAddColection.setVisibility(View.VISIBLE);
                getView().mImgCancleCollection.setVisibility(View.GONE);
                ToastUtils.toastMessage(getView(), R.mipmap.ic_hart_bad, "点击重试");
            }
        });
    }

    /**
     * Sends the collect request with the sign as its fourth argument. On failure it puts the icons
     * back to the collected state, the reverse of addCollect.
     */
    public void unCollect(String mId, String userId, String token, String sign) {
        GoodModle.INSTANCE.addBlogCollect(mId,userId,token,sign).subscribe(new BaseSubscriber(getView()) {
            @Override
            public void onSuccess(String data) {
                MsgBean msgBean = new Gson().fromJson(data, MsgBean.class);
                // Success sets the status text back to "收藏" and shows the server's data message; a
                // non-zero code shows the top-level msg instead.
                if (0 == msgBean.getCode()) {
                    ToastUtil.showShort(msgBean.getData().getMsg());
                    getView().mTvCollStatus.setText("收藏");

                } else {
                    ToastUtil.showShort(msgBean.getMsg());
                    getView().mImgAddColection.setVisibility(View.GONE);
                    getView().mImgCancleCollection.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().mImgAddColection.setVisibility(View.GONE);
                getView().mImgCancleCollection.setVisibility(View.VISIBLE);
                ToastUtil.showShort("点击重试");
            }

        });
    }

    /**
     * 打分
     * @param blogId
     */
    public void ratingStar(String blogId, final float oldStarCount, final float newStarCount, String loginUserId){
        // oldStarCount is kept so the bar can go back to it if the server rejects the new rating.
        getView().showLoadingView();
        GoodModle.INSTANCE.ratingStar(blogId ,String.valueOf(newStarCount),loginUserId).subscribe(new BaseSubscriber(getView()) {
            @Override
            public void onSuccess(String data) {
                getView().hideLoadingView();
                JsonResult jsonResult = new Gson().fromJson(data, JsonResult.class);
                // A code-0 reply keeps the new rating and locks the bar as an indicator, so the
                // user cannot rate again until getDetailsWeb unlocks it.
                if (0 == jsonResult.getCode()) {
                    getView().mRatingBar.setRating(newStarCount);
                    getView().mRatingBar.setIsIndicator(true);
                }else{
                    // Any non-zero code puts the old rating back and shows the server's message;
                    // the bar stays unlocked.
                    getView().mRatingBar.setRating(oldStarCount);
                    ToastUtil.showShort(jsonResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().hideLoadingView();
                ToastUtil.showShort(R.string.play_error);
            }
        });
    }

    /**
     * 上传本地阅读时长
     */
    public void getLoacalReadTime(String blogId){
        // Both times come from preferences under "startTime" and "endTime"; this method only reads
        // them and does not change them.
        long startTime = PreferencesUtils.getLong("startTime");
        long endTime = PreferencesUtils.getLong("endTime");
        // The duration is the plain difference, in whatever unit the stored values use. For
        // example, start 1000 and end 61000 give 60000.
        long readTime = endTime - startTime;
        ReadTimeBean readTimeBean = new ReadTimeBean(blogId, readTime);
        List<ReadTimeBean> readTimeBeans = new ArrayList<>();
        readTimeBeans.add(readTimeBean);
        // The upload body is a JSON array with one entry holding the blog id and the duration.
        String strJson = new Gson().toJson(readTimeBeans);
        Logger.show("strJson", "当前浏览记录---------------------------》" + strJson);
        //进行签名的方法
        Map<String,String> stringMap = setReadTimeMap(strJson);
        stringMap = SinginUtils.orderByNum(stringMap);
        String sign = SinginUtils.restuleMD5Str(stringMap);
        uploadReadTime(strJson,sign);
    }

    /**
     * Builds the pairs that the read-time sign is computed from: the JSON body under "parameter"
     * plus an "apitoken" entry.
     */
    public Map<String,String> setReadTimeMap(String parameter){
        Map<String,String> mMap = new HashMap<>();
        mMap.put("parameter", parameter);
        mMap.put("apitoken","YOUR_API_TOKEN");
        return mMap;
    }

    /**
     * The reply is ignored on success; errors go only to BaseSubscriber's default handling.
     */
    public void uploadReadTime(String parameter, String sign){
        GoodModle.INSTANCE.uploadReadTime(parameter,sign).subscribe(new BaseSubscriber(getView()) {
            @Override
            public void onSuccess(String data) {
            }
        });
    }

    /**
     * Reports that the article was read to the end, and then rewards the user or offers a payment
     * choice depending on the task status.
     */
    public void readBlogFinish(String blogId, String userToken, String userId){
        GoodModle.INSTANCE.readBlogFinish(blogId,userToken,userId).subscribe(new BaseSubscriber(getView()) {
            @Override
            public void onSuccess(String data) {
                // The flag is set as soon as any reply arrives, before the code is checked, so a
                // non-zero code still marks the article as finished.
                getView().isReadFinish = true;
                ReadBlogBean mReadBlogBean = new Gson().fromJson(data, ReadBlogBean.class);
                if (0 == mReadBlogBean.getCode()) {
                    TaskData taskData = mReadBlogBean.getData();
                    // Status 2 shows the read-reward toast with the read count and fraction.
                    // Status 1 opens the payment-method dialog anchored to mTop with the same two
                    // values. Any other status does nothing.
                    if (2 == taskData.getStatus()) {
                        int taskCont = taskData.getRead_count();
                        ToastUtils.toastReadView(getView(), taskCont, taskData.getFraction_or_count() + "", true);
                    } else if(1 == taskData.getStatus()){
                        int taskCont = taskData.getRead_count();
                        getView().alertChoosePayMethod(getView().mTop,taskCont + "",taskData.getFraction_or_count() + "");
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.showShort(R.string.play_error);
            }
        });
    }

    /**
     * Claims the score for the read_count task. fraction_or_count comes from the caller and is
     * only used in the success toast.
     */
    public void getScore(String blogId, String token, String audioId, String fraction_or_count){
        getView().showLoadingView();
        // The task type is sent as the fixed string "read_count", with the audio id, token and
        // blog id.
        GoodModle.INSTANCE.getScore("read_count",audioId,token,blogId).subscribe(new BaseSubscriber(getView()) {
            @Override
            public void onSuccess(String data) {
                getView().hideLoadingView();
                JsonResult jsonResult = new Gson().fromJson(data, JsonResult.class);
                if (0 == jsonResult.getCode()) {
                    // On code 0 the reward toast is shown with a count of 0 and the flag false,
                    // unlike the read-finish toast, which passes the read count and true.
                    ToastUtils.toastReadView(getView(), 0, fraction_or_count,false);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().hideLoadingView();
            }
        });
    }


}
