/*
 * Loads one audio item's details and fills the FMDetailsAct screen from the reply. It also sends
 * collect and uncollect requests and shortens share links. Each request subscribes to a model
 * observable with a BaseSubscriber tied to the view, and each reply is a JSON string parsed with
 * Gson. The presenter writes straight into the view's public widgets and fields (mBean, allCount,
 * typeSize) and calls its addFragments and setShareData, so those must be ready before getData
 * replies. Collect state uses 1 for collected and 2 for not collected, and is also mirrored onto
 * the stored play record when that record's main item matches.
 */
package com.briratec.humanchain.modle.fm;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.briratec.humanchain.R;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.entity.MaterialDetailBean;
import com.briratec.humanchain.entity.MsgBean;
import com.briratec.humanchain.entity.PlayRecordBean;
import com.briratec.humanchain.entity.SearchUserBean;
import com.briratec.humanchain.entity.ShareBean;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.entity.http.JsonResult;
import com.briratec.humanchain.http.modle.GoodModle;
import com.briratec.humanchain.http.modle.GoodsModle;
import com.briratec.humanchain.mvp.BasePresenter;
import com.briratec.humanchain.utils.AutographUtils;
import com.briratec.humanchain.utils.PreferencesUtils;
import com.briratec.humanchain.utils.ScreenUtils;
import com.briratec.humanchain.utils.ToastUtil;
import com.briratec.humanchain.utils.ToastUtils;

public class FMDetailsPresenter extends BasePresenter<FMDetailsAct> {

