/*
 * Shows the file details of a product, that is upload time, file type, size and up to two extra
 * lines, taken from a ProductTypeBean passed under the "productType" argument. The block and
 * author sections of the shared layout are hidden here. It also reports the page to Umeng
 * analytics while it is resumed.
 */
package com.briratec.humanchain.modle.picture;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseFragment;
import com.briratec.humanchain.entity.ProductTypeBean;

import java.util.List;

public class FileInfoFrag extends RxBaseFragment {

    @BindView(R.id.ly_block)
    LinearLayout mLyBlock;
    @BindView(R.id.ly_editor_info)
    LinearLayout mLyAuthorInfo;
    @BindView(R.id.ly_file_info)
    LinearLayout mLyFileInfo;
    @BindView(R.id.tv_upload_time)
    TextView mTvUploadTime;
    @BindView(R.id.tv_file_type)
    TextView mTvFileType;
    @BindView(R.id.tv_file_size)
    TextView mTvFileSize;
    @BindView(R.id.tv_info_one)
    TextView mTvInfoOne;
    @BindView(R.id.tv_info_two)
    TextView mTvInfoTwo;

    public static FileInfoFrag newInstance() {
        return new FileInfoFrag();
    }

    @Override
    public void finishCreateView(Bundle state) {
        // The layout is shared with other info screens, so only the file section is shown here.
        mLyBlock.setVisibility(View.GONE);
        mLyAuthorInfo.setVisibility(View.GONE);
        mLyFileInfo.setVisibility(View.VISIBLE);
        // Expects arguments to be set. If the bean is missing, every text view keeps its layout
        // default.
        ProductTypeBean productType = (ProductTypeBean) getArguments().getSerializable("productType");
        List<String> extend = productType != null ? productType.getExtend() : null;
        if (productType != null) {
            // Concatenating with an empty string turns whatever type getCreate_at returns into
            // text.
            mTvUploadTime.setText("" + productType.getCreate_at());
            mTvFileType.setText(productType.getFile_type());
            mTvFileSize.setText(productType.getSize());
            // The first extend entry fills info one and the second fills info two. With one entry,
            // info two keeps its default, and entries after the second are ignored.
            if (extend != null && extend.size() > 0) {
                mTvInfoOne.setText(extend.get(0));
                if (extend.size() >= 2) {
                    mTvInfoTwo.setText(extend.get(1));
                }
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.frag_block_info;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start here pairs with page end in onPause, so each resume is counted as one visit.
        MobclickAgent.onPageStart("FileInfoFrag");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FileInfoFrag");
    }
}
