/*
 * Fetches one page of comments for an item through GoodsModle and writes the result straight into
 * the CommentListAct view. On each success it parses the JSON into CommentBean and copies the
 * entries into ProductDetailsBean.PostBean.CommentsBean objects. It then replaces or extends the
 * adapter's data and sets the load-more footer state from the page size. Page counting lives in
 * the view; this class only increments mNextRequestPage.
 */
package com.briratec.humanchain.modle.knowledge.comment;

import com.google.gson.Gson;
import com.briratec.humanchain.entity.CommentBean;
import com.briratec.humanchain.entity.ProductDetailsBean;
import com.briratec.humanchain.entity.http.BeanSubscriber;
import com.briratec.humanchain.http.modle.GoodsModle;
import com.briratec.humanchain.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class CommentListPresenter extends BasePresenter<CommentListAct> {

    /**
     * isFirstLoadData selects replace versus append and how an error is reported. Callers always
     * pass "10" as pageSize, which matches the 10 used in the size checks below.
     */
    public void getData(boolean isFirstLoadData, String proId, String pageNum, String pageSize) {
        GoodsModle.getCommentList(proId, pageNum, pageSize)
                .subscribe(new BeanSubscriber(getView()) {

                    @Override
                    public void onSuccess(String json) {
                        getView().mListSwipeRefresh.setRefreshing(false);
                        // Incremented on every success, including an empty one, so the view's
                        // counter points one past the last page received.
                        getView().mNextRequestPage++;

                        CommentBean commentBean = new Gson().fromJson(json, CommentBean.class);
                        List<CommentBean.Comment> list = commentBean.getPost();
                        List<ProductDetailsBean.PostBean.CommentsBean> commentList = new ArrayList<>();
                        // Only these five fields are copied for each entry; any other field of
                        // CommentBean.Comment is dropped.
                        for(int i = 0; i < list.size(); i++){
                            ProductDetailsBean.PostBean.CommentsBean comment = new ProductDetailsBean.PostBean.CommentsBean();

                            comment.setUser_id(list.get(i).getUser_id());
                            comment.setUser_name(list.get(i).getUser_name());
                            comment.setMessage(list.get(i).getMessage());
                            comment.setUser_image_src(list.get(i).getUser_image_src());
                            comment.setCreated_at(list.get(i).getCreated_at());

                            commentList.add(comment);
                        }

                        int size = 0;
                        if (commentList == null) {
                            size = 0;
                        } else {
                            size = commentList.size();
                        }

                        if (isFirstLoadData) {
                            // A first load replaces the whole list even when it is empty, which
                            // lets the adapter's empty view appear.
                            getView().mAdapter.setNewData(commentList);
                        } else {
                            if (size > 0) {
                                getView().mAdapter.addData(commentList);
                            }
                        }

                        // A page shorter than 10 means there is no further page. A first load with
                        // 4 items calls loadMoreEnd(false), which keeps the end-of-list footer
                        // visible. A first load with 0 items calls loadMoreEnd(true), which hides
                        // the footer so only the empty view shows. A load-more with 3 items is
                        // appended and also ends with loadMoreEnd(false).
                        if (size < 10) {
                            if (isFirstLoadData) {
                                if (size > 0 && size < 10) {
                                    //不显示加载更多
                                    getView().mAdapter.loadMoreEnd(false);
                                } else {
                                    getView().mAdapter.loadMoreEnd(true);
                                }
                            } else {
                                //不显示加载更多
                                getView().mAdapter.loadMoreEnd(false);
                            }
                        } else {
                            // With 10 or more items the adapter may request another page when the
                            // user reaches the end again.
                            getView().mAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().mListSwipeRefresh.setRefreshing(false);
                        // A failed first load only stops the spinner and keeps the current list
                        // content. A failed load-more is reported to the adapter, whose footer
                        // then offers a retry.
                        if (!isFirstLoadData) {
                            getView().mAdapter.loadMoreFail();
                        }
                    }
                });
    }
}
