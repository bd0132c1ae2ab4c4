/*
 * Lets the user write a note on a piece of material and submit it. newIntent packs the material
 * ID, a type, an optional remark and the material bean, and initViews reads them back and fills
 * the cover, title and author header. Saving signs the parameters and posts them through
 * GoodsModle.remark, closing the screen on result code 0. Tapping the material header opens a
 * detail screen chosen by the bean's category.
 */
package com.briratec.humanchain.modle.remark;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.entity.BlogBean;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.entity.http.JsonResult;
import com.briratec.humanchain.http.modle.GoodsModle;
import com.briratec.humanchain.modle.fm.FMDetailsAct;
import com.briratec.humanchain.modle.knowledge.details.ProductDetailsAct;
import com.briratec.humanchain.modle.picture.PictureDetailsAct;
import com.briratec.humanchain.modle.template.TemplateDetailsAct;
import com.briratec.humanchain.utils.GlideCircleTransforms;
import com.briratec.humanchain.utils.SinginUtils;
import com.briratec.humanchain.utils.ToastUtil;
import com.briratec.humanchain.widget.NewRoundImageView;

import java.util.HashMap;
import java.util.Map;

public class RemarkAct extends RxBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.et_content)
    EditText mEtContent;

    @BindView(R.id.img_cover)
    NewRoundImageView mImgCover;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.img_author_head)
    ImageView mImgAuthorHead;
    @BindView(R.id.tv_author_name)
    TextView mTvAuthorName;
    /**
     * The bean must be present in the intent, because initViews dereferences it at once.
     */
    MaterialBean mBean;
    /**
     * Read from the "audioId" extra and sent as the note's "object" parameter.
     */
    String mProId;
    String mType;
    /**
     * Optional; when empty it is left out of the signed parameters.
     */
    String mRemark;

    /**
     * The extra keys written here must match the ones read back in initViews.
     */
    public static Intent newIntent(Context cxt, String audioId, String type, String remark, MaterialBean bean) {
        Intent intent = new Intent(cxt, RemarkAct.class);
        intent.putExtra("audioId", audioId);
        intent.putExtra("type", type);
        intent.putExtra("remark", remark);
        intent.putExtra("bean", bean);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_remark;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initImmersionBar2(mToolbar, android.R.color.white, true);
        mProId = getIntent().getStringExtra("audioId");
        mType = getIntent().getStringExtra("type");
        mRemark = getIntent().getStringExtra("remark");
        mBean = (MaterialBean) getIntent().getSerializableExtra("bean");
        Glide.with(this)
                .load(mBean.getCover_image_src())
                .into(mImgCover);
        // The author avatar is cropped to a circle and shows the no-login placeholder until it
        // loads.
        Glide.with(this)
                .load(mBean.getAuthor_image_src())
                .transform(new GlideCircleTransforms(this))
                .placeholder(R.mipmap.ic_no_login_head)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mImgAuthorHead);
        mTvTitle.setText(mBean.getTitle());
        mTvAuthorName.setText(mBean.getAuthor_name());
    }

    @OnClick({R.id.tv_cancle, R.id.tv_save, R.id.ly_pro_item})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.tv_save:
                String content = mEtContent.getText().toString();
                // An empty note is rejected with a toast, and no request is made.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showShort("请输入笔记内容");
                    return;
                }
                // The signature covers the same values that submit sends. setSignaterMap takes
                // content third, while submit takes it second, so the argument order differs
                // between the two calls.
                String sign = SinginUtils.restuleMD5Str(SinginUtils.orderByNum(setSignaterMap(mProId, mType, content, mRemark)));
                submit(mProId, content, mType, mRemark, sign);
                break;
            case R.id.ly_pro_item:
                // Categories are routed as follows: 1 opens the picture page, 2 or 3 the template
                // page, 4 the FM page and 9997 the product landing page. Any other category does
                // nothing.
                if (mBean.getCategory() == 1) {
                    startActivity(PictureDetailsAct.newIntent(this, mBean, false));
                } else if (mBean.getCategory() == 2 || mBean.getCategory() == 3) {
                    startActivity(TemplateDetailsAct.newIntent(this, mBean));
                } else if (mBean.getCategory() == 4) {
                    startActivity(FMDetailsAct.newIntent(this, mBean, false, ""));
                } else if (mBean.getCategory() == 9997) {//产品落地页
                    BlogBean blogBean = new BlogBean();
                    // The product page takes a BlogBean, so the material's audio_id, cover and
                    // title are copied into one.
                    blogBean.setId(mBean.getAudio_id());
                    blogBean.setBlog_image_src(mBean.getCover_image_src());
                    blogBean.setTitle(mBean.getTitle());
                    startActivity(ProductDetailsAct.newIntent(this, blogBean));
                }
                break;
        }
    }

    private void submit(String proId, String content, String type, String note, String sign) {
        // The loading view is hidden in both the success and error callbacks.
        showLoadingView();
        GoodsModle.remark(proId, content, type, note, sign).subscribe(new BaseSubscriber(this) {
            @Override
            public void onSuccess(String s) {
                hideLoadingView();
                JsonResult result = new Gson().fromJson(s, JsonResult.class);
                // Only code 0 counts as success and closes the screen. Any other code shows the
                // server's message and keeps the typed note.
                if (result.getCode() == 0) {
                    finish();
                } else {
                    ToastUtil.showShort(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingView();
                ToastUtil.showShort(R.string.play_error);
            }
        });
    }

    /**
     * Builds the parameters that get signed: the material ID as "object", the type, the note text
     * as "note" and the remark as "abstracts". "abstracts" is added only when the remark is
     * non-empty.
     */
    private Map<String, String> setSignaterMap(String proId, String type,
                                               String content, String note) {
        Map<String, String> map = new HashMap<>();
        map.put("object", proId);
        map.put("type", type);
        map.put("note", content);
        if (!TextUtils.isEmpty(note))
            map.put("abstracts", note);

        // The token goes into the signed map only; it is not among the arguments passed to submit.
        map.put("apitoken", "YOUR_API_TOKEN");
        return map;
    }

    /**
     * Toolbar setup already happens in initViews through initImmersionBar2.
     */
    @Override
    public void initToolBar() {
        //do nothing
    }

}
