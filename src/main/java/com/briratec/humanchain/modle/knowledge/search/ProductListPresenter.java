/*
 * Loads one page of search results and pushes them into the list screen. getData calls
 * GoodsModle.search, parses the returned JSON text with Gson into SearchBeans, and picks the
 * sub-list that matches type. A refresh replaces the adapter data, while a load-more only appends
 * non-empty pages. The number of items received then decides whether load-more stays open. On
 * error it marks load-more as failed and shows the activity's error view, and both callbacks use
 * getView() without a null check.
 */
package com.briratec.humanchain.modle.knowledge.search;

import com.google.gson.Gson;
import com.briratec.humanchain.bean.SearchBeans;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.http.modle.GoodsModle;
import com.briratec.humanchain.mvp.BasePresenter;

import java.util.List;

public class ProductListPresenter extends BasePresenter<ProductListAct> {


    /**
     * pageSize goes to the search call; the end-of-list check below compares against a fixed 10,
     * which matches the 10 that every call in ProductListAct passes.
     */
    public void getData(final boolean isRefresh, final int pageNum, int pageSize, String category, final String type) {

        GoodsModle.search(pageNum,pageSize,category,type,"")
                .subscribe(new BaseSubscriber(getView()) {
                    @Override
                    public void onSuccess(String data) {
                        // The spinner is stopped before parsing, so it stops even if parsing or
                        // the list handling below throws.
                        getView().mListSwipeRefresh.setRefreshing(false);

                        SearchBeans bean = new Gson().fromJson(data, SearchBeans.class);//获取产业产品列表

                        // The response body wraps its payload; the inner data object holds one
                        // list per content type.
                        SearchBeans beans = bean.getData();

                        int list_size ;
                        // The counter is raised on every success, including refreshes and empty
                        // pages. For example, a refresh sets it to 2, so the next load-more asks
                        // for page 2.
                        getView().mNextRequestPage++; //更新页数
                        // Each branch accepts two spellings of the type, and both spellings read
                        // the same list.
                        if ("appblog".equals(type)||"blog".equals(type)){
                            list_size = beans.getAppblog()==null?0:beans.getAppblog().size();
                            if (isRefresh) {
                                //刷新数据
                                getView().mAdapter.setNewData(beans.getAppblog());

                            } else {
                                //加载更多
                                if (list_size > 0) {
                                    getView().mAdapter.addData(beans.getAppblog());

                                }
                            }
                        }else if ("picture".equals(type) ||"photo".equals(type)){
                            list_size = beans.getPicture()==null?0:beans.getPicture().size();
                            // bean.getData() returns the same object as beans, so this reads the
                            // same list that was counted above.
                            List<MaterialBean> list = bean.getData().getPicture();
                            if (isRefresh) {
                                //刷新数据
                                getView().mAdapter.setNewData(list);

                            } else {
                                //加载更多
                                if (list_size > 0) {
                                    getView().mAdapter.addData(list);

                                }
                            }
                        }else if ("graphical".equals(type) ||"graphic".equals(type)){
                            list_size = beans.getGraphical()==null?0:beans.getGraphical().size();
                            List<MaterialBean> list = bean.getData().getGraphical();
                            if (isRefresh) {
                                //刷新数据
                                getView().mAdapter.setNewData(list);

                            } else {
                                //加载更多
                                if (list_size > 0) {
                                    getView().mAdapter.addData(list);

                                }
                            }
                        }else if ("template".equals(type)){
                            list_size = beans.getTemplate()==null?0:beans.getTemplate().size();
                            List<MaterialBean> list = bean.getData().getTemplate();
                            if (isRefresh) {
                                //刷新数据
                                getView().mAdapter.setNewData(list);

                            } else {
                                //加载更多
                                if (list_size > 0) {
                                    getView().mAdapter.addData(list);

                                }
                            }
                        }else if ("audi".equals(type)||"audio".equals(type)){
                            list_size = beans.getAudi()==null?0:beans.getAudi().size();
                            List<MaterialBean> list = bean.getData().getAudi();
                            if (isRefresh) {
                                //刷新数据
                                getView().mAdapter.setNewData(list);

                            } else {
                                //加载更多
                                if (list_size > 0) {
                                    getView().mAdapter.addData(list);

                                }
                            }
                        }else {
                            // An unrecognized type changes no data and counts as an empty page, so
                            // load-more is ended below.
                            list_size = 0;
                        }


                        // Tracing the cases: a refresh with 7 items calls loadMoreEnd(false), a
                        // refresh with 0 calls loadMoreEnd(true), a load-more with 3 calls
                        // loadMoreEnd(false), and any page of 10 or more calls loadMoreComplete.
                        if (list_size < 10) {
                            if (isRefresh) {
                                // Inside this branch list_size is already below 10, so this check
                                // only tells a non-empty page from an empty one.
                                if (list_size > 0 && list_size < 10){
                                    getView().mAdapter.loadMoreEnd(false);
                                }else {
                                    getView().mAdapter.loadMoreEnd(true);

                                }

                            } else {
                                //没有更多数据
                                getView().mAdapter.loadMoreEnd(false);
                            }
                        } else {
                            getView().mAdapter.loadMoreComplete();
                        }



                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        //加载失败
                        getView().mAdapter.loadMoreFail();
                        // Installs the activity's errorView, whose click handler retries page 1 as
                        // a refresh.
                        getView().mAdapter.setEmptyView(getView().errorView);
                        getView().mListSwipeRefresh.setRefreshing(false);
                    }
                });

    }


}
