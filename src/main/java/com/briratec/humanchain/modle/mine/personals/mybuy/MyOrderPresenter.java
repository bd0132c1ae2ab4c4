/*
 * Drives the purchased-orders list. It loads one page of orders, turns each order into a header
 * row, one row per element and a footer row, and checks local download records so each row knows
 * whether its file is still on disk. It can also fetch storage credentials for a file download and
 * pass them to the view's get method. It can start a payment and route the result to WeChat or
 * Alipay, or cancel an order and then reload the list. Every callback works through getView(), so
 * the view's mAdapter, mRefershLayout, mNextRequestPage, notDataView and errorView are state
 * shared between this presenter and the view.
 */
package com.briratec.humanchain.modle.mine.personals.mybuy;

import com.google.gson.Gson;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.MineBuyBean;
import com.briratec.humanchain.entity.MyOrderBeans;
import com.briratec.humanchain.entity.MySectionBean;
import com.briratec.humanchain.entity.PayBean;
import com.briratec.humanchain.entity.PlayBean;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.entity.http.BeanSubscriber;
import com.briratec.humanchain.entity.http.JsonResult;
import com.briratec.humanchain.http.modle.GoodModle;
import com.briratec.humanchain.http.modle.GoodsModle;
import com.briratec.humanchain.http.modle.UserModel;
import com.briratec.humanchain.mvp.BasePresenter;
import com.briratec.humanchain.sunshine.dao.db.FileBean;
import com.briratec.humanchain.sunshine.dao.db.FileDaoUtils;
import com.briratec.humanchain.utils.FileUtil;
import com.briratec.humanchain.utils.Logger;
import com.briratec.humanchain.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyOrderPresenter extends BasePresenter<MyOrderAct> {



    /**
     * isRefresh decides whether the adapter's rows are replaced or appended to. page and pageSize
     * go to the server together with the "order" list type.
     */
    public void getData(boolean isRefresh, int page, int pageSize) {
        UserModel.personalInfo(page, pageSize, "order")
                .subscribe(new BaseSubscriber(getView()) {
                    @Override
                    public void onSuccess(String response) {
                        MyOrderBeans mOrderBean = new Gson().fromJson(response, MyOrderBeans.class);

                        // The page counter advances on every successful response, before any rows
                        // are built, even if the page turns out empty.
                        getView().mNextRequestPage++;


                        List<MySectionBean> mtList = new ArrayList<>();

                        List<MyOrderBeans> mbList = new ArrayList<>();


                        // One DAO helper per response is reused for every element's lookup and any
                        // record deletion.
                        FileDaoUtils fUtils = new FileDaoUtils(getView());



                        // Each order adds one header row, one row per element and one footer row.
                        // An order with 3 elements therefore adds 5 rows to mtList but only 3
                        // entries to mbList.
                        for (int i = 0; i < mOrderBean.getData().size(); i++) {
                            MyOrderBeans mt = mOrderBean.getData().get(i);
                            //索引前面标题
                            mtList.add(new MySectionBean(true, true, mt));



                            //索引主体
                            for (int j = 0; j < mt.getOrderElement().size(); j++) {
                                MineBuyBean mbb = mt.getOrderElement().get(j);

                                // A fresh MyOrderBeans per element carries the element's fields
                                // plus values from the parent order, so one row has everything the
                                // item layout needs.
                                MyOrderBeans mb = new MyOrderBeans();

                                mb.setType(mbb.getType());
                                mb.setOrder_id(mbb.getOrder_id());
                                mb.setOrderstatus(mbb.getStatus());
                                // status comes from the parent order, while orderstatus was taken
                                // from the element on the line above.
                                mb.setStatus(mt.getStatus());
                                mb.setPaytime(mbb.getPaytime());//购买时间
                                mb.setPrict(mbb.getPrict());
                                mb.setUsername(mbb.getUsername());
                                mb.setProductname(mbb.getProductname());
                                mb.setCover_image_src(mbb.getCover_image_src());
                                mb.setProductid(mbb.getProductid());
                                mb.setDownload_productid(mbb.getDownload_productid());
                                mb.setDownload_order(mbb.getDownload_order());
                                mb.setLicense(mbb.getLicense());
                                mb.setUser_id(mbb.getUser_id());//用户id
                                mb.setAuthor_image_src(mbb.getAuthor_image_src());
                                mb.setDownload_product_name(mbb.getDownload_product_name());
                                // i is the order's index within this response's data list, not
                                // across earlier pages.
                                mb.setPosition(i);

                                mb.setCategory(mbb.getCategory());

                                //查找本地下载记录，文件是否存在
                                FileBean fileBean = null;
                                // If several records share the download product id, the loop
                                // leaves the last one. If none match, fileBean stays null.
                                for (FileBean file : fUtils.queryMeiziByNativeSql("where DOWNLOAD_PRODUCTID = ?", new String[]{mb.getDownload_productid()+""})) {
                                    fileBean = file;
                                }
                                if (fileBean != null) {
                                    // A record whose file no longer exists is deleted, so later
                                    // loads will not find it. The row is then marked as not
                                    // downloaded.
                                    boolean exists = FileUtil.fileIsExists(fileBean.getSaveFileName());
                                    if (exists) {
                                        mb.setDownload(true);
                                    } else {
                                        //不存在 删除数据库数据
                                        fUtils.deleteUser(fileBean);
                                        mb.setDownload(false);
                                    }
                                } else {
                                    mb.setDownload(false);
                                }

                                mtList.add(new MySectionBean(mb));
                                mbList.add(mb);

                            }

                            //底部
                            mtList.add(new MySectionBean(false, true, mt));

                        }
                        //绑定数据

                        if (isRefresh) {
                            // On load-more, an empty page leaves the existing rows untouched.
                            getView().mAdapter.setNewData(mtList);
                        } else {
                            if (mtList.size() > 0) {
                                getView().mAdapter.addData(mtList);
                            }
                        }


                        // The threshold counts section rows, header and footer included, not
                        // orders. For example, two orders of two elements make 8 rows and end
                        // paging, while three such orders make 12 rows and call loadMoreComplete.
                        if (mtList.size() < 10) {
                            if (isRefresh) {
                                if (mtList.size() > 0 && mtList.size() < 10) {
                                    // On a refresh, a short page that has some rows passes false,
                                    // and an empty page falls through to pass true.
                                    getView().mAdapter.loadMoreEnd(false);
                                } else {
                                    getView().mAdapter.loadMoreEnd(true);
                                }
                            } else {
                                // On load-more, any page under 10 rows passes false.
                                getView().mAdapter.loadMoreEnd(false);
                            }
                        } else {
                            getView().mAdapter.loadMoreComplete();
                        }

                        if (mtList.size() == 0) {
                            // Set whenever this response yields no rows, on a refresh or on
                            // load-more alike.
                            getView().mAdapter.setEmptyView(getView().notDataView);
                        }
                        // The refresh spinner is stopped on both the success and the error path.
                        getView().mRefershLayout.setRefreshing(false);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed load marks load-more as failed and switches the empty view to
                        // the error layout.
                        getView().mAdapter.loadMoreFail();

                        getView().mAdapter.setEmptyView(getView().errorView);
                        getView().mRefershLayout.setRefreshing(false);
                    }
                });
    }


    //获取文件下载所需的 OSS 信息并交给页面下载
    public void getOssInfo(MyOrderBeans item, String pid, String downloadType) {
        // pid and downloadType select the file. The response's list object holds the token, key
        // pair, bucket, endpoint and file names.
        GoodModle.INSTANCE.fileDownload(pid, downloadType).subscribe(new BeanSubscriber(getView()) {
            @Override
            public void onSuccess(String response) {
                PlayBean p = new Gson().fromJson(response, PlayBean.class);

                String stsToken = p.getList().getStsToken();
                String accessKeyId = p.getList().getAccessKeyId();
                String accessKeySecret = p.getList().getAccessKeySecret();
                String bucket = p.getList().getBucket();
                String endpoint = "http://" + p.getList().getEndpoint();
                String sourceFileName = p.getList().getSourceFileName();
                String saveFileName = p.getList().getSaveFileName();


                // All eight values are passed positionally, so their order must match the view's
                // get signature.
                getView().get(pid, endpoint, bucket, accessKeyId, accessKeySecret, stsToken, sourceFileName, saveFileName);

            }

            @Override
            public void onError(Throwable e) {
                item.setCategory(item.getCategory());
                // On failure the adapter is redrawn so the rows show the item's current state. The
                // error is then logged before the base handler runs.
                getView().mAdapter.notifyDataSetChanged();
                Logger.show("response", "下载文件error----------->" + e.toString());

                super.onError(e);
            }
        });
    }


    public void payOrder(String orderId, String payMethod, String goodsType, String goodsGroupType) {

        GoodsModle.pay(orderId, payMethod, goodsType, goodsGroupType)
                .subscribe(new BeanSubscriber(getView()) {
                    @Override
                    public void onSuccess(String response) {
                        PayBean payBean = new Gson().fromJson(response, PayBean.class);
                        // Only an exact, case-sensitive "Appwxpay" takes the WeChat path with the
                        // whole bean. Every other method passes just the Alipay key. payMethod
                        // must be non-null because equals is called on it.
                        if (payMethod.equals("Appwxpay")) {
                            getView().wechatPay(payBean);
                        } else {
                            getView().aliPay(payBean.getAlipay_key());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * 取消 订单
     *
     * @param user_id
     * @param order_id
     */
    public void cancleOrder(String user_id, String order_id) {
        // The loading view is shown before the request and hidden in both callbacks.
        getView().showLoadingView();
        UserModel.cancleOrder(user_id, order_id)
                .subscribe(new BaseSubscriber(getView()) {
                    @Override
                    public void onSuccess(String response) {
                        getView().hideLoadingView();
                        JsonResult jr = new Gson().fromJson(response, JsonResult.class);
                        // Code 0 shows a toast and calls onRefresh to reload the list. Any other
                        // code shows the play_error string.
                        if (jr.getCode() == 0) {
                            ToastUtil.showShort("已取消");
                            getView().onRefresh();
                        } else {
                            ToastUtil.showShort(R.string.play_error);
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
