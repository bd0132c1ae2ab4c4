/*
 * Binds each material in a photo grid, loading its cover image with Glide over a background color
 * chosen at random from a fixed list of nine.
 */
package com.briratec.humanchain.modle.picture;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.widget.ResizableImageViews;

import java.util.Random;

public class PhotoAdapter extends BaseQuickAdapter<MaterialBean, BaseViewHolder> {

  /**
   * These are color resource ids, applied as the row background while the cover is still loading.
   */
  int[] color = new int[]{R.color.color_one, R.color.color_two, R.color.color_three, R.color.color_fore, R.color.color_five,
      R.color.color_six, R.color.color_seven, R.color.color_eight, R.color.color_nine};

    public PhotoAdapter() {
        super(R.layout.photo_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialBean item) {
        ResizableImageViews image = (ResizableImageViews) helper.getView(R.id.imageView_item);
        // The index runs from 0 to 8. A new Random is made on each bind, so the same item can get
        // a different color after recycling.
        int k = (int) (new Random().nextInt(color.length));
      image.setBackgroundResource(color[k]);
        // DiskCacheStrategy.ALL caches both the original and the resized image on disk, so
        // scrolling back loads from the cache.
        Glide.with(mContext).load(item.getCover_image_src()).diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
    }

}
