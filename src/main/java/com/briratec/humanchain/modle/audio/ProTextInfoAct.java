package com.briratec.humanchain.modle.audio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.utils.GlideCircleTransforms;
import com.briratec.humanchain.widget.NewRoundImageView;

/**
 * Text (handout) of an audio item, opened from AudioPlayAct. The text was already loaded by the
 * player (GoodsModle.getProTxtInfo), so this screen only shows what the intent hands it: the
 * cover, title and author above the text.
 */
public class ProTextInfoAct extends RxBaseActivity {

    @BindView(R.id.img_cover)
    NewRoundImageView mImgCover;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.img_author_head)
    ImageView mImgAuthorHead;
    @BindView(R.id.tv_author_name)
    TextView mTvAuthorName;
    @BindView(R.id.text_webview)
    WebView mWebView;

    /**
     * The album id, type, and author id travel with the intent as the player passes them; the page
     * itself shows the cover, title, author and text.
     */
    public static Intent newIntent(Context context, String mainId, String coverUrl, String type,
                                   String title, String authorImage, String authorName,
                                   String textContent, String authorId) {
        // The keys read in initViews (coverUrl, authorImage, title, authorName, textContent) must
        // match the keys put here.
        Intent intent = new Intent(context, ProTextInfoAct.class);
        intent.putExtra("mainId", mainId);
        intent.putExtra("coverUrl", coverUrl);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("authorImage", authorImage);
        intent.putExtra("authorName", authorName);
        intent.putExtra("textContent", textContent);
        intent.putExtra("authorId", authorId);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_pro_text_info;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initImmersionBar2(mToolbar, android.R.color.white, true);
        nvSetBarTitle("文稿");
        Intent intent = getIntent();
        // Glide bound to the activity stops its loads when the activity is destroyed.
        Glide.with(this)
                .load(intent.getStringExtra("coverUrl"))
                .into(mImgCover);
        // The author avatar is cropped to a circle and shows the not-signed-in head while it
        // loads.
        Glide.with(this)
                .load(intent.getStringExtra("authorImage"))
                .transform(new GlideCircleTransforms(this))
                .placeholder(R.mipmap.ic_no_login_head)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mImgAuthorHead);
        // A missing extra gives null, which shows as empty text.
        mTvTitle.setText(intent.getStringExtra("title"));
        mTvAuthorName.setText(intent.getStringExtra("authorName"));
        // The handout comes as HTML, shown with JavaScript off as the other description views do.
        mWebView.getSettings().setJavaScriptEnabled(false);
        // With a null base URL, relative links or images in the HTML have nothing to resolve
        // against.
        mWebView.loadDataWithBaseURL(null, intent.getStringExtra("textContent"), "text/html", "utf-8", null);
    }
}
