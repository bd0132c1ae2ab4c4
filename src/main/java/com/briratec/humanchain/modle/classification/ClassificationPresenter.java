/*
 * Fetches the classification data for ClassificationActivity and reports each outcome back through
 * the activity's callbacks. Each request subscribes a BaseSubscriber to an observable from
 * GoodsModle, parses the body with Gson and treats code 0 as success; anything else goes to the
 * matching error callback. The position given for a sub-category request is handed back unchanged
 * with its result, which lets the view match a response to the top-level item it came from.
 */
package com.briratec.humanchain.modle.classification;

import com.google.gson.Gson;
import com.briratec.humanchain.entity.CategoryGradeBean;
import com.briratec.humanchain.entity.CategoryGradeMultiBean;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.http.modle.GoodsModle;
import com.briratec.humanchain.mvp.BasePresenter;

public class ClassificationPresenter extends BasePresenter<ClassificationActivity> {
    public void getHttpClassification() {

        GoodsModle.getClassification().subscribe(new BaseSubscriber(getView()) {
            @Override
            public void onSuccess(String responseBody) {
                CategoryGradeBean categoryGradeBean = new Gson().fromJson(responseBody, CategoryGradeBean.class);
                // A null parse or a non-zero code goes to the error callback so the view
                // can stop the refresh spinner.
                if (categoryGradeBean != null && categoryGradeBean.getCode() == 0) {
                    getView().onClassificationCategorySuccess(categoryGradeBean);
                } else {
                    getView().onClassificationCategoryError("getClassification -> onSuccess = invalid response");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // The base subscriber's handling runs first; the view is then told, so it stops
                // its spinner and shows the error toast.
                super.onError(throwable);
                getView().onClassificationCategoryError("getClassification -> onError = " + throwable.getMessage());
            }
        });
    }

    /**
     * type is the top-level item's type as a string; position is captured by the subscriber and is
     * not checked here.
     */
    public void getHttpClassificationMultiCategory(String type, final int position) {

        GoodsModle.getOptions(type).subscribe(new BaseSubscriber(getView()) {
            @Override
            public void onSuccess(String responseBody) {
                CategoryGradeMultiBean categoryMultiBean = new Gson().fromJson(responseBody, CategoryGradeMultiBean.class);
                // Uses the same null and code check as the top-level request.
                if (categoryMultiBean != null && categoryMultiBean.getCode() == 0) {
                    getView().onClassificationMultiCategorySuccess(categoryMultiBean, position);
                } else {
                    getView().onClassificationMultiCategoryError("getClassificationCategory -> onSuccess = invalid response");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                getView().onClassificationMultiCategoryError("getClassificationCategory -> onError = " + throwable.getMessage());
            }
        });
    }
}
