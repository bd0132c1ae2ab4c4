/*
 * Fetches one page of audio comments through GoodModle.getAudioCommentList and pushes the result
 * straight into the attached AudioCommentListAct's fields. The JSON response is parsed into
 * CommentBean, and each entry is copied into the ProductDetailsBean.PostBean.CommentsBean type
 * that AudioCommentAdapter renders. A refresh replaces the list and a load-more appends, and the
 * number of items returned decides whether the footer allows a further page.
 */
package com.briratec.humanchain.modle.product.comment;

import com.google.gson.Gson;
import com.briratec.humanchain.entity.CommentBean;
import com.briratec.humanchain.entity.ProductDetailsBean;
import com.briratec.humanchain.entity.http.BeanSubscriber;
import com.briratec.humanchain.http.modle.GoodModle;
import com.briratec.humanchain.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class AudioCommentListPresenter extends BasePresenter<AudioCommentListAct> {


    /**
     * number is the page size sent to the server, but the end-of-list test below compares against
     * a fixed 10; the activity always passes 10.
     */
    public void getData(boolean isRefresh, String audioId, int page, int number) {

        GoodModle.INSTANCE.getAudioCommentList(audioId, page, number).subscribe(new BeanSubscriber(getView()) {
            @Override
            public void onSuccess(String string) {
                // Incremented on every success, refreshes included: a refresh resets the page to 1
                // and this raises it to 2, the page the next load-more needs.
                getView().mNextRequestPage++;
                getView().mListSwipeRefresh.setRefreshing(false);
                CommentBean bean = new Gson().fromJson(string, CommentBean.class);
                List<CommentBean.Comment> comments = bean.getComments();
                List<ProductDetailsBean.PostBean.CommentsBean> commentsBeans = new ArrayList<>();
                // Only user id, name, message, avatar and creation time are copied; other fields
                // of the new bean keep their defaults.
                for (int i = 0; i < comments.size(); i++) {
                    ProductDetailsBean.PostBean.CommentsBean comment = new ProductDetailsBean.PostBean.CommentsBean();
                    comment.setUser_id(comments.get(i).getUser_id());
                    comment.setUser_name(comments.get(i).getUser_name());
                    comment.setMessage(comments.get(i).getMessage());
                    comment.setUser_image_src(comments.get(i).getUser_image_src());
                    comment.setCreated_at(comments.get(i).getCreated_at());
                    commentsBeans.add(comment);
                }

                int size = commentsBeans.size();
                if (isRefresh) {
                    // Replaces the rows even with an empty list, which lets the adapter show its
                    // empty view when there are no comments.
                    getView().mAdapter.setNewData(commentsBeans);
                } else {
                    if (size > 0) {
                        getView().mAdapter.addData(commentsBeans);
                    }
                }
                // Fewer than 10 items means there is no further page. Example: a refresh returning
                // 4 calls loadMoreEnd(false) and shows the end footer, a refresh returning 0 calls
                // loadMoreEnd(true) so only the empty view shows, and a load-more returning 7
                // calls loadMoreEnd(false). Exactly 10 calls loadMoreComplete, so another page is
                // requested on the next scroll.
                if (size < 10) {
                    //第一页没有数据时不显示没有更多数据布局
                    if (isRefresh) {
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
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // The spinner is reset and a failed load-more marks the footer; error reporting is left to BeanSubscriber.
                getView().mListSwipeRefresh.setRefreshing(false);
                // mNextRequestPage is not incremented on failure, so a retried load-more asks for
                // the same page; a failed refresh leaves the current rows in place.
                if (!isRefresh) {
                    getView().mAdapter.loadMoreFail();
                }
            }
        });

    }

}
