/*
 * A bound service that uploads locally stored browsing data to the server. getLocalDataReord reads
 * every BlogBrowsBean row and turns each into an UploadBlogBean of audio id and category id. It
 * serialises the list to JSON, signs it through setMap, and uploadData sends it. The local rows
 * are deleted whether the request succeeds or fails. getLoacalReadTime builds one reading-time
 * record from preference values, signs it through setReadTimeMap and sends it with uploadReadTime.
 * Both paths need mContext, which is set only in onCreate.
 */
package com.briratec.humanchain.modle.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.briratec.humanchain.bean.ReadTimeBean;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.entity.http.JsonResult;
import com.briratec.humanchain.entitys.UploadBlogBean;
import com.briratec.humanchain.http.modle.GoodsModle;
import com.briratec.humanchain.sunshine.dao.db.BlogBrowsBean;
import com.briratec.humanchain.sunshine.dao.db.BlogBrowsBeanUtils;
import com.briratec.humanchain.utils.Logger;
import com.briratec.humanchain.utils.PreferencesUtils;
import com.briratec.humanchain.utils.SinginUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadLocalDataService extends Service {
    /**
     * Set in onCreate and used for the database helper and the request subscribers, so the upload
     * methods depend on the service having been created.
     */
    private Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext=this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Does nothing per start request; all work happens through methods called on the bound
        // instance.
        return super.onStartCommand(intent, flags, startId);
    }
    /**
     * Returns the enclosing service so a bound client can call getLocalDataReord and
     * getLoacalReadTime directly.
     */
    public class UploadLocalDataBinder extends Binder{
        public UploadLocalDataService getService(){
            return UploadLocalDataService.this;
        }
    }
    @Override
    public IBinder onBind(Intent intent) {
        return new UploadLocalDataBinder();
    }

    public void getLocalDataReord() {
        BlogBrowsBeanUtils localData = new BlogBrowsBeanUtils(mContext);
        List<BlogBrowsBean> blogBrowsBeans = localData.queryAllBlogBrows();
        List<UploadBlogBean> lists = new ArrayList<>();
        // Produces one upload entry per stored row, in query order, carrying only the audio id and
        // category id.
        for(int i=0;i<blogBrowsBeans.size();i++){
            lists.add(new UploadBlogBean(blogBrowsBeans.get(i).getAudioId(),blogBrowsBeans.get(i).getCategoryId()));
        }
        Gson gson = new Gson();
        // With no stored rows Gson writes "[]", which is not empty, so the TextUtils check below
        // still lets an upload go out.
        String strJson = gson.toJson(lists);
        Logger.show("strJson","当前浏览记录---------------------------》"+strJson);
        // The map from setMap goes through SinginUtils.orderByNum and then restuleMD5Str to give
        // the signature sent alongside the JSON.
        String strMD5 = SinginUtils.restuleMD5Str(SinginUtils.orderByNum(setMap(strJson)));
        if(!TextUtils.isEmpty(strJson)){
            uploadData(strJson,strMD5);
        }
    }

    /**
     * The JSON goes under the key "object" here, while setReadTimeMap uses "parameter". The keys
     * must match what each upload endpoint checks.
     */
    public Map<String, String> setMap(String strJson) {
        Map<String, String> map = new HashMap<>();
        map.put("object", strJson);
        map.put("apitoken", "YOUR_API_TOKEN");
        return map;
    }

    public void uploadData(String strJson, String strMD5) {
        // Subscribing is what starts the request; the results come back through the BaseSubscriber
        // callbacks below.
        GoodsModle.uploadLocalData(strJson,strMD5).subscribe(new BaseSubscriber(mContext){
            @Override
            public void onSuccess(String data) {
                JsonResult jsonResult = new Gson().fromJson(data, JsonResult.class);
                BlogBrowsBeanUtils localData = new BlogBrowsBeanUtils(mContext);
                // Clears every stored browse row once the server accepts the upload.
                localData.deleteAll();
            }
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                BlogBrowsBeanUtils localData = new BlogBrowsBeanUtils(mContext);
                // After BaseSubscriber's own error handling the rows are cleared as well, so
                // failed records are not kept for another attempt.
                localData.deleteAll();
            }
        });
    }
    /*阅读时间*/
 public void getLoacalReadTime(){
     // The duration is endTime minus startTime; for example, start 1000 and end 61000 give 60000
     // in whatever unit the caller stored.
     long startTime = PreferencesUtils.getLong("startTime");
     long endTime = PreferencesUtils.getLong("endTime");
     String proId = PreferencesUtils.getString("proId");
     ReadTimeBean readTimeBean = new ReadTimeBean(proId,(endTime-startTime));
     List<ReadTimeBean> lists = new ArrayList<>();
     // The payload is always a JSON array holding exactly one record.
     lists.add(readTimeBean);
     Gson gson = new Gson();
     String strJson = gson.toJson(lists);
     Logger.show("strJson","当前浏览记录---------------------------》"+strJson);
     String strMD5 = SinginUtils.restuleMD5Str(SinginUtils.orderByNum(setReadTimeMap(strJson)));
     // Unlike the browse upload, this one is sent without checking for empty JSON.
     uploadReadTime(strJson,strMD5);
 }
    public Map<String, String> setReadTimeMap(String strJson) {
        Map<String, String> map = new HashMap<>();
        map.put("parameter", strJson);
        map.put("apitoken", "YOUR_API_TOKEN");
        return map;
    }
    public void uploadReadTime(String strJson, String strMD5) {
        // The response is ignored on success, and failures fall to BaseSubscriber's default
        // onError.
        GoodsModle.uploadReadTime(strJson,strMD5).subscribe(new BaseSubscriber(mContext){
            @Override
            public void onSuccess(String data) {

            }
        });
    }
}
