/*
 * Shows a share card for one item and lets the user send it to social share targets, copy its
 * link, or save the card as an image. The caller builds the intent with newIntent. initViews reads
 * both extras, derives the reward amount into mMoney, fills the card, draws a QR code of the share
 * link, and shows only the share rows whose apps are detected. onResume then rewrites the reward
 * line and user block for the current login state, so they refresh after returning from sign-in.
 * onClick dispatches each tapped row; saving captures mLyView through the drawing cache into
 * external storage.
 */
package com.briratec.humanchain.modle.template;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.entity.ShareBean;
import com.briratec.humanchain.modle.mine.login.SignInAct;
import com.briratec.humanchain.utils.CheckThirdAppUtil;
import com.briratec.humanchain.utils.GlideCircleTransforms;
import com.briratec.humanchain.utils.QRCodeUtil;
import com.briratec.humanchain.utils.ShareUtil;
import com.briratec.humanchain.utils.ToastUtil;
import com.briratec.humanchain.widget.NewRoundImageView;

import java.io.File;
import java.io.FileOutputStream;

public class ShareProductAct extends RxBaseActivity {
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.tv_title)
    TextView mTvShareTitle;
    @BindView(R.id.ly_title_view)
    LinearLayout mLyTitleView;
    @BindView(R.id.img_cover)
    NewRoundImageView mImgCover;
    @BindView(R.id.img_user_head)
    ImageView mImgUserhead;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_pro_title)
    TextView mTvProTitle;
    @BindView(R.id.tv_pro_desc)
    TextView mTvProDesc;
    @BindView(R.id.img_code)
    ImageView mImgCode;
    @BindView(R.id.ly_user_info)
    LinearLayout mLyUserInfo;
    @BindView(R.id.ly_wechat)
    LinearLayout mLyWeChat;
    @BindView(R.id.ly_wechat_friends)
    LinearLayout mLyWeChatFriends;
    @BindView(R.id.ly_qq)
    LinearLayout mLyQq;
    @BindView(R.id.ly_qq_zone)
    LinearLayout mLyQqZone;
    @BindView(R.id.ly_sina)
    LinearLayout mLySina;
    @BindView(R.id.ly_link)
    LinearLayout mLyLink;
    @BindView(R.id.top)
    View mView;
    @BindView(R.id.ly_top)
    View mLyView;
    @BindView(R.id.tv_click_long)
    TextView mTvClickLong;

    /**
     * Share payload read from the intent; its link feeds the QR code, the clipboard text and every
     * share target.
     */
    ShareBean mShareBean;
    /**
     * Reward amount text; it stays empty when the item has no money value, so the reward line then
     * shows no number.
     */
    String mMoney = "";
    /**
     * Item title, kept for the clipboard text built in onClick.
     */
    String title;
    int mCategory;

    /**
     * The extra keys must match the ones initViews reads. Both objects travel as Serializable, and
     * initViews dereferences both without a null check, so neither may be null.
     */
    public static Intent newIntent(Context context, ShareBean shareBean, MaterialBean materialBean) {
        Intent intent = new Intent(context, ShareProductAct.class);
        intent.putExtra("shareBean", shareBean);
        intent.putExtra("bean", materialBean);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_share_product;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The status bar is set up against the view bound from R.id.top, cast to Toolbar, so that
        // layout element must be a Toolbar.
        initImmersionBar2((Toolbar) mView, android.R.color.white, true);
        nvSetBarTitle("分享");

        mShareBean = (ShareBean) getIntent().getSerializableExtra("shareBean");
        MaterialBean bean = (MaterialBean) getIntent().getSerializableExtra("bean");
        mCategory = bean.getCategory();
        title = bean.getTitle();

        if (!TextUtils.isEmpty(bean.getMoney())) {
            // Takes one tenth of the price, formats it to three decimals, then cuts it to two by
            // dropping the last character. For example, "12.5" gives 1.25, then "1.250", then
            // "1.25"; "9.99" gives "0.999", then "0.99". A non-numeric money string makes
            // parseDouble throw NumberFormatException out of initViews.
            mMoney = String.format("%.3f", Double.parseDouble(bean.getMoney()) * 0.1);
            mMoney = mMoney.substring(0, mMoney.length() - 1);
        }

        // Category 4 gets its own caption under the QR code; every other category shares the
        // second caption.
        if (bean.getCategory() == 4) {
            mTvClickLong.setText("长按识别二维码收听");
        } else {
            mTvClickLong.setText("长按识别二维码查看");
        }

        // Free items, and prices written exactly as "0.00", "0.0" or "0", hide the reward line;
        // other spellings of zero such as "0.000" do not match and keep it visible. INVISIBLE
        // keeps the line's space reserved in the layout.
        if (bean.getIsFree() == 1 || "0.00".equals(bean.getMoney()) || "0.0".equals(bean.getMoney()) || "0".equals(bean.getMoney())) {
            mTvShareTitle.setVisibility(View.INVISIBLE);
            mLyTitleView.setVisibility(View.INVISIBLE);
        } else {
            mLyTitleView.setVisibility(View.VISIBLE);
            mTvShareTitle.setVisibility(View.VISIBLE);
        }

        mTvProTitle.setText(bean.getTitle());
        mTvProDesc.setText(mShareBean.getSubTitle());
        // The big cover is preferred; the normal cover is used only when the big one is null or
        // empty.
        if (TextUtils.isEmpty(bean.getBig_cover_image_src())) {
            Glide.with(this).load(bean.getCover_image_src()).into(mImgCover);
        } else {
            Glide.with(this).load(bean.getBig_cover_image_src()).into(mImgCover);
        }

        boolean hasWeixin = CheckThirdAppUtil.isWeixinAvilible(this);
        boolean hasQQ = CheckThirdAppUtil.isInstalled(this, "com.tencent.mobileqq");
        boolean hasWb = CheckThirdAppUtil.isInstalled(this, "com.sina.weibo");

        // Encodes the share link as a 480 by 480 bitmap shown for scanning; the share and copy
        // actions use the same link.
        Bitmap mBitmap = QRCodeUtil.createQRCodeBitmap(mShareBean.getLinkUrl(), 480, 480);
        mImgCode.setImageBitmap(mBitmap);

        // Each share row is shown only if its app is detected; GONE removes a row from the layout
        // so the remaining ones close up.
        if (hasWeixin) {
            mLyWeChat.setVisibility(View.VISIBLE);
            mLyWeChatFriends.setVisibility(View.VISIBLE);
        } else {
            mLyWeChat.setVisibility(View.GONE);
            mLyWeChatFriends.setVisibility(View.GONE);
        }
        if (hasQQ) {
            mLyQq.setVisibility(View.VISIBLE);
            mLyQqZone.setVisibility(View.VISIBLE);
        } else {
            mLyQq.setVisibility(View.GONE);
            mLyQqZone.setVisibility(View.GONE);
        }
        if (hasWb) {
            mLySina.setVisibility(View.VISIBLE);
        } else {
            mLySina.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so after SignInAct returns, the reward line, avatar and name
        // switch to the logged-in form without recreating the screen.
        if (UserConfig.isLogin()) {
            mTvLogin.setVisibility(View.GONE);
            mTvShareTitle.setText("分享可赚" + mMoney + "元");
            mImgUserhead.setVisibility(View.VISIBLE);
            mTvUserName.setVisibility(View.VISIBLE);
            mTvUserName.setText(UserConfig.getInstance().getUserInfo().getUsername());
            Glide.with(this).load(UserConfig.getInstance().getUserInfo().getUserimage())
                    .transform(new GlideCircleTransforms(this))
                    .placeholder(R.mipmap.ic_user_head_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(mImgUserhead);

            // Colours the first two characters, the prefix before the amount, dark grey. The span
            // is applied to a SpannableString copy of the plain text, which is then set back. With
            // any mMoney value, only indices 0 and 1 are coloured.
            String scSp = mTvShareTitle.getText().toString();
            SpannableString ss = new SpannableString(scSp);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#333333"));
            ss.setSpan(span, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvShareTitle.setText(ss);
        } else {
            mTvLogin.setVisibility(View.VISIBLE);
            mTvShareTitle.setText("后分享可赚" + mMoney + "元");
            mImgUserhead.setVisibility(View.GONE);
            mTvUserName.setVisibility(View.GONE);

            // Uses the same colouring over three characters, because the logged-out text has one
            // extra leading character before the same prefix.
            String scSp2 = mTvShareTitle.getText().toString();
            SpannableString ss2 = new SpannableString(scSp2);
            ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#333333"));
            ss2.setSpan(span2, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvShareTitle.setText(ss2);
        }
    }

    @Override
    public void initToolBar() {
    }

    /**
     * One handler serves all share rows, save and login; ly_link shares nothing and copies text
     * instead.
     */
    @OnClick({R.id.ly_link, R.id.ly_wechat_friends, R.id.ly_wechat, R.id.ly_qq_zone, R.id.ly_sina, R.id.ly_qq, R.id.ly_save_pic, R.id.tv_login})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_wechat:
                // Each share row sends the same web payload (link, title, subtitle, image address,
                // with R.mipmap.icon also passed) and differs only in the SHARE_MEDIA target.
                ShareUtil.shareWeb(this, mShareBean.getLinkUrl(), mShareBean.getTitle(), mShareBean.getSubTitle(), mShareBean.getImagesAddress(), R.mipmap.icon, SHARE_MEDIA.WEIXIN);
                break;
            case R.id.ly_wechat_friends:
                ShareUtil.shareWeb(this, mShareBean.getLinkUrl(), mShareBean.getTitle(), mShareBean.getSubTitle(), mShareBean.getImagesAddress(), R.mipmap.icon, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.ly_qq_zone:
                ShareUtil.shareWeb(this, mShareBean.getLinkUrl(), mShareBean.getTitle(), mShareBean.getSubTitle(), mShareBean.getImagesAddress(), R.mipmap.icon, SHARE_MEDIA.QZONE);
                break;
            case R.id.ly_qq:
                ShareUtil.shareWeb(this, mShareBean.getLinkUrl(), mShareBean.getTitle(), mShareBean.getSubTitle(), mShareBean.getImagesAddress(), R.mipmap.icon, SHARE_MEDIA.QQ);
                break;
            case R.id.ly_sina:
                ShareUtil.shareWeb(this, mShareBean.getLinkUrl(), mShareBean.getTitle(), mShareBean.getSubTitle(), mShareBean.getImagesAddress(), R.mipmap.icon, SHARE_MEDIA.SINA);
                break;
            case R.id.ly_save_pic:
                // The capture is posted to a Handler on the current (main) thread, so it runs
                // after this click has been handled rather than inside it.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        viewSaveToImage(mLyView);
                    }
                };
                Handler handler = new Handler();
                handler.post(runnable);
                break;
            case R.id.ly_link:
                ClipboardManager myClipboard;
                myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies the title, a label and the link as one trimmed line; string concatenation
                // writes a null title as the text "null".
                ClipData myClip = ClipData.newPlainText(null, (title + "链接地址：" + mShareBean.getLinkUrl()).trim());
                myClipboard.setPrimaryClip(myClip);
                ToastUtil.showShort("复制成功");
                break;
            case R.id.tv_login:
                startActivity(SignInAct.newIntent(this));
                break;
        }
    }

    /**
     * 把视图保存为图片到相册
     *
     * @param view
     */
    public void viewSaveToImage(View view) {
        // Captures the card. If the drawing cache yields null, compress below throws inside the
        // try, and the exception is only printed, with no toast.
        Bitmap cachebmp = getCacheBitmapFromView(view);
        String fileName;// 保存图
        // 以下是将图形自动保存到相册中
        String dir = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        // The path is DCIM/Camera under external storage; mkdir creates only the last level of
        // this path.
        File file = new File(dir);
        if (!file.exists()) {// 判断文件夹是否存在
            file.mkdir();
        }
        // The current time in milliseconds names the file, giving one new file per save.
        fileName = System.currentTimeMillis() + ".jpg";
        File currentFile = new File(file, fileName);
        FileOutputStream fos;
        boolean vvi = false;
        try {
            fos = new FileOutputStream(currentFile);
            // 保存图片文件，90：保存图片的质量（0~100） ，100为不失真
            vvi = cachebmp.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
            // After writing, asks the media scanner to index the new file so it shows up in the
            // gallery.
            Uri uri = Uri.fromFile(currentFile);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            // 保存成功以后提示图片是否保存成功
            if (vvi) {
                // The toast reflects compress's return value; an exception anywhere in the try
                // skips both toasts.
                ToastUtil.showShort("保存成功");
            } else {
                ToastUtil.showShort("保存失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Drops the cache built by getCacheBitmapFromView; the saved bitmap is a separate copy, so
        // this does not touch what was written.
        view.destroyDrawingCache();
    }

    /**
     * 把一个View转换成图片
     *
     * @param view
     * @return
     */
    private Bitmap loadBitmapFromView(View view) {
        // A view with zero width or height makes createBitmap throw IllegalArgumentException, so
        // the view must already be laid out.
        int w = view.getWidth();
        int h = view.getHeight();

        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        /**如果不设置canvas画布为白色，则生成透明*/

        view.layout(30, 30, w, h);
        view.draw(c);

        return bmp;

    }


    /**
     * 获取视图Bitmap, 不留白边
     *
     * @param view 要获取bitmap的视图
     * @return Bitmap
     */
    public static Bitmap getCacheBitmapFromView(View view) {
        // buildDrawingCache(true) requests the auto-scaled cache.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        Bitmap bitmap2 = view.getDrawingCache();

        Bitmap bitmap = null;
        if (null != bitmap2) {
            // The cache bitmap is copied because it belongs to the view and is released when the
            // cache is disabled or destroyed; the copy stays valid for saving. When
            // getDrawingCache returns null, the method returns null and leaves the cache enabled.
            bitmap = Bitmap.createBitmap(bitmap2);
            view.setDrawingCacheEnabled(false);
        }


        return bitmap;
    }


    /**
     * 在绘制文字之前，先绘制一张bitmap
     */

    private Bitmap createWatermarkBitmap(Bitmap src, String watermarkString) {
        // The result has src's size. The text is drawn in red at 16 pixels, with its left edge at
        // the horizontal centre and its baseline at the vertical centre; for a 200 by 100 source
        // it starts at (100, 50).
        int w = src.getWidth();
        int h = src.getHeight();
        Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newb);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setTextSize(16f);
        paint.setAntiAlias(true);
        canvas.drawBitmap(src, 0, 0, paint);
        canvas.drawText(watermarkString, w / 2, h / 2, paint);
        //保存所有的元素
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return newb;
    }

}
