/*
 * Shows one block record in a fragment. It shows the block section, hides the author and file
 * sections, and fills four text views from a serializable "block" entry in the fragment's
 * arguments. Analytics page-start and page-end events bracket each resume/pause pair.
 */
package com.briratec.humanchain.modle.fm;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseFragment;
import com.briratec.humanchain.entity.BlockChain;

public class BlockInfoFrag extends RxBaseFragment {

    @BindView(R.id.ly_block)
    LinearLayout mLyBlock;
    @BindView(R.id.ly_editor_info)
    LinearLayout mLyAuthorInfo;
    @BindView(R.id.ly_file_info)
    LinearLayout mLyFileInfo;

    @BindView(R.id.tv_block_level)
    TextView mTvBlockLevel;
    @BindView(R.id.tv_pro_id)
    TextView mTvProId;
    @BindView(R.id.tv_finger)
    TextView mTvFinger;
    @BindView(R.id.tv_buyer_id)
    TextView mTvBuyerId;

    public BlockInfoFrag() {
    }

    public static BlockInfoFrag newInstance() {
        return new BlockInfoFrag();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.frag_block_info;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // Of the three sections in the layout, only the block section appears on this screen.
        mLyBlock.setVisibility(View.VISIBLE);
        mLyAuthorInfo.setVisibility(View.GONE);
        mLyFileInfo.setVisibility(View.GONE);

        BlockChain block = (BlockChain) getArguments().getSerializable("block");
        if (block != null) {
            // A block id of 0 shows as empty text instead of "0"; any other id, such as 42, is
            // shown as "42".
            if (block.getBlock_id() == 0) {
                mTvBlockLevel.setText("");
            } else {
                mTvBlockLevel.setText("" + block.getBlock_id());
            }
            mTvProId.setText(block.getBlock_product_id());
            mTvFinger.setText(block.getEtag());
            mTvBuyerId.setText(block.getPubkey());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The page name must match the one passed to onPageEnd so the analytics library can pair
        // the two events.
        MobclickAgent.onPageStart("BlockInfoFrag");
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("BlockInfoFrag");
    }
}
