/*
 * Sends a written comment to one of two endpoints and, on success, tells the rest of the app about
 * it and closes the screen. Both methods show the loading view, subscribe to the request, parse
 * the reply into JsonResult and treat code 0 as success. Any other code shows the server's message
 * and keeps the screen open. On success a CommentsBean is filled from the stored user info and the
 * posted text, then published as an AudioComment event. saveData also posts CommentOk and sends a
 * local broadcast carrying the same bean.
 */
package com.briratec.humanchain.modle.product.comment;

import android.content.Intent;

import com.google.gson.Gson;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.LoginBean;
import com.briratec.humanchain.entity.ProductDetailsBean;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.entity.http.JsonResult;
import com.briratec.humanchain.eventbus.AudioComment;
import com.briratec.humanchain.eventbus.CommentOk;
import com.briratec.humanchain.http.modle.GoodModle;
import com.briratec.humanchain.http.modle.UserModel;
import com.briratec.humanchain.mvp.BasePresenter;
import com.briratec.humanchain.utils.AppUtils;
import com.briratec.humanchain.utils.DateUtils;
import com.briratec.humanchain.utils.KeyBoardUtils;
import com.briratec.humanchain.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class WriteCommentPresenter extends BasePresenter<WriteCommentAct> {

    /**
     * Used by the screen for any launch type other than 1. content is final so the callback can
     * put it into the bean.
     */
    public void saveData(String productId, final String content, final String timestamp, final String sign) {
        getView().showLoadingView();
        GoodModle.INSTANCE.audioComment(productId, content, timestamp, sign)
                .subscribe(new BaseSubscriber(getView()) {
                    @Override
                    public void onSuccess(String result) {
                        // The reply is parsed before the loading view is hidden.
                        JsonResult jsonResult = new Gson().fromJson(result, JsonResult.class);
                        getView().hideLoadingView();
                        if (jsonResult.getCode() == 0) {
                            //发送广播
                            ProductDetailsBean.PostBean.CommentsBean commentsBean = new ProductDetailsBean.PostBean.CommentsBean();
                            LoginBean userInfo = UserConfig.getInstance().getUserInfo();
                            // The stored user id is parsed as an int, so it must be a decimal
                            // number; a non-numeric id throws here after the request has already
                            // succeeded.
                            commentsBean.setUser_id(Integer.parseInt(userInfo.getUserid()));
                            commentsBean.setUser_name(userInfo.getUsername());
                            commentsBean.setUser_image_src(userInfo.getUserimage());
                            commentsBean.setMessage(content);
                            // created_at comes from the device clock at the moment the reply
                            // arrives, not from the server.
                            commentsBean.setCreated_at(DateUtils.getStrTime(String.valueOf(DateUtils.getTimes())));
                            AudioComment audioComment = new AudioComment();
                            audioComment.setComment(commentsBean);
                            EventBus.getDefault().post(audioComment);
                            ToastUtils.show(getView(), "评论成功");
                            // finish() only schedules the close, so getView() still serves as the
                            // context for the broadcast sent after it.
                            getView().finish();
                            EventBus.getDefault().post(new CommentOk());
                            Intent intent = new Intent();
                            intent.putExtra("comment", commentsBean);
                            // Receivers registered for the "addComment" action get the new bean
                            // under the "comment" extra.
                            intent.setAction("addComment");
                            AppUtils.sendLocalBroadcast(getView(), intent);
                        } else {
                            ToastUtils.show(getView(), jsonResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hides the loading view before the base subscriber handles the error.
                        getView().hideLoadingView();
                        super.onError(e);
                    }
                });
    }

    /**
     * Used for launch type 1; video_id receives the pid from the screen.
     */
    public void addComment(String video_id, final String comment, String timestamp, String sign) {
        getView().showLoadingView();
        UserModel.addComment(video_id, comment, timestamp, sign)
                .subscribe(new BaseSubscriber(getView()) {
                    @Override
                    public void onSuccess(String result) {
                        getView().hideLoadingView();
                        JsonResult jsonResult = new Gson().fromJson(result, JsonResult.class);
                        if (jsonResult.getCode() == 0) {
                            // Hides the keyboard before the screen closes. Unlike saveData, no
                            // CommentOk event or broadcast follows.
                            KeyBoardUtils.hideInput(getView());
                            ProductDetailsBean.PostBean.CommentsBean commentsBean = new ProductDetailsBean.PostBean.CommentsBean();
                            LoginBean userInfo = UserConfig.getInstance().getUserInfo();
                            commentsBean.setUser_id(Integer.parseInt(userInfo.getUserid()));
                            commentsBean.setUser_name(userInfo.getUsername());
                            commentsBean.setUser_image_src(userInfo.getUserimage());
                            commentsBean.setMessage(comment);
                            commentsBean.setCreated_at(DateUtils.getStrTime(String.valueOf(DateUtils.getTimes())));
                            ToastUtils.show(getView(), "评论成功");
                            AudioComment audioComment = new AudioComment();
                            audioComment.setComment(commentsBean);
                            EventBus.getDefault().post(audioComment);
                            getView().finish();//返回
                        } else {
                            ToastUtils.show(getView(), jsonResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Here the base handler runs first and the loading view is hidden after
                        // it.
                        super.onError(e);
                        getView().hideLoadingView();
                    }
                });
    }

}
