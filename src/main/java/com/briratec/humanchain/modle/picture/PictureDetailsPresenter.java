/*
 * Drives a picture detail screen: it fetches detail JSON, parses it with Gson and writes the
 * results straight into the view's public fields, such as visibility, text, images and adapters.
 * State is shared through the view: getData sets mBean, checkId, variations, mSelectCurrentOrderId
 * and mSelectCurrentProId, and checkLocal and order later overwrite or read them. The collect and
 * uncollect calls change the passed bean's isCollect flag and collect count, and put the red and
 * blue collect icons back when the request fails. order creates an order and, on success, calls
 * getOssInfo, which passes the returned storage credentials and file names to the view's get
 * method.
 */
package com.briratec.humanchain.modle.picture;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.briratec.humanchain.R;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.LoginBean;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.entity.MaterialDetailBean;
import com.briratec.humanchain.entity.MsgBean;
import com.briratec.humanchain.entity.Orderbean;
import com.briratec.humanchain.entity.PlayBean;
import com.briratec.humanchain.entity.ShareBean;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.entity.http.BeanSubscriber;
import com.briratec.humanchain.entity.http.JsonResult;
import com.briratec.humanchain.http.modle.GoodModle;
import com.briratec.humanchain.http.modle.GoodsModle;
import com.briratec.humanchain.mvp.BasePresenter;
import com.briratec.humanchain.sunshine.dao.db.FileBean;
import com.briratec.humanchain.sunshine.dao.db.FileDaoUtils;
import com.briratec.humanchain.utils.AutographUtils;
import com.briratec.humanchain.utils.FileUtil;
import com.briratec.humanchain.utils.Logger;
import com.briratec.humanchain.utils.ScreenUtils;
import com.briratec.humanchain.utils.ToastUtil;
import com.briratec.humanchain.utils.ToastUtils;

import java.util.List;

/**
 * Presenter bound to PictureDetailsAct; every callback below reaches the screen through getView()
 * rather than through a stored reference.
 */
public class PictureDetailsPresenter extends BasePresenter<PictureDetailsAct> {

