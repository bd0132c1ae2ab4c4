/*
 * Static helpers that build request parameter maps for the follow and order calls, find the cached
 * audio file for an audio id in the local database, and write browse and FM play history rows.
 * Each parameter map is new per call and ends with an apitoken and the timestamp the caller passes
 * in. Each history method copies fields from one or two MaterialBean objects into a fresh DAO bean
 * and stores it through an update keyed on the product or audio id. It only logs whether the store
 * succeeded. No state is kept between calls, and every method makes its own DAO helper from the
 * given Context.
 */
package com.briratec.humanchain.utils;

import android.content.Context;
import android.text.TextUtils;

import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.sunshine.dao.db.AudioBeanDao;
import com.briratec.humanchain.sunshine.dao.db.BrowseRecordBean;
import com.briratec.humanchain.sunshine.dao.db.BrowseRecordDaoUtils;
import com.briratec.humanchain.sunshine.dao.db.FmBrows;
import com.briratec.humanchain.sunshine.dao.db.FmBrowseDaoUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AutographUtils {

    /* 加关注签名 */
    public static Map<String, String> setAddFollowMap(String userId, String time){

        // The map holds exactly three keys. The timestamp string is used as given, with no
        // formatting or check.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("apitoken","YOUR_API_TOKEN");
        params.put("timestamp",time);

        return params;
    }

    /* 订单签名 */
    public static Map<String, String> setOrderMapAudioPlay(String pid, String allproductid, String is_material, String time){

        Map<String, String> params = new HashMap<>();
        // pid and allproductid are added only when non-empty, so a null or "" value leaves the key
        // out. is_material is put even when it is null.
        if(!TextUtils.isEmpty(pid)){
            params.put("pid", pid);
        }
        if(!TextUtils.isEmpty(allproductid)){
            params.put("allproductid", allproductid);
        }
        params.put("is_material",is_material);
        // These payment and basket values are the same on every order request.
        params.put("pay", "Appwxpay");
        params.put("basket_buy", "app_basket_buy");
        params.put("apitoken","YOUR_API_TOKEN");
        params.put("timestamp",time);

        return params;
    }
    /* 检查本地缓存 */
    public static String checkPathIsLocal(Context mContext, int audioID) {//拿着ID
        AudioDaoUtils audioDaoUtils = new AudioDaoUtils(mContext);
        String fileName = "";
        AudioBeanDao audioBean=null;
        // The query is bound to the audio id as a string. If it returns several rows, the loop
        // keeps the last one. If it returns none, audioBean stays null and the method returns "".
        List<AudioBeanDao> audioBeans = audioDaoUtils.queryMeiziByNativeSql("where AUDIO_ID = ?", new String[]{"" + audioID});
        for (AudioBeanDao audio : audioBeans) {
            audioBean=audio;//创建音频信息的bean  获取封装在bean中的音频路径，参数
        }
        if(audioBean!=null) {
            if (audioBean.getAudioId() == audioID) {//校验是否同一个
                // A path is returned only when the stored cache file still exists on disk. So a
                // missing row and a deleted file both give "" to the caller.
                if (FileUtil.fileIsExists(audioBean.getCacheFileName())) {
                    fileName = audioBean.getCacheFileName();//获取原文件名
                }
            }
        }
        return fileName;
    }

    /* 区分2种内容类型,保存浏览记录 */
    public static void saveHistoryRecord(Context context, String product_id, MaterialBean detailBean) {
        BrowseRecordDaoUtils recordDaoUtils = new BrowseRecordDaoUtils(context);
        BrowseRecordBean recordBean = new BrowseRecordBean();

        recordBean.setProduct_id(product_id);
        // Only the first variation is used, so getVariations() must be non-empty or get(0) throws.
        recordBean.setSub_product_id("" + detailBean.getVariations().get(0).getVariations_id());
        recordBean.setTitle(detailBean.getTitle());
        recordBean.setSub_product_title("");
        recordBean.setAuthor_name(detailBean.getAuthor_name());
        recordBean.setAuthor_id(detailBean.getAuthor_id());
        recordBean.setAuthor_image_src(detailBean.getAuthor_image_src());
        recordBean.setCover_img(detailBean.getCover_image_src());
        recordBean.setCategory(detailBean.getCategory());
        recordBean.setPrice(detailBean.getMoney());
        // Price and main price both get the same money value here, unlike the two-bean overload.
        recordBean.setMainPrice(detailBean.getMoney());
        recordBean.setAuthorizeShow("标准授权");

        recordBean.setDownload_productid(detailBean.getDownload_productid());
        recordBean.setDownload_order(detailBean.getDownload_order());

        recordBean.setView_count(detailBean.getPaly_count());
        recordBean.setCollection_count(detailBean.getCollect_count());
        recordBean.setComment_count(detailBean.getComments_count());
        recordBean.setIsCollect(detailBean.getIsCollect());
        recordBean.setBlogUpdateTime(detailBean.getUpdated_at());

        recordBean.setTime(String.valueOf(DateUtils.getTimes()));

        // The record is keyed on the product_id passed in. A failed store is only logged and is
        // not reported to the caller.
        if (recordDaoUtils.updateById(recordBean.getProduct_id(), recordBean)) {
            LogUtil.v("保存记录成功");
        } else {
            LogUtil.v("保存记录失败");
        }
    }

    /**
     * 区分2种内容类型,保存浏览记录
     * 如果 是专辑，所选单品为null，用mainBean填值
     * 如果 不是专辑，单品手动传null
     *
     * @param mainBean 当前界面的主单品
     * @param payBean  所选定价的单品
     */
    public static void saveHistoryRecord(Context context, MaterialBean mainBean, MaterialBean payBean) {
        BrowseRecordDaoUtils recordDaoUtils = new BrowseRecordDaoUtils(context);
        BrowseRecordBean recordBean = new BrowseRecordBean();

        // In both branches the product id comes from mainBean, so the history key is the main
        // item's audio id whichever bean is chosen.
        recordBean.setProduct_id(mainBean.getAudio_id() + "");
        recordBean.setTitle(mainBean.getTitle());
        recordBean.setCover_img(mainBean.getCover_image_src());
        recordBean.setView_count(mainBean.getPaly_count());
        recordBean.setCollection_count(mainBean.getCollect_count());
        recordBean.setComment_count(mainBean.getComments_count());
        recordBean.setIsCollect(mainBean.getIsCollect());

        recordBean.setAuthorizeShow("标准授权");

        // Category is fixed at 5 for this overload, whatever category the beans carry.
        recordBean.setCategory(5);
        // With no payBean, the sub-product fields are empty and author and download data come from
        // mainBean. Price is left unset and only the main price is filled.
        if (payBean == null) {
            recordBean.setProduct_id(mainBean.getAudio_id() + "");
            recordBean.setSub_product_id("");
            recordBean.setSub_product_title("");
            recordBean.setAuthor_name(mainBean.getAuthor_name());
            recordBean.setAuthor_id(mainBean.getAuthor_id());
            recordBean.setAuthor_image_src(mainBean.getAuthor_image_src());
            recordBean.setSub_cover_img("");
            recordBean.setCover_img(mainBean.getCover_image_src());

            recordBean.setMainPrice(mainBean.getMoney());

            recordBean.setDownload_productid(mainBean.getDownload_productid());
            recordBean.setDownload_order(mainBean.getDownload_order());
            recordBean.setBlogUpdateTime(mainBean.getUpdated_at());
        } else {
            recordBean.setMainPrice(mainBean.getMoney());

            recordBean.setProduct_id(mainBean.getAudio_id() + "");
            // For example, a main audio id 12 and a pay audio id 34 store product_id "12" and
            // sub_product_id "34". Author, price and download data then come from the chosen item.
            recordBean.setSub_product_id(payBean.getAudio_id() + "");
            recordBean.setSub_product_title(payBean.getTitle());
            recordBean.setAuthor_name(payBean.getAuthor_name());
            recordBean.setAuthor_id(payBean.getAuthor_id());
            recordBean.setAuthor_image_src(payBean.getAuthor_image_src());
            recordBean.setSub_cover_img(payBean.getCover_image_src());
            recordBean.setPrice(payBean.getMoney());

            recordBean.setDownload_productid(payBean.getDownload_productid());
            recordBean.setDownload_order(payBean.getDownload_order());
            recordBean.setBlogUpdateTime(payBean.getUpdated_at());
        }

        // The save time is set last, as the string form of DateUtils.getTimes().
        recordBean.setTime(String.valueOf(DateUtils.getTimes()));

        if (recordDaoUtils.updateById(recordBean.getProduct_id(), recordBean)) {
            LogUtil.v("保存记录成功");
        } else {
            LogUtil.v("保存记录失败");
        }
    }

    /* 保存FM播放历史记录 */
    public static void saveFmPlayHistory(Context context, MaterialBean bean) {
        FmBrowseDaoUtils fmBrowseDaoUtils = new FmBrowseDaoUtils(context);

        // An FM history row keeps only the audio id, title and cover. The store is keyed on that
        // audio id.
        FmBrows fmBrows = new FmBrows();
        fmBrows.setAudioId(bean.getAudio_id());
        fmBrows.setTitle(bean.getTitle());
        fmBrows.setCoverImg(bean.getCover_image_src());

        if (fmBrowseDaoUtils.updateItemById(fmBrows.getAudioId(), fmBrows)) {
            LogUtil.v("保存记录成功");
        } else {
            LogUtil.v("保存记录失败");
        }
    }
}
