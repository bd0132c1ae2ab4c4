/*
 * Binds each material item to one list row. The price shows with a yen sign unless the item is
 * free or priced at zero. A random placeholder colour is painted behind the image, the image view
 * is sized to full screen width at the item's aspect ratio, and Glide loads the cover. The hosting
 * activity is kept to measure the screen width, and a custom load-more footer is installed at
 * construction.
 */
package com.briratec.humanchain.modle.picture;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.utils.ScreenUtils;
import com.briratec.humanchain.widget.EndLoadMoreView;
import com.briratec.humanchain.widget.ResizableImageView;

import java.util.Random;

/**
 * des   :  素材 adp
 */

public class PictureListAdp extends BaseQuickAdapter<MaterialBean, BaseViewHolder> {
    /**
     * Placeholder backgrounds. One is picked at random on every bind, so a recycled row may change
     * colour each time it is rebound.
     */
    int[] color = {
            R.color.color_one,
            R.color.color_two,
            R.color.color_three,
            R.color.color_fore,
            R.color.color_five,
            R.color.color_six,
            R.color.color_seven,
            R.color.color_eight,
            R.color.color_nine
    };
    Activity mActivity;

    public PictureListAdp(Activity pActivity) {
        super(R.layout.picture_list_item);
        mActivity = pActivity;
        setLoadMoreView(new EndLoadMoreView());
    }

    @Override
    protected void convert(BaseViewHolder holder, MaterialBean item) {
        ResizableImageView img = holder.getView(R.id.image_item);
        TextView priceTv = holder.getView(R.id.tv_price);
        // The price is blanked when the free flag equals 1, when the money string is empty, or
        // when it is one of the literal forms "0", "0.0" or "0.00". Any other string, including
        // "0.000", is shown after the yen sign.
        if (item.getIsFree() == 1 || TextUtils.isEmpty(item.getMoney()) || "0".equals(item.getMoney())
                || "0.0".equals(item.getMoney()) || "0.00".equals(item.getMoney())) {
            priceTv.setText("");
        } else {
            priceTv.setText("¥" + item.getMoney());
        }

        Random random = new Random();
        int index = random.nextInt(color.length);
        img.setBackgroundResource(color[index]);
        // Without size parameters the method returns before Glide, so no cover is requested for
        // this item and only the colour is set.
        if (item.getProduct_image_parameter() == null) return;
        float imgW = item.getProduct_image_parameter().getWidth();
        float imgH = item.getProduct_image_parameter().getHeight();
        // scale the image to screen width, keeping its aspect ratio
        int w = ScreenUtils.getWidth(mActivity);
        // For example, a 1080 px wide screen and a 600x400 image give h = ceil(1080 * 400 / 600) =
        // 720.
        int h = (int) Math.ceil(w * imgH / imgW);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
        img.setLayoutParams(params);
        Glide.with(mContext)
                .load(item.getCover_image_src())
                .into(img);

    }


}