    /**
     * The id and type go to fmDetails, and the id is reused as the history-record key. trim only
     * matters for paid items, where it chooses which variation supplies the order. A response code
     * of 1 is treated as the error case here, while the other requests in this class test for code
     * 0 as success.
     */
    public void getData(final String id, final String trim, String type) {
        GoodsModle.fmDetails(id, type)
                .subscribe(new BaseSubscriber(getView()) {
                    @Override
                    public void onSuccess(String json) {
                        // The loading view is hidden before the parse, so it disappears whichever
                        // code branch follows.
                        getView().mLoadView.setVisibility(View.GONE);
                        Gson gson = new Gson();


                        MaterialDetailBean bean = gson.fromJson(json, MaterialDetailBean.class);
                        if (bean.getCode() == 1) {
                            // On the error code the tabs, pager and title are hidden and only the
                            // server message is shown as a toast; the header view is left as it
                            // was.
                            getView().mTablayout.setVisibility(View.GONE);
                            getView().mPager.setVisibility(View.GONE);
                            ToastUtil.showShort(bean.getMsg());
                            getView().mLyTitle.setVisibility(View.GONE);
                        } else {
                            // The header view is made visible only on this success path.
                            getView().mLyHeaderView.setVisibility(View.VISIBLE);
                            getView().mTablayout.setVisibility(View.VISIBLE);
                            getView().mPager.setVisibility(View.VISIBLE);
                            getView().mLyTitle.setVisibility(View.VISIBLE);
                            MaterialDetailBean data = bean.getData();
                            final MaterialBean detail = data.getDetail();

                            // Title, price and an extra cover request run only while mBean is
                            // null. mBean is assigned at the end of this branch, so a repeat call
                            // on the same screen skips this block.
                            if (getView().mBean == null) {
                                getView().mTvTitle.setText(detail.getTitle());
                                getView().mTvPrice.setText(detail.getMoney());
                                // onStart shows the progress indicator and enables the cover,
                                // onResourceReady hides the indicator, sets the bitmap and
                                // disables the cover, and onStop hides the indicator again so it
                                // does not stay visible after the request stops.
                                final SimpleTarget<Bitmap> coverTarget = new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        getView().mLoadingPro.setVisibility(View.GONE);

                                        getView().mImgCover.setImageBitmap(resource);
                                        getView().mImgCover.setEnabled(false);
                                    }

                                    @Override
                                    public void onStart() {
                                        super.onStart();
                                        getView().mLoadingPro.setVisibility(View.VISIBLE);
                                        getView().mImgCover.setEnabled(true);
                                    }

                                    @Override
                                    public void onStop() {
                                        super.onStop();
                                        getView().mLoadingPro.setVisibility(View.GONE);
                                    }
                                };

                                Glide.with(getView()).asBitmap().load(detail.getBig_cover_image_src()).into(coverTarget);
                            }



                            // The same target logic is built again and loaded on every successful
                            // response, whether or not the first-load block above ran.
                            final SimpleTarget<Bitmap> coverTarget = new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    getView().mLoadingPro.setVisibility(View.GONE);
                                    getView().mImgCover.setImageBitmap(resource);
                                    getView().mImgCover.setEnabled(false);
                                }

                                @Override
                                public void onStart() {
                                    super.onStart();
                                    getView().mLoadingPro.setVisibility(View.VISIBLE);
                                    getView().mImgCover.setEnabled(true);
                                }

                                @Override
                                public void onStop() {
                                    super.onStop();
                                    getView().mLoadingPro.setVisibility(View.GONE);
                                }
                            };

                            Glide.with(getView()).asBitmap().load(detail.getBig_cover_image_src()).into(coverTarget);

                            // Clickability is set here, separately from the enabled flag that the
                            // target switches on start and after the bitmap arrives.
                            getView().mImgCover.setClickable(true);



                            // The three counts are joined with fixed labels; for example, 12
                            // plays, 3 collects and 5 comments give "12浏览 / 3收藏 / 5评论".
                            getView().mTvViewCount.setText(detail.getPaly_count() + "浏览 / " + detail.getCollect_count() + "收藏 / " + detail.getComments_count() + "评论");
                            // addData on the similar-items adapter gets the product_photore list
                            // from the response data.
                            getView().mSimilarAdapter.addData(data.getProduct_photore());

                            // The audio id is turned into a string by concatenation before it is
                            // passed with the full data and the comment count.
                            getView().addFragments(data, detail.getAudio_id() + "", detail.getComments_count());

                            // In banner mode the cover height is scaled to the screen width, which
                            // keeps the image's aspect ratio. For example, a 1080 px wide screen
                            // and an 800 x 600 image give ceil(1080 * 600 / 800) = 810 px. This
                            // path loads cover_image_src, not the big cover, straight into
                            // mImgCover.
                            if (getView().isBanner) {
                                if (detail.getProduct_image_parameter() != null) {
                                    float width = (float) detail.getProduct_image_parameter().getWidth();
                                    float height = (float) detail.getProduct_image_parameter().getHeight();

                                    int imageHeight = (int) Math.ceil((((float) ScreenUtils.getWidth(getView()) * height) / width));
                                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, imageHeight);
                                    getView().mImgCover.setLayoutParams(params);
                                    Glide.with(getView()).load(detail.getCover_image_src()).into(getView().mImgCover);
                                }
                            }






                            // An isCollect value of 1 shows the red pair of icons, both the main
                            // one and the top one. Any other value shows the blue pair, so the two
                            // pairs are always switched together.
                            if (detail.getIsCollect() == 1) {
                                getView().mImgRedCollection.setVisibility(View.VISIBLE);
                                getView().mImgRedCollectionTop.setVisibility(View.VISIBLE);
                                getView().mImgBlueCollection.setVisibility(View.GONE);
                                getView().mImgBlueCollectionTop.setVisibility(View.GONE);
                            } else {
                                getView().mImgRedCollection.setVisibility(View.GONE);
                                getView().mImgRedCollectionTop.setVisibility(View.GONE);
                                getView().mImgBlueCollection.setVisibility(View.VISIBLE);
                                getView().mImgBlueCollectionTop.setVisibility(View.VISIBLE);
                            }

