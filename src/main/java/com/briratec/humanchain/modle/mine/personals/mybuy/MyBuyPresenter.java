/*
 * Loads the user's purchase list page by page, and fetches the download details for one purchased
 * item, passing both back to the MyBuyAct view. getData asks UserModel for "purchase" records. It
 * marks an item downloaded only when a local FileBean row for its product id exists and the saved
 * file is still on disk. It then fills or extends the view's adapter and sets its load-more and
 * refresh state. getOssInfo asks GoodModle for a product's file details and hands the parsed
 * values to the view's get method. Both callbacks reach the view's fields directly through
 * getView().
 */
package com.briratec.humanchain.modle.mine.personals.mybuy;

import com.google.gson.Gson;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.MineBuyBean;
import com.briratec.humanchain.entity.PlayBean;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.entity.http.BeanSubscriber;
import com.briratec.humanchain.http.modle.GoodModle;
import com.briratec.humanchain.http.modle.UserModel;
import com.briratec.humanchain.mvp.BasePresenter;
import com.briratec.humanchain.sunshine.dao.db.FileBean;
import com.briratec.humanchain.sunshine.dao.db.FileDaoUtils;
import com.briratec.humanchain.utils.FileUtil;
import com.briratec.humanchain.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyBuyPresenter extends BasePresenter<MyBuyAct> {
    /**
     * 获取oss信息
     *
     * @param productid
     * @param categoryName
     */
    public void getOssInfo(MineBuyBean buyBean, String productid, String categoryName) {

        GoodModle.INSTANCE.fileDownload(productid, categoryName)
                .subscribe(new BeanSubscriber(getView()) {
                    @Override
                    public void onSuccess(String model) {
                        PlayBean playBean = new Gson().fromJson(model, PlayBean.class);
                        String securitytoken = playBean.getList().getStsToken();
                        String accesskeyid = playBean.getList().getAccessKeyId();
                        String accesskeysecret = playBean.getList().getAccessKeySecret();
                        String bucket = playBean.getList().getBucket();
                        String endpoint = "https://" + playBean.getList().getEndpoint();
                        String object = playBean.getList().getSourceFileName();
                        String name = playBean.getList().getSaveFileName();

                        // Argument order matters to the view: product id, endpoint, bucket, key
                        // id, key secret, token, source object name, then save file name.
                        getView().get(productid, endpoint, bucket, accesskeyid, accesskeysecret, securitytoken, object, name);

                    }

                    @Override
                    public void onError(Throwable e) {
                        buyBean.setCategory(buyBean.getCategory());
                        getView().mAdapter.notifyDataSetChanged();

                        // A failed lookup only redraws the list and shows a short toast before the
                        // base error handling runs.
                        ToastUtil.showShort(R.string.play_error);
                        super.onError(e);

                    }
                });
    }

    /**
     * flag true replaces the adapter's data (a refresh), while false appends the page. pageNum and
     * pageSize go to the request unchanged.
     */
    public void getData(boolean flag, int pageNum, int pageSize) {
        UserModel.personalInfo(pageNum, pageSize, "purchase").subscribe(new BaseSubscriber(getView()) {
            @Override
            public void onSuccess(String model) {
                MineBuyBean bean = new Gson().fromJson(model, MineBuyBean.class);

                List<MineBuyBean> data = new ArrayList<>();
                FileDaoUtils mFileDaoUtils = new FileDaoUtils(getView());

                for (int i = 0; i < bean.getData().size(); i++) {
                    MineBuyBean buyBean = bean.getData().get(i);
                    // The position is the index within this response, so it restarts at 0 for
                    // every page.
                    buyBean.setPosition(i);

                    FileBean mUserBean = null;
                    String productid = buyBean.getDownload_productid() + "";
                    String[] conditions = {productid};
                    List<FileBean> localUsers = mFileDaoUtils.queryMeiziByNativeSql("where DOWNLOAD_PRODUCTID = ?", conditions);

                    // If several rows share the product id, the last row returned is the one used.
                    for (FileBean localBean : localUsers) {
                        mUserBean = localBean;
                    }

                    if (mUserBean != null) {
                        String name = mUserBean.getSaveFileName();

                        if (FileUtil.fileIsExists(name)) {
                            buyBean.setDownload(true);
                        } else {
                            // A row whose file has gone is deleted, so later loads find no row and
                            // take the plain not-downloaded branch.
                            mFileDaoUtils.deleteUser(mUserBean);
                            buyBean.setDownload(false);
                        }
                    } else {
                        buyBean.setDownload(false);
                    }

                    data.add(buyBean);
                }

                // The page counter advances on every successful response, even an empty one.
                getView().mNextRequestPage++;
                int size = data.size();
                if (flag) {
                    getView().mAdapter.setNewData(data);
                } else {
                    if (size > 0) {
                        getView().mAdapter.addData(data);
                    }
                }
                // Fewer than 10 items ends load-more. On a refresh, 5 items calls
                // loadMoreEnd(false), 0 items calls loadMoreEnd(true), and 10 or more calls
                // loadMoreComplete. An appended page below 10 always passes false.
                if (size < 10) {
                    if (flag) {
                        if (size > 0 && size < 10) {
                            getView().mAdapter.loadMoreEnd(false);
                        } else {
                            getView().mAdapter.loadMoreEnd(true);
                        }
                    } else {
                        getView().mAdapter.loadMoreEnd(false);
                    }
                } else {
                    getView().mAdapter.loadMoreComplete();
                }
                getView().mRefershLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The refresh indicator is stopped in both callbacks, so a failed request does not
                // leave it spinning.
                getView().mAdapter.loadMoreFail();
                getView().mAdapter.setEmptyView(getView().errorView);
                getView().mRefershLayout.setRefreshing(false);
            }
        });
    }
}
