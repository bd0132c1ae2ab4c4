/*
 * Sends the become-a-shop requests for PerfectInformationAct and applies their results to that
 * activity. Every method calls a UserModel request and subscribes with a BaseSubscriber built from
 * the view. On success, the response string is parsed with Gson into JsonResult, where code 0
 * means success. The two registration methods pick the next screen from the caller's status. The
 * upload stores the returned path on the activity, and the code request starts the activity's
 * timer. All methods except getCode show a loading view first and hide it on both success and
 * error.
 */
package com.briratec.humanchain.modle.mine.become;

import android.view.View;

import com.google.gson.Gson;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.entity.http.JsonResult;
import com.briratec.humanchain.eventbus.FinishAct;
import com.briratec.humanchain.http.modle.UserModel;
import com.briratec.humanchain.mvp.BasePresenter;
import com.briratec.humanchain.utils.BitmapUtils;
import com.briratec.humanchain.utils.ToastUtil;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PerfectInformationPresenter extends BasePresenter<PerfectInformationAct> {

    /**
     * status is final because the anonymous subscriber reads it after the request completes.
     */
    public void guidePersonal(List<String> paths, String realName, String homePage, String shopName, String shopIntroduce, String phone, final int status) {
        getView().showLoadingView();
        UserModel.guideRegistPersonal(paths, realName, homePage, shopName, shopIntroduce, phone)
                .subscribe(new BaseSubscriber(getView()) {
                    @Override
                    public void onSuccess(String data) {
                        getView().hideLoadingView();
                        Gson gson = new Gson();
                        JsonResult result = gson.fromJson(data, JsonResult.class);
                        if (result.getCode() == 0) {
                            // Marks the cached user info as a shop for statuses 2, 4, 6 and 7,
                            // only when logged in. Status 6 both sets the flag and opens
                            // ApplyForOkAct, while status 2 sets the flag and then posts
                            // FinishAct.
                            if ((status == 2 || status == 4 || status == 6 || status == 7) && UserConfig.isLogin())
                                UserConfig.getInstance().getUserInfo().setIs_shop(1);
                            // Statuses 3, 5, 6 and 7 open ApplyForOkAct with argument 0; any other
                            // value, such as 1 or 2, posts FinishAct(true) on the default
                            // EventBus.
                            if (status == 3 || status == 5 || status == 6 || status == 7)
                                PerfectInformationPresenter.this.startActivity(ApplyForOkAct.newIntent(getView(), 0));
                            else
                                EventBus.getDefault().post(new FinishAct(true));
                        } else {
                            // A nonzero code only shows the server's message.
                            ToastUtil.showShort(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base error handling runs first, then the loading view is hidden so it
                        // does not stay up after a failure.
                        super.onError(e);
                        getView().hideLoadingView();
                    }
                });
    }

    /**
     * Same flow as guidePersonal except that no user flag is set on success; status still chooses
     * between ApplyForOkAct and FinishAct.
     */
    public void guideEnterprise(List<String> paths, String companyName, String certificateNo, String shopTypes, String shopName, String contractName, String mobile, String shopTel, String code, String homePage, String shopNames, final int status) {
        getView().showLoadingView();
        UserModel.guideRegist(paths, companyName, certificateNo, shopTypes, shopName, contractName, mobile, shopTel, code, homePage, shopNames)
                .subscribe(new BaseSubscriber(getView()) {
                    @Override
                    public void onSuccess(String data) {
                        getView().hideLoadingView();
                        Gson gson = new Gson();
                        JsonResult result = gson.fromJson(data, JsonResult.class);
                        if (result.getCode() == 0) {
                            if (status == 3 || status == 5 || status == 6 || status == 7)
                                PerfectInformationPresenter.this.startActivity(ApplyForOkAct.newIntent(getView(), 0));
                            else
                                EventBus.getDefault().post(new FinishAct(true));
                        } else {
                            ToastUtil.showShort(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().hideLoadingView();
                    }
                });
    }

    public void uploadFile(String path, String type) {
        getView().showLoadingView();
        // The upload sends the compressed image at the path BitmapUtils returns, not the original
        // file.
        path = BitmapUtils.compressImage(path);
        UserModel.uploadFile(new File(path), type)
                .subscribe(new BaseSubscriber(getView()) {
                    @Override
                    public void onSuccess(String data) {
                        getView().hideLoadingView();
                        Gson gson = new Gson();
                        JsonResult result = gson.fromJson(data, JsonResult.class);
                        if (result.getCode() == 0) {
                            // The server's path is kept in the activity's mImgPath, and the image
                            // view becomes visible only on success.
                            getView().mImgPath = result.getPath();
                            getView().mImgZhizhao.setVisibility(View.VISIBLE);
                            ToastUtil.showShort("上传成功");
                        } else {
                            // Failure shows a fixed message rather than the server's msg, unlike
                            // the other methods.
                            ToastUtil.showShort("上传失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().hideLoadingView();
                    }
                });
    }

    public void getCode(String phone, String type, String code) {
        // No loading view is shown for this request, so neither callback hides one.
        UserModel.guideSendCode(phone, type, code)
                .subscribe(new BaseSubscriber(getView()) {
                    @Override
                    public void onSuccess(String data) {
                        Gson gson = new Gson();
                        JsonResult result = gson.fromJson(data, JsonResult.class);
                        if (result.getCode() == 0) {
                            ToastUtil.showShort("发送成功！");
                            // The activity's timer starts only after the server accepts the send.
                            getView().timer.start();
                        } else {
                            ToastUtil.showShort(result.getMsg());
                            // On failure the get-code view is made enabled and focusable again so
                            // another request can be made.
                            getView().mTvGetCode.setEnabled(true);
                            getView().mTvGetCode.setFocusable(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