                            // The list is cleared before copying, so a reload replaces the old
                            // variations instead of appending to them. A null getVariations()
                            // leaves the list empty.
                            getView().variations.clear();
                            if (detail.getVariations() != null) {
                                getView().variations.addAll(detail.getVariations());
                            }
                            // The share data comes from the same detail object that the branches
                            // below change through checkLocal.
                            getView().setShareData(detail);
                            // Free items, or items without a positive price, can be downloaded directly
                            if (detail.getIsFree() != 0 || TextUtils.isEmpty(detail.getMoney()) || "0".equals(detail.getMoney()) || "0.0".equals(detail.getMoney()) || "0.00".equals(detail.getMoney())) {
                                // In the free branch the download layout is shown and the earnings
                                // text is hidden. When variations exist, the first one becomes the
                                // checked variation.
                                getView().mLyDown.setVisibility(View.VISIBLE);
                                getView().mTvGetMoney.setVisibility(View.GONE);
                                if (detail.getVariations() != null && detail.getVariations().size() > 0) {
                                    getView().checkId = detail.getVariations().get(0).getVariations_id() + "";
                                    // checkLocal decides whether the status reads open or download
                                    // for this variation id, and it also sets mBean.
                                    checkLocal(detail, detail.getVariations().get(0).getVariations_id() + "");
                                }

                            } else {
                                // Reached only when the item is not free and money is non-empty
                                // and not a zero string, so parseDouble below gets a real price
                                // string. A non-numeric value would still throw
                                // NumberFormatException.
                                getView().mTvGetMoney.setVisibility(View.VISIBLE);

                                // The share reward is 10 percent of the price. For example,
                                // "19.90" gives 1.9900000000000002, which "%.3f" formats as
                                // "1.990".
                                double money = 0.1 * Double.parseDouble(detail.getMoney());

                                String moneystr = String.format("%.3f", money);
                                // Dropping the last character leaves two decimals, so "1.990"
                                // becomes "1.99". String.format uses the default locale, so the
                                // decimal separator can differ by device.
                                String s = moneystr.substring(0, moneystr.length() - 1);
                                getView().mTvGetMoney.setText("分享此商品可赚 ¥" + s);
                                if (detail.getVariations() != null && detail.getVariations().size() > 0) {
                                    String order;
                                    String proId;
                                    String checkbindId;
                                    // When trim equals 扩展授权, the second variation (index 1)
                                    // supplies the order, the product id and the bound id;
                                    // otherwise the first variation does.
                                    if ("扩展授权".equals(trim)) {
                                        order = detail.getVariations().get(1).getDownload_order();
                                        proId = detail.getVariations().get(1).getDownload_productid();
                                        checkbindId = detail.getVariations().get(1).getVariations_id()+"";
                                    } else {
                                        order = detail.getVariations().get(0).getDownload_order();
                                        proId = detail.getVariations().get(0).getDownload_productid();
                                        checkbindId = detail.getVariations().get(0).getVariations_id()+"";
                                    }

                                    // These view fields hold the chosen variation's order, product
                                    // and variation ids for later use; order() overwrites the
                                    // first two after a purchase succeeds.
                                    getView().mSelectCurrentOrderId = order;
                                    getView().mSelectCurrentProId = proId;
                                    getView().checkId=checkbindId;

                                    // An empty download order means the item has not been bought
                                    // yet, so the buy button replaces the download layout.
                                    if (TextUtils.isEmpty(order)) {
                                        getView().mBtnBuy.setVisibility(View.VISIBLE);
                                        getView().mLyDown.setVisibility(View.GONE);
                                    } else {
                                        if (TextUtils.isEmpty(checkbindId)) {
                                            getView().mBtnBuy.setVisibility(View.VISIBLE);
                                            getView().mLyDown.setVisibility(View.GONE);
                                        }else{
                                            // With an order present, the download layout is shown
                                            // and checkLocal sets open or download for the chosen
                                            // variation.
                                            getView().mBtnBuy.setVisibility(View.GONE);
                                            getView().mLyDown.setVisibility(View.VISIBLE);
                                            checkLocal(detail, checkbindId);
                                        }

                                    }
                                }
                            }
                            // mBean is set last, and this is what makes the first-load block above
                            // run only once. checkLocal may already have stored the same detail
                            // object.
                            getView().mBean = data.getDetail();
                            // The viewed item is saved to history under the requested id.
                            AutographUtils.saveHistoryRecord(getView(), id, detail);
                        }
                    }

                    // Errors are only passed to BaseSubscriber; no view state is changed here.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 获取分享短链接
     */
    public void getShareShortUrl(final ShareBean shareBean, String localContent) {
        // The passed ShareBean is changed in place. Its link is replaced only when the code is 0
        // and the returned url is non-empty; otherwise it keeps its previous link. The change can
        // be seen only through that object, because nothing else is notified.
        GoodsModle.getShareShortUrl(localContent)
                .subscribe(new BaseSubscriber(getView()) {
                    @Override
                    public void onSuccess(String json) {
                        Gson gson = new Gson();
                        JsonResult result = gson.fromJson(json, JsonResult.class);
                        if (result.getCode() == 0) {
                            String url = result.getUrl();
                            if (!TextUtils.isEmpty(url)) {
                                shareBean.setLinkUrl(url);
                            }
                        }
                    }
                });
    }


    //检查本地是否存在此文件
    private void checkLocal(MaterialBean detail, String id) {
        // The local database is searched for rows whose DOWNLOAD_PRODUCTID equals the given
        // variation id. A row with its file still on disk sets downloadState to 1 and the status
        // to open. A row whose file is gone is deleted and counts as not downloaded. No row sets
        // downloadState to 0 and the status to download.
        FileDaoUtils fileDaoUtils = new FileDaoUtils(getView());

        //按照DOWNLOAD_PRODUCTID查询本地是否已有此文件
        List<FileBean> userByNameAsc = fileDaoUtils.queryMeiziByNativeSql("where DOWNLOAD_PRODUCTID = ?", new String[]{id});
        FileBean fileBean = null;
        // The loop keeps only the last matching row; an empty result leaves fileBean null.
        for (FileBean user : userByNameAsc) {
            fileBean = user;
        }
        if (fileBean != null) {
            if (FileUtil.fileIsExists(fileBean.getSaveFileName())) {
                detail.setDownloadState(1);
                getView().mImgStatus.setImageResource(R.mipmap.ic_white_open);
                getView().mTvStatus.setText("打开");
            } else {
                detail.setDownloadState(0);
                // The stale row is deleted, so the next check for this id goes straight to the
                // no-row branch.
                fileDaoUtils.deleteUser(fileBean);
                getView().mImgStatus.setImageResource(R.mipmap.ic_white_down);
                getView().mTvStatus.setText("下载");
            }
        } else {
            detail.setDownloadState(0);
            getView().mImgStatus.setImageResource(R.mipmap.ic_white_down);
            getView().mTvStatus.setText("下载");
        }
        // mBean ends up holding the detail whose downloadState was just set.
        getView().mBean = detail;

    }

    /**
     * Sends the collect request for the bean's audio id. On success the bean is marked collected
     * (1), its count goes up by one and the history record is saved again with the new values. On
     * a failure code or an error the bean is set to 2 and the blue icons come back. The success
     * path leaves the icons unchanged.
     */
    public void addCollect(final MaterialBean bean, String uId, String token, String aid) {
        GoodModle.INSTANCE.addCollect(bean.getAudio_id() + "", uId, token, aid)
                .subscribe(new BaseSubscriber(getView()) {
                    @Override
                    public void onSuccess(String json) {
                        Gson gson = new Gson();
                        MsgBean msgbean = gson.fromJson(json, MsgBean.class);
                        if (msgbean.getCode() == 0) {
                            bean.setIsCollect(1);
                            // The count is changed locally to match the server, so the saved
                            // history record holds the new count without a refetch.
                            bean.setCollect_count(bean.getCollect_count() + 1);
                            ToastUtils.toastMessage(getView(), R.mipmap.ic_collect_selected, msgbean.getData().getMsg());
                            AutographUtils.saveHistoryRecord(getView(), bean.getAudio_id()+"", bean);
                        } else {
                            bean.setIsCollect(2);
                            ToastUtils.toastMessage(getView(), R.mipmap.ic_hart_bad, "收藏失败");
                            getView().mImgBlueCollection.setVisibility(View.VISIBLE);
                            getView().mImgRedCollection.setVisibility(View.GONE);
                            getView().mImgBlueCollectionTop.setVisibility(View.VISIBLE);
                            getView().mImgRedCollectionTop.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The error path shows the same blue-icon state as a non-zero code but
                        // with a retry message, after BaseSubscriber's own handling.
                        bean.setIsCollect(2);
                        getView().mImgBlueCollection.setVisibility(View.VISIBLE);
                        getView().mImgRedCollection.setVisibility(View.GONE);
                        getView().mImgBlueCollectionTop.setVisibility(View.VISIBLE);
                        getView().mImgRedCollectionTop.setVisibility(View.GONE);
                        ToastUtils.toastMessage(getView(), R.mipmap.ic_hart_bad, "点击重试");
                    }
                });
    }

    /**
     * Sends the same addCollect request as addCollect. A success code sets isCollect to 2, takes
     * one off the count and saves the history record. A failure code or an error sets isCollect
     * back to 1 and shows the red icons again.
     */
    public void unCollect(final MaterialBean bean, String uId, String token, String aid) {
        GoodModle.INSTANCE.addCollect(bean.getAudio_id() + "", uId, token, aid)
                .subscribe(new BaseSubscriber(getView()) {
                    @Override
                    public void onSuccess(String json) {
                        Gson gson = new Gson();
                        MsgBean msgbean = gson.fromJson(json, MsgBean.class);
                        if (msgbean.getCode() == 0) {
                            bean.setCollect_count(bean.getCollect_count() - 1);
                            bean.setIsCollect(2);
                            // The success toast uses the nested data message, while the failure
                            // toast below uses the top-level message.
                            ToastUtils.show(getView(), msgbean.getData().getMsg());

                           AutographUtils.saveHistoryRecord(getView(), bean.getAudio_id()+"", bean);

                        } else {
                            bean.setIsCollect(1);
                            ToastUtils.show(getView(), msgbean.getMsg());

                            getView().mImgBlueCollection.setVisibility(View.GONE);
                            getView().mImgRedCollection.setVisibility(View.VISIBLE);
                            getView().mImgBlueCollectionTop.setVisibility(View.GONE);
                            getView().mImgRedCollectionTop.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        bean.setIsCollect(1);
                        getView().mImgBlueCollection.setVisibility(View.GONE);
                        getView().mImgRedCollection.setVisibility(View.VISIBLE);
                        getView().mImgBlueCollectionTop.setVisibility(View.GONE);
                        getView().mImgRedCollectionTop.setVisibility(View.VISIBLE);
                        // This path uses ToastUtil rather than ToastUtils, so no icon is shown
                        // with the retry text.
                        ToastUtil.showShort("点击重试");
                    }


                });
    }



    /**
     * 获取下载地址，并下载文件
     */
    public void getOssInfo(final String productid, final String order) {
        // Uses BeanSubscriber, unlike the other requests in this class. The response's list object
        // holds temporary storage credentials, the bucket, the endpoint and the source and save
        // file names, and all of them go to the view's get method together with the product id.
        GoodModle.INSTANCE.fileDownload(productid, order)
                .subscribe(new BeanSubscriber(getView()) {
                    @Override
                    public void onSuccess(String json) {
                        Gson gson = new Gson();
                        PlayBean bean = gson.fromJson(json, PlayBean.class);
                        String stsToken = bean.getList().getStsToken();
                        String accessKeyId = bean.getList().getAccessKeyId();
                        String accessKeySecret = bean.getList().getAccessKeySecret();
                        String bucket = bean.getList().getBucket();
                        String endpoint = bean.getList().getEndpoint();
                        endpoint="http://"+endpoint;
                        String sourceFileName = bean.getList().getSourceFileName();
                        String saveFileName = bean.getList().getSaveFileName();
                        getView().get(productid, endpoint, bucket, accessKeyId, accessKeySecret, stsToken, sourceFileName, saveFileName);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the progress bar is hidden and the status icon is shown again
                        // before BaseSubscriber handles the error.
                        getView().mProgressBasr.setVisibility(View.GONE);
                        getView().mImgStatus.setVisibility(View.VISIBLE);
                        Logger.show("response", "下载文件error----------->" + e.toString());
                        super.onError(e);
                    }
                });
    }

    /**
     * Posts an order with fixed payment and source values plus the given discount and aid. Code 0
     * stores the new order and product ids on mBean and on the view, starts getOssInfo and shows
     * the remaining download count. Code -3 resets the download UI and reports 0 downloads left.
     * Any other code resets the UI without a message.
     */
    public void order(String productid, String discount, String aid) {

        GoodsModle.postOrder(productid, "", "Appwxpay", "app_basket_buy", "", discount, aid)
                .subscribe(new BaseSubscriber(getView()) {
                    @Override
                    public void onSuccess(String json) {
                        Gson gson = new Gson();
                        Orderbean orderbean = gson.fromJson(json, Orderbean.class);
                        // The user info is read once before the branches because both message
                        // branches check getIsVip.
                        LoginBean userInfo = UserConfig.getInstance().getUserInfo();
                        if (orderbean.getCode() == 0) {
                            Orderbean data = orderbean.getData();
                            String order_id = data.getOrder_id() + "";
                            getView().mBean.setDownload_order(order_id);
                            getView().mBean.setDownload_productid(data.getProduct_id() + "");
                            // The download starts with the productid passed in, while the stored
                            // product id comes from the response.
                            getOssInfo(productid, order_id);
                            getView().mSelectCurrentOrderId = order_id;
                            getView().mSelectCurrentProId = orderbean.getData().getProduct_id() + "";
                            // VIP users see only the remaining count; other users also get a line
                            // suggesting VIP membership.
                            if (userInfo.getIsVip() == 1) {
                                getView().alertLastDownloadCount("今日" + data.getCategory_name() + "剩余下载次数：" + data.getDownload_count() + "次\n");
                            } else {
                                getView().alertLastDownloadCount("今日" + data.getCategory_name() + "剩余下载次数：" + data.getDownload_count() + "次\n" + "开通 VIP会员，增加下载次数");
                            }
                        } else if (orderbean.getCode() == -3) {
                            getView().mLyDown.setVisibility(View.VISIBLE);
                            getView().mImgStatus.setVisibility(View.VISIBLE);
                            getView().mProgressBasr.setVisibility(View.GONE);
                            getView().mTvStatus.setText("下载");

                            if (userInfo.getIsVip() == 1) {
                                // The count is written as a literal 0 here rather than taken from
                                // the response.
                                getView().alertLastDownloadCount("今日图片剩余下载次数：" + 0 + "次\n");
                            } else {
                                getView().alertLastDownloadCount("今日图片剩余下载次数：" + 0 + "次\n" + "开通 VIP会员，增加下载次数");
                            }

                        } else {
                            // An unrecognised code restores the download layout and icon but keeps
                            // the current status text.
                            getView().mLyDown.setVisibility(View.VISIBLE);
                            getView().mImgStatus.setVisibility(View.VISIBLE);
                            getView().mProgressBasr.setVisibility(View.GONE);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A network error restores the download UI and resets the status text to
                        // download, the same as the -3 branch but without a message.
                        getView().mLyDown.setVisibility(View.VISIBLE);
                        getView().mImgStatus.setVisibility(View.VISIBLE);
                        getView().mProgressBasr.setVisibility(View.GONE);
                        getView().mTvStatus.setText("下载");
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // onFail only passes the code and message on to BaseSubscriber.
                        super.onFail(code, msg);
                    }
                });
    }

}
