/*
 * Loads one material's detail over the network and writes the result straight into the fields of
 * the TemplateDetailsAct view, covering the banner, collect icons, price, licence type and
 * download button. A free-or-paid check picks the variation whose id is stored in the view's
 * checkId. A local file database then decides whether the button reads "open" or "download".
 * Collect and uncollect requests reset the icons when they fail, and order() chains into
 * getOssInfo(), which hands storage details to the view's get(). getData must run before order(),
 * because order() writes into the view's mBean, which getData sets.
 */
package com.briratec.humanchain.modle.template;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.briratec.humanchain.R;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.LoginBean;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.entity.MaterialDetailBean;
import com.briratec.humanchain.entity.MsgBean;
import com.briratec.humanchain.entity.Orderbean;
import com.briratec.humanchain.entity.PlayBean;
import com.briratec.humanchain.entity.SearchUserBean;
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

public class TemplateDetailsPresenter extends BasePresenter<TemplateDetailsAct> {

    /**
     * Fetches the detail for pId with the caller's sign; params is only compared with "扩展授权" to
     * choose the second variation. Every later step runs inside onSuccess, so the view is
     * untouched until the response arrives.
     */
    public void getData(String pId, String params, String sign) {
        GoodsModle.fmDetails(pId, sign).subscribe(new BaseSubscriber(getView()) {
            @Override
            public void onSuccess(String result) {
                // A code of 1 is treated as a server refusal: only its message is shown, the title
                // bar stays hidden, and view fields such as mBean keep their earlier values.
                MaterialDetailBean detailBean = new Gson().fromJson(result, MaterialDetailBean.class);
                getView().mLoadView.setVisibility(View.GONE);
                if (detailBean.getCode() == 1) {
                    ToastUtil.showShort(detailBean.getMsg());
                } else {
                    getView().mLyTitleView.setVisibility(View.VISIBLE);
                    MaterialDetailBean data = detailBean.getData();
                    MaterialBean mBean = data.getDetail();
                    mBean.getProduct_type().setContent(mBean.getDescripthin());
                    SearchUserBean userBean = new SearchUserBean();
                    userBean.setAuthor_id(mBean.getAuthor_id());
                    userBean.setAuthor_name(mBean.getAuthor_name());
                    userBean.setAuthor_image_src(mBean.getAuthor_image_src());
                    userBean.setIntroduction(mBean.getIntroduction());
                    userBean.setFollowCount(mBean.getFollowers_count());
                    // The audio id is passed to the fragments as a string, together with the
                    // comment count for their tabs.
                    getView().addFragments(data, mBean.getAudio_id() + "", mBean.getComments_count());

                    // Each collect state has two icon pairs (bottom bar and top bar) that must
                    // always be switched together; any isCollect other than 1 counts as not
                    // collected.
                    if (mBean.getIsCollect() == 1) {
                        getView().mImgRedCollection.setVisibility(View.VISIBLE);
                        getView().mImgBlueCollection.setVisibility(View.GONE);
                        getView().mImgRedCollectionTop.setVisibility(View.VISIBLE);
                        getView().mImgBlueCollectionTop.setVisibility(View.GONE);
                    } else {
                        getView().mImgRedCollection.setVisibility(View.GONE);
                        getView().mImgBlueCollection.setVisibility(View.VISIBLE);
                        getView().mImgRedCollectionTop.setVisibility(View.GONE);
                        getView().mImgBlueCollectionTop.setVisibility(View.VISIBLE);
                    }
                    List<String> imageList = mBean.getBig_image_arr();
                    // When the server sends image dimensions, the banner keeps their aspect ratio
                    // at full screen width. For example, width 800 and height 600 on a 1080-pixel
                    // screen give ceil(1080 * 600 / 800) = 810 pixels.
                    if (mBean.getProduct_image_parameter() != null) {
                        float fl_width = mBean.getProduct_image_parameter().getWidth();
                        float fl_height = mBean.getProduct_image_parameter().getHeight();
                        int newHeight = (int) (Math.ceil(ScreenUtils.getWidth(getView()) * fl_height / fl_width));
                        RelativeLayout.LayoutParams ps = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, newHeight);
                        getView().mBanner.setLayoutParams(ps);
                    }
                    // The banner starts and the loading indicator hides only when there is at
                    // least one image; otherwise the indicator keeps showing, while the default
                    // image below is hidden either way.
                    if (imageList != null && imageList.size() > 0) {
                        getView().mBanner.setImages(imageList);
                        getView().mBanner.start();
                        getView().mLoadingPro.setVisibility(View.GONE);
                    }
                    getView().mDefaultImage.setVisibility(View.GONE);
                    getView().mTvViewCount.setText(mBean.getPaly_count() + "浏览 / " + mBean.getCollect_count() + "收藏 / " + mBean.getComments_count() + "评论");
                    // The view's list is cleared and refilled rather than replaced, so any adapter
                    // holding a reference to it sees the new variations.
                    getView().variations.clear();
                    getView().variations.addAll(mBean.getVariations());
                    getView().setShareData(mBean);

                    // A material counts as free when isFree is 1 or the price is empty, "0", "0.0"
                    // or "0.00". A price such as "0.000" takes the paid branch instead.
                    if (data.getDetail().getIsFree() == 1 || TextUtils.isEmpty(mBean.getMoney()) || "0".equals(mBean.getMoney()) || "0.0".equals(mBean.getMoney()) || "0.00".equals(mBean.getMoney())) { //免费
                        getView().mLySelectType.setVisibility(View.GONE);
                        getView().mTvMoneyIcon.setVisibility(View.GONE);
                        getView().mTvPrice.setText("免费");
                        getView().mImgDown.setVisibility(View.GONE);
                        getView().mBtnBuy.setVisibility(View.GONE);
                        getView().mLyDown.setVisibility(View.VISIBLE);
                        getView().mTvGetMoney.setVisibility(View.GONE);
                        // A free material always uses its first variation, both as checkId and as
                        // the key for the local file lookup.
                        getView().checkId = mBean.getVariations().get(0).getVariations_id() + "";
                        isFreeCheckLocal(mBean, mBean.getVariations().get(0).getVariations_id() + "");
                    } else {
                        getView().mTvGetMoney.setVisibility(View.VISIBLE);
                        // Share earnings are a tenth of the price, formatted to three decimals and
                        // then cut to two. For example, "12.5" gives 1.25, then "1.250", then
                        // "1.25"; "0.000" would show "0.00". The cut drops the last digit instead
                        // of rounding.
                        double money = Double.parseDouble(mBean.getMoney());
                        String format = String.format("%.3f", money * 0.1);
                        String moneyStr = format.substring(0, format.length() - 1);
                        getView().mTvPrice.setText(mBean.getMoney());
                        getView().mLySelectType.setVisibility(View.VISIBLE);
                        getView().mTvMoneyIcon.setVisibility(View.VISIBLE);
                        getView().mImgDown.setVisibility(View.VISIBLE);
                        getView().mTvGetMoney.setText("分享此商品可赚 \u00A5" + moneyStr);

                        //判断是否有售价类型
                        if (mBean.getVariations() != null && mBean.getVariations().size() > 0) {
                            //默认type 标准授权
                            if ("扩展授权".equals(params) && mBean.getVariations().size() > 1) {
                                // The extended licence uses index 1 and is chosen only when params
                                // asks for it and a second variation exists; every other case
                                // falls back to index 0 with the standard label.
                                getView().mTvType.setText("扩展授权");
                                getView().mSelectCurrentProId = mBean.getVariations().get(1).getDownload_productid();
                                getView().mSelectCurrentOrderId = mBean.getVariations().get(1).getDownload_order();
                                getView().checkId = mBean.getVariations().get(1).getVariations_id() + "";
                                // An empty download_order means this variation has no order yet,
                                // so the buy button replaces the download panel; otherwise
                                // checkLocal sets the open or download state.
                                if (TextUtils.isEmpty(mBean.getVariations().get(1).getDownload_order())) {
                                    getView().mBtnBuy.setVisibility(View.VISIBLE);
                                    getView().mBtnBuy.setText("购买");
                                    getView().mLyDown.setVisibility(View.GONE);
                                } else {
                                    checkLocal(data.getDetail(), mBean.getVariations().get(1).getVariations_id() + "");
                                }
                            } else {
                                getView().mTvType.setText("标准授权");
                                getView().mSelectCurrentProId = mBean.getVariations().get(0).getDownload_productid();
                                getView().mSelectCurrentOrderId = mBean.getVariations().get(0).getDownload_order();
                                getView().checkId = mBean.getVariations().get(0).getVariations_id() + "";

                                if (TextUtils.isEmpty(mBean.getVariations().get(0).getDownload_order())) {
                                    getView().mBtnBuy.setVisibility(View.VISIBLE);
                                    getView().mBtnBuy.setText("购买");
                                    getView().mLyDown.setVisibility(View.GONE);
                                } else {
                                    checkLocal(data.getDetail(), mBean.getVariations().get(0).getVariations_id() + "");
                                }
                            }
                        }
                    }
                    // Runs after isFreeCheckLocal or checkLocal, which also set mBean, so both
                    // paths end with the view holding the freshly loaded detail that order() later
                    // updates.
                    getView().mBean = data.getDetail();
                    //保存最近浏览记录
                    AutographUtils.saveHistoryRecord(getView(), pId, mBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    //获取短连接
    public void getShareShortUrl(ShareBean model, String url) {
        // Replaces the share link on the given ShareBean only when the response code is 0 and the
        // short URL is non-empty; in every other case, including errors, the model keeps the URL
        // it already had.
        GoodsModle.getShareShortUrl(url).subscribe(new BaseSubscriber(getView()) {
            @Override
            public void onSuccess(String result) {
                JsonResult baseBean = new Gson().fromJson(result, JsonResult.class);
                if (baseBean.getCode() == 0) {
                    String shortUrl = baseBean.getUrl();
                    if (!TextUtils.isEmpty(shortUrl)) {
                        model.setLinkUrl(shortUrl);
                    }
                }
            }
        });
    }

    //判断免费的素材本地是否存在
    private void isFreeCheckLocal(MaterialBean mBean, String productId) {
        // Sets the download state for a free material. The lookup matches DOWNLOAD_PRODUCTID
        // against the variation id passed in.
        FileDaoUtils fileDaoUtils = new FileDaoUtils(getView());
        List<FileBean> fileBeanListAppointWhere = fileDaoUtils.queryMeiziByNativeSql("where DOWNLOAD_PRODUCTID = ?", new String[]{productId});
        FileBean mFileBean = null;
        // If several rows match, only the last one returned is kept; with no rows mFileBean stays
        // null and the material shows "下载".
        for (FileBean sBean : fileBeanListAppointWhere) {
            mFileBean = sBean;
        }
        if (mFileBean != null) {
            // A database row whose file no longer exists on disk is deleted, so the next check
            // starts clean and the state falls back to 0 with the download icon.
            if (FileUtil.fileIsExists(mFileBean.getSaveFileName())) {
                mBean.setDownloadState(1);
                getView().mImgStatus.setImageResource(R.mipmap.ic_white_open);
                getView().mTvStatus.setText("打开");
            } else {
                mBean.setDownloadState(0);
                fileDaoUtils.deleteUser(mFileBean);
                getView().mImgStatus.setImageResource(R.mipmap.ic_white_down);
                getView().mTvStatus.setText("下载");
            }
        } else {
            mBean.setDownloadState(0);
            getView().mImgStatus.setImageResource(R.mipmap.ic_white_down);
            getView().mTvStatus.setText("下载");
        }
        // The view's mBean is reassigned here, and getData assigns it again right after this call.
        getView().mBean = mBean;
    }

    /**
     * Works like isFreeCheckLocal, but also switches between the buy button and the download
     * panel. This is needed because paid materials may show either one.
     */
    private void checkLocal(MaterialBean mBean, String productId) {
        FileDaoUtils fileDaoUtils = new FileDaoUtils(getView());
        List<FileBean> fileBeanListAppointWhere = fileDaoUtils.queryMeiziByNativeSql("where DOWNLOAD_PRODUCTID = ?", new String[]{productId});
        FileBean mFileBean = null;
        for (FileBean sBean : fileBeanListAppointWhere) {
            mFileBean = sBean;
        }

        // The buy branch depends only on the id string; the database result is read only in the
        // download branch.
        if (TextUtils.isEmpty(productId)) {
            //购买
            getView().mBtnBuy.setVisibility(View.VISIBLE);
            getView().mLyDown.setVisibility(View.GONE);
        } else {
            getView().mBtnBuy.setVisibility(View.GONE);
            getView().mLyDown.setVisibility(View.VISIBLE);
            if (mFileBean != null) {
                if (FileUtil.fileIsExists(mFileBean.getSaveFileName())) {
                    mBean.setDownloadState(1);
                    getView().mImgStatus.setImageResource(R.mipmap.ic_white_open);
                    getView().mTvStatus.setText("打开");
                } else {
                    fileDaoUtils.deleteUser(mFileBean);
                    mBean.setDownloadState(0);
                    getView().mImgStatus.setImageResource(R.mipmap.ic_white_down);
                    getView().mTvStatus.setText("下载");
                }
            } else {
                mBean.setDownloadState(0);
                getView().mImgStatus.setImageResource(R.mipmap.ic_white_down);
                getView().mTvStatus.setText("下载");
            }
        }
        getView().mBean = mBean;
    }

    /**
     * 收藏
     */
    public void addCollect(final MaterialBean bean, String collectId, String collectType, String collectRemark) {
        // Sends the collect request for the material's audio id. The outcome is written to the
        // bean's isCollect (1 collected, 2 not), and the icons are reset only when the request
        // fails.
        GoodModle.INSTANCE.addCollect
                (String.valueOf(bean.getAudio_id()), collectId, collectType, collectRemark).subscribe(new BaseSubscriber(getView()) {
            @Override
            public void onSuccess(String result) {
                MsgBean collectMsg = new Gson().fromJson(result, MsgBean.class);
                // On success the local count is raised by one and the history record is saved
                // again, so the stored copy carries the new collect state and count.
                if (collectMsg.getCode() == 0) {//收藏成功
                    bean.setIsCollect(1);
                    bean.setCollect_count(bean.getCollect_count() + 1);
                    ToastUtils.toastMessage(getView(), R.mipmap.ic_collect_selected, collectMsg.getData().getMsg());
                    AutographUtils.saveHistoryRecord(getView(), bean.getAudio_id() + "", bean);
                } else {//收藏失败
                    // On failure the bean goes back to not collected and both icon pairs show blue
                    // again.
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
                // A network error gets the same reset as a refused request, with a toast inviting
                // a retry.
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
     * 取消收藏
     */
    public void unCollect(final MaterialBean bean, String collectId, String collectType, String collectRemark) {
        // Undoes a collect through the same GoodModle.INSTANCE.addCollect request, passing the
        // caller's collect arguments. Success lowers the count by one and sets isCollect to 2.
        GoodModle.INSTANCE.addCollect(String.valueOf(bean.getAudio_id()),
                collectId, collectType, collectRemark).subscribe(new BaseSubscriber(getView()) {
            @Override
            public void onSuccess(String result) {
                MsgBean baseMsg = new Gson().fromJson(result, MsgBean.class);
                if (baseMsg.getCode() == 0) {//取消收藏成功
                    bean.setCollect_count(bean.getCollect_count() - 1);
                    bean.setIsCollect(2);
                    ToastUtils.show(getView(), baseMsg.getData().getMsg());
                    AutographUtils.saveHistoryRecord(getView(), bean.getAudio_id() + "", bean);
                } else {
                    // When the server refuses, the bean stays collected and both icon pairs return
                    // to red, the reverse of the failure handling in addCollect.
                    bean.setIsCollect(1);
                    ToastUtils.show(getView(), baseMsg.getMsg());
                    getView().mImgBlueCollection.setVisibility(View.GONE);
                    getView().mImgRedCollection.setVisibility(View.VISIBLE);
                    getView().mImgBlueCollectionTop.setVisibility(View.GONE);
                    getView().mImgRedCollectionTop.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A network error restores the collected state the same way, but shows its retry
                // message through ToastUtil rather than ToastUtils.
                bean.setIsCollect(1);
                getView().mImgBlueCollection.setVisibility(View.GONE);
                getView().mImgRedCollection.setVisibility(View.VISIBLE);
                getView().mImgBlueCollectionTop.setVisibility(View.GONE);
                getView().mImgRedCollectionTop.setVisibility(View.VISIBLE);
                ToastUtil.showShort("点击重试");
            }
        });
    }

    /**
     * 下载订单
     */
    public void order(String pId, final int position, String productId, String orderId) {
        // Places a download order for the chosen product and order ids; the payment type and
        // action strings are fixed. position only affects the category label when the download
        // quota is used up.
        GoodsModle.postOrder(pId, "", "Appwxpay", "app_basket_buy",
                "", productId, orderId).subscribe(new BaseSubscriber(getView()) {
            @Override
            public void onSuccess(String result) {
                // The progress bar is shown for every response; the -3 branch and the other
                // failure branches hide it again.
                getView().mLoadProgressBasr.setVisibility(View.VISIBLE);
                Orderbean orderBean = new Gson().fromJson(result, Orderbean.class);
                LoginBean loginBean = UserConfig.getInstance().getUserInfo();
                // Code 0 means downloads remain today. The returned order and product ids are
                // copied into both mBean and the view's current selection, so later taps reuse
                // this order.
                if (orderBean.getCode() == 0) {//下载次数没有用完
                    Orderbean baseOrder = orderBean.getData();
                    String orderId = baseOrder.getOrder_id() + "";
                    getView().mBean.setDownload_order(orderId);
                    getView().mBean.setDownload_productid(baseOrder.getProduct_id() + "");
                    getView().mSelectCurrentOrderId = orderId;
                    getView().mSelectCurrentProId = orderBean.getData().getProduct_id() + "";
                    // Starts fetching the storage details for the new order right away, while the
                    // remaining-count dialog is shown.
                    getOssInfo(pId, orderId);
                    if (loginBean.getIsVip() == 1)
                        getView().alertLastDownloadCount("今日" + baseOrder.getCategory_name() + "剩余下载次数：" + baseOrder.getDownload_count() + "次\n");
                    else
                        getView().alertLastDownloadCount("今日" + baseOrder.getCategory_name() + "剩余下载次数：" + baseOrder.getDownload_count() + "次\n" + "开通 VIP会员，增加下载次数");
                } else if (orderBean.getCode() == -3) {//下载次数用完
                    // Code -3 means today's quota is used up: the download panel comes back and
                    // the dialog reports zero. VIP users see a category label; everyone else sees
                    // a prompt to join VIP.
                    getView().mLyDown.setVisibility(View.VISIBLE);
                    getView().mImgStatus.setVisibility(View.VISIBLE);
                    getView().mLoadProgressBasr.setVisibility(View.GONE);
                    getView().mTvStatus.setText("下载");
                    if (loginBean.getIsVip() == 1) {
                        String category_name = "";
                        // Position 2 labels the category "图形"; any other position labels it "模板".
                        if (position == 2)
                            category_name = "图形";
                        else
                            category_name = "模板";
                        getView().alertLastDownloadCount("今日" + category_name + "剩余下载次数：" + "0" + "次\n");
                    } else
                        getView().alertLastDownloadCount("今日" + "" + "剩余下载次数：" + "0" + "次\n" + "开通 VIP会员，增加下载次数");
                } else {
                    // Any other code only restores the download panel and hides the progress bar;
                    // the status text is left as it was.
                    getView().mLyDown.setVisibility(View.VISIBLE);
                    getView().mImgStatus.setVisibility(View.VISIBLE);
                    getView().mLoadProgressBasr.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A request error restores the panel like code -3 and also resets the status text
                // to "下载".
                getView().mLyDown.setVisibility(View.VISIBLE);
                getView().mImgStatus.setVisibility(View.VISIBLE);
                getView().mLoadProgressBasr.setVisibility(View.GONE);
                getView().mTvStatus.setText("下载");
            }

            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
            }
        });
    }

    //获取文件下载的OSS信息
    public void getOssInfo(String pid, String orderId) {
        // Requests the storage details for an order. Each value is read from the response's list
        // object and passed to the view's get(), which receives pid first and saveFileName last.
        GoodModle.INSTANCE.fileDownload(pid, orderId).subscribe(new BeanSubscriber(getView()) {
            @Override
            public void onSuccess(String result) {
                PlayBean playBean = new Gson().fromJson(result, PlayBean.class);
                String stsToken = playBean.getList().getStsToken();
                String id = playBean.getList().getAccessKeyId();
                String secre = playBean.getList().getAccessKeySecret();
                String bucket = playBean.getList().getBucket();
                String endpoint = "http://" + playBean.getList().getEndpoint();
                String sourceFileName = playBean.getList().getSourceFileName();
                String saveFileName = playBean.getList().getSaveFileName();
                getView().get(pid, endpoint, bucket, id, secre, stsToken, sourceFileName, saveFileName);

            }

            @Override
            public void onError(Throwable e) {
                // On error the progress bar is hidden and the status icon shown again, so the user
                // can retry.
                getView().mLoadProgressBasr.setVisibility(View.GONE);
                getView().mImgStatus.setVisibility(View.VISIBLE);
                Logger.show("response", "下载文件error----------->" + e.toString());
                super.onError(e);
            }
        });
    }
}