    /**
     * Fetches details for audio_id of kind mType. A reply code of 1 hides the tabs and pager and
     * shows the reply message; any other code shows and fills the content.
     */
    public void getData(String audio_id, String mType) {
        GoodsModle.fmDetails(audio_id, mType)
                .subscribe(new BaseSubscriber(getView()) {
                    @Override
                    public void onSuccess(String s) {
                        // The load view is hidden before the code is checked, so it goes away on
                        // both the error-code and the content path.
                        getView().mLoadView.setVisibility(View.GONE);
                        MaterialDetailBean materialBean = new Gson().fromJson(s, MaterialDetailBean.class);
                        if (materialBean.getCode() == 1) {
                            getView().mTablayout.setVisibility(View.GONE);
                            getView().mPager.setVisibility(View.GONE);
                            ToastUtil.showShort(materialBean.getMsg());
                        } else {
                            getView().mPager.setVisibility(View.VISIBLE);
                            getView().mLyHeaderView.setVisibility(View.VISIBLE);
                            getView().mLyTitleView.setVisibility(View.VISIBLE);
                            getView().mTablayout.setVisibility(View.VISIBLE);
                            MaterialDetailBean mMaterialDetailBean = materialBean.getData();
                            MaterialBean mBean = mMaterialDetailBean.getDetail();
                            // The view keeps the detail item so its later handlers, such as
                            // collect and share, act on the same object this method fills in.
                            getView().mBean = mBean;
                            // In banner mode the cover is first sized to the full screen width
                            // with wrapped height, then loaded, before the shared bitmap load
                            // below.
                            if (getView().isBanner) {
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtils.getWidth(getView()), ViewGroup.LayoutParams.WRAP_CONTENT);
                                getView().mImgCover.setLayoutParams(layoutParams);
                                Glide.with(getView()).load(mBean.getBig_cover_image_src()).into(getView().mImgCover);
                                // While the bitmap loads, the progress view shows and the cover
                                // cannot be clicked; once the bitmap is ready it is set, the
                                // progress hides and clicks work again.
                                SimpleTarget<Bitmap> simpleTarget = new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onStart() {
                                        super.onStart();
                                        getView().mLoadingPro.setVisibility(View.VISIBLE);
                                        getView().mImgCover.setClickable(false);
                                    }

                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        getView().mLoadingPro.setVisibility(View.GONE);
                                        getView().mImgCover.setImageBitmap(resource);
                                        getView().mImgCover.setClickable(true);
                                    }
                                };

                                Glide.with(getView()).asBitmap().load(mBean.getBig_cover_image_src()).into(simpleTarget);
                            }

                            SimpleTarget<Bitmap> simpleTarget = new SimpleTarget<Bitmap>() {
                                @Override
                                public void onStart() {
                                    super.onStart();
                                    getView().mLoadingPro.setVisibility(View.VISIBLE);
                                    getView().mImgCover.setClickable(false);
                                }

                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    getView().mLoadingPro.setVisibility(View.GONE);
                                    getView().mImgCover.setImageBitmap(resource);
                                    getView().mImgCover.setClickable(true);
                                }
                            };
                            Glide.with(getView()).asBitmap().load(mBean.getBig_cover_image_src()).into(simpleTarget);
                            // Clickability is set here right after starting the load, which
                            // overrides the false set by onStart if that ran synchronously.
                            getView().mImgCover.setClickable(true);
                            // Builds the stats line from play, collect and comment counts; for
                            // 120, 5 and 3 it reads "120浏览 / 5收藏 / 3评论".
                            getView().mTvViewCount.setText(mBean.getPaly_count() + "浏览 / " + mBean.getCollect_count() + "收藏 / " + mBean.getComments_count() + "评论");
                            getView().allCount = mBean.getAlbumCount();
                            // The description is copied into the product type before addFragments,
                            // so the fragments built from mBean receive it.
                            mBean.getProduct_type().setContent(mBean.getDescripthin());
                            getView().addFragments(mMaterialDetailBean, mBean, mBean.getComments_count(), mBean.getIs_buy());
                            SearchUserBean searchUserBean = new SearchUserBean();
                            searchUserBean.setAuthor_id(mBean.getAuthor_id());
                            searchUserBean.setAuthor_name(mBean.getAuthor_name());
                            searchUserBean.setAuthor_image_src(mBean.getAuthor_image_src());
                            searchUserBean.setIntroduction(mBean.getIntroduction());
                            searchUserBean.setFollowCount(mBean.getFollowers_count());
                            // typeSize is the number of variations, so getVariations must not
                            // return null here.
                            getView().typeSize = mBean.getVariations().size();
                            getView().mLyBottom.setVisibility(View.VISIBLE);
                            // A collect flag of 1 shows the red icons in both the bottom bar and
                            // the top bar; any other value shows the blue ones.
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

                            // The item counts as free only when isFree or isPurchased is 1, or
                            // when money is exactly "0.00", "0.0" or "0". A value such as "0.000"
                            // falls through to the priced path.
                            if (mBean.getIsFree() == 1 || mBean.getIsPurchased() == 1 || "0.00".equals(mBean.getMoney())|| "0.0".equals(mBean.getMoney())||
                                    "0".equals(mBean.getMoney())) {
                                getView().mTvPrice.setText("免费");
                                getView().mTvGetMoney.setVisibility(View.GONE);
                                getView().mTvMoneyIcon.setVisibility(View.GONE);
                                getView().mBtnBuy.setVisibility(View.GONE);
                            } else {
                                // For a priced item, a logged-in user with isVip 1 viewing an item
                                // with isVip 1 sees the free label and no buy button. Everyone
                                // else sees the price and the share-earnings line.
                                if (UserConfig.isLogin()) {
                                    if (mBean.getIsVip() == 1 && UserConfig.getInstance().getUserInfo().getIsVip() == 1) {

                                        getView().mTvPrice.setText("免费");
                                        getView().mTvGetMoney.setVisibility(View.GONE);
                                        getView().mTvMoneyIcon.setVisibility(View.GONE);
                                        getView().mBtnBuy.setVisibility(View.GONE);
                                    } else {
                                        // A purchased item hides the buy button. Otherwise a
                                        // non-zero is_buy labels the button for buying the rest,
                                        // and zero labels it with the price, e.g. "购买 ¥19.9".
                                        if (mMaterialDetailBean.getDetail().getIsPurchased() == 1){
                                            getView().mBtnBuy.setVisibility(View.GONE);
                                        }   else {
                                        if (mBean.getIs_buy() != 0) {
                                            getView().mBtnBuy.setText("购买剩余");
                                        } else {
                                            getView().mBtnBuy.setText("购买 ¥" + mBean.getMoney());
                                        }
                                        getView().mBtnBuy.setVisibility(View.VISIBLE);
                                        }
                                        getView().mTvPrice.setText(mBean.getMoney());
                                        getView().mTvMoneyIcon.setVisibility(View.VISIBLE);
                                        getView().mTvGetMoney.setVisibility(View.VISIBLE);
                                        // Earnings are a tenth of the price, formatted to three
                                        // decimals with the last digit cut, which truncates:
                                        // "9.99" gives 0.999, then "0.999", then "0.99". Money
                                        // must parse as a number or parseDouble throws.
                                        String formatString = String.format("%.3f", Double.parseDouble(mBean.getMoney()) * 0.1);
                                        formatString = formatString.substring(0, formatString.length() - 1);
                                        getView().mTvGetMoney.setText("分享此商品可赚 ¥" + formatString);
                                    }
                                } else {
                                    // A logged-out user takes the same buy-button and earnings
                                    // path, without the VIP check.
                                    if (mMaterialDetailBean.getDetail().getIsPurchased() == 1){
                                        getView().mBtnBuy.setVisibility(View.GONE);
                                    }   else {
                                    if (mBean.getIs_buy() != 0) {
                                        getView().mBtnBuy.setText("购买剩余");
                                    } else {
                                        getView().mBtnBuy.setText("购买 ¥" + mBean.getMoney());
                                    }
                                    getView().mBtnBuy.setVisibility(View.VISIBLE);
                                }
                                    getView().mTvPrice.setText(mBean.getMoney());
                                    getView().mTvMoneyIcon.setVisibility(View.VISIBLE);
                                    getView().mTvGetMoney.setVisibility(View.VISIBLE);

                                    String formatString = String.format("%.3f", Double.parseDouble(mBean.getMoney()) * 0.1);
                                    formatString = formatString.substring(0, formatString.length() - 1);
                                    getView().mTvGetMoney.setText("分享此商品可赚 ¥" + formatString);

                                }
                            }
                            // The history record and share data are set last, after every widget
                            // and the fragments have been filled.
                            AutographUtils.saveHistoryRecord(getView(), mBean, null);
                            getView().setShareData(mBean);
                        }
                    }

                    // Errors go only to BaseSubscriber's handling; no widget in this method is
                    // changed on failure.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * On reply code 0 with a non-empty url, the short link replaces shareBean's link in place. For
     * any other reply, the link shareBean already holds stays as it is.
     */
    public void getShareShortUrl(final ShareBean shareBean, final String shareUrl) {
        GoodsModle.getShareShortUrl(shareUrl).subscribe(new BaseSubscriber(getView()) {
            @Override
            public void onSuccess(String s) {
                JsonResult jsonResult = new Gson().fromJson(s, JsonResult.class);
                if (jsonResult.getCode() == 0) {
                    String url = jsonResult.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        shareBean.setLinkUrl(url);
                    }
                }
            }
        });
    }

    /**
     * On reply code 0 the item is marked collected, its count is raised, the server message is
     * shown and the history is saved. On any other code, or on error, the flag becomes 2 and the
     * icons are reset to blue. The icons are changed here only on failure.
     */
    public void addCollect(final MaterialBean data, String resourceid, String resourceType, String current_uid) {
        GoodModle.INSTANCE.addCollect(String.valueOf(data.getAudio_id()), resourceid, resourceType, current_uid).subscribe(new BaseSubscriber(getView()) {
            @Override
            public void onSuccess(String s) {
                MsgBean jsonResult = new Gson().fromJson(s, MsgBean.class);
                if (jsonResult.getCode() == 0) {
                    data.setIsCollect(1);
                    // The count changes only locally, e.g. from 5 to 6, and is not fetched again.
                    data.setCollect_count(data.getCollect_count() + 1);
                    ToastUtils.toastMessage(getView(), R.mipmap.ic_collect_selected, jsonResult.getData().getMsg());
                    // The history record is saved again, so it holds the new collect flag and
                    // count.
                    AutographUtils.saveHistoryRecord(getView(), data, null);
                    // Update playing item collection status
                    updateLocalCollectionStatus(data.getAudio_id(), 1);
                } else {
                    data.setIsCollect(2);
                    // Update playing item collection status
                    updateLocalCollectionStatus(data.getAudio_id(), 2);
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
                // A failed request rolls the flag back to 2 and mirrors that onto the play record
                // before the retry toast.
                data.setIsCollect(2);
                // Update playing item collection status
                updateLocalCollectionStatus(data.getAudio_id(), 2);
                getView().mImgBlueCollection.setVisibility(View.VISIBLE);
                getView().mImgRedCollection.setVisibility(View.GONE);
                getView().mImgBlueCollectionTop.setVisibility(View.VISIBLE);
                getView().mImgRedCollectionTop.setVisibility(View.GONE);
                ToastUtils.toastMessage(getView(), R.mipmap.ic_hart_bad, "点击重试");
            }
        });
    }

    /**
     * Mirrors addCollect: success lowers the count and sets the flag to 2, while a failure code or
     * an error restores the flag to 1 and the red icons.
     */
    public void unCollect(final MaterialBean data, String resourceid, String resourceType, String current_uid, String collect_id) {
        GoodModle.INSTANCE.addCollect(String.valueOf(data.getAudio_id()), resourceid, resourceType, collect_id).subscribe(new BaseSubscriber(getView()) {
            @Override
            public void onSuccess(String s) {
                MsgBean jsonResult = new Gson().fromJson(s, MsgBean.class);
                if (jsonResult.getCode() == 0) {
                    // The local count drops by one, e.g. from 6 to 5.
                    data.setCollect_count(data.getCollect_count() - 1);
                    data.setIsCollect(2);
                    // Update playing item collection status
                    updateLocalCollectionStatus(data.getAudio_id(), 2);
                    ToastUtil.showShort(jsonResult.getData().getMsg());
                    AutographUtils.saveHistoryRecord(getView(), data, null);
                } else {
                    data.setIsCollect(1);
                    // Update playing item collection status
                    updateLocalCollectionStatus(data.getAudio_id(), 1);
                    ToastUtil.showShort(jsonResult.getMsg());
                    getView().mImgBlueCollection.setVisibility(View.GONE);
                    getView().mImgRedCollection.setVisibility(View.VISIBLE);
                    getView().mImgBlueCollectionTop.setVisibility(View.GONE);
                    getView().mImgRedCollectionTop.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                data.setIsCollect(1);
                // Update playing item collection status
                updateLocalCollectionStatus(data.getAudio_id(), 1);
                getView().mImgBlueCollection.setVisibility(View.GONE);
                getView().mImgRedCollection.setVisibility(View.VISIBLE);
                getView().mImgBlueCollectionTop.setVisibility(View.GONE);
                getView().mImgRedCollectionTop.setVisibility(View.VISIBLE);
                ToastUtil.showShort("点击重试");
            }
        });
    }


    /**
     * Update playing item collection status
     */
    private void updateLocalCollectionStatus(int audioId, int isCollect) {
        // Reads the object stored under "playRecord". When that record's main item has the same
        // audio id, its collect flag is set on the object just read.
        PlayRecordBean playRecord = (PlayRecordBean) PreferencesUtils.getObject(getView(), "playRecord");
        if (playRecord != null && playRecord.getMainBean() != null) {
            if (audioId == playRecord.getMainBean().getAudio_id()) {
                playRecord.getMainBean().setIsCollect(isCollect);
            }
        }
    }
}
