/*
 * Shows one profit record. newIntent packs four string extras, and initViews reads them back, sets
 * up a horizontal list and colours one row of the profit breakdown according to the role extra. It
 * then asks GoodModle.INSTANCE.profitDetails for the record. When the JSON answer arrives, it is
 * parsed with Gson into ProfitDetailsBean, and its product part is kept in mDetailBean and copied
 * into the bound views. The loading view stays visible until that answer arrives. Every view field
 * used here is filled in by ProfitDetailsAct_ViewBinding, and onResume and onPause report page
 * start and end to the Umeng analytics agent.
 */
package com.briratec.humanchain.modle.mine.personals;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.entity.ProfitDetailsBean;
import com.briratec.humanchain.entity.http.BeanSubscriber;
import com.briratec.humanchain.http.modle.GoodModle;
import com.briratec.humanchain.utils.ColorUtil;
import com.briratec.humanchain.widget.NewRoundImageView;

/**
 * 收益详情
 */

public class ProfitDetailsAct extends RxBaseActivity {


    @BindView(R.id.tv_order_num)
    TextView mTvOrderNum;

    @BindView(R.id.tv_time)
    TextView mTvTime;

    @BindView(R.id.ic_cover)
    NewRoundImageView mImgCover;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_type)
    TextView mTvType;

    @BindView(R.id.tv_price)
    TextView mTvPrice;

    @BindView(R.id.tv_editor_name)
    TextView mTvEditorName; //出版社名字

    @BindView(R.id.tv_profit_money)
    TextView mTvProfitMoney;

    @BindView(R.id.tv_success_shop)
    TextView mTvSuccessShop;

    @BindView(R.id.tv_buyer)
    TextView mTvBuyer;

    @BindView(R.id.tv_level)
    TextView mTvLevel;

    @BindView(R.id.tv_goods_hash)
    TextView mTvGoodsHash;

    @BindView(R.id.tv_exchange_hash)
    TextView mTvExchangeHash;

    @BindView(R.id.tv_date)
    TextView mTvDate;

    @BindView(R.id.ly_type)
    LinearLayout mLyType;


    @BindView(R.id.img1)
    ImageView mImg1; //买家logo


    @BindView(R.id.tv_buyer_hash)
    TextView mTvBuyerHash; //买家交易哈希流水

    @BindView(R.id.tv_buyer_hash_content)
    TextView mTvBuyerHashContent;


    @BindView(R.id.img2)
    ImageView mImg2; //分享用户 分享


    @BindView(R.id.tv_first_share_hash)
    TextView mTvFirstShareHash;

    @BindView(R.id.tv_first_share_profit)
    TextView mTvFirstShareProfit;

    @BindView(R.id.tv_first_share_content)
    TextView mTvFirstShareContent;


    @BindView(R.id.img_share)
    ImageView mImgShare;

    @BindView(R.id.tv_share_hash)
    TextView mTvShareHash; //下级平台用户交易哈希流水

    @BindView(R.id.tv_share_profit)
    TextView mTvShareProfit;

    @BindView(R.id.tv_share_content)
    TextView mTvShareContent;


    @BindView(R.id.img5)
    ImageView mImg5; //出版社，作者


    @BindView(R.id.tv_editor_hash)
    TextView mTvEditorHash; //出版社节点入账哈希

    @BindView(R.id.tv_editor_profit)
    TextView mTvEditorProfit;

    @BindView(R.id.tv_editor_content)
    TextView mTvEditorContent;


    @BindView(R.id.tv_buyer_partent_hash)
    TextView mTvBuyerPartentHash;

    @BindView(R.id.tv_buyer_partent_profit)
    TextView mTvBuyerHashPartentProfit;

    @BindView(R.id.tv_buyer_partent_content)
    TextView mTvBuyerPartentContent;

    @BindView(R.id.tv_buyer_node_hash)
    TextView mTvBuyerNodeHash;

    @BindView(R.id.tv_buyer_node_profit)
    TextView mTvBuyerNodeProfit;

    @BindView(R.id.tv_buyer_node_content)
    TextView mTvBuyerNodeContent;

    @BindView(R.id.ly_success_shop)
    LinearLayout mLySuccessShop;

    @BindView(R.id.node_recycleview)
    RecyclerView mNodeRecycleView;

    /**
     * Used only as the toolbar passed to initImmersionBar2, so the layout view with id top has to
     * be a Toolbar, or the cast in initViews throws ClassCastException.
     */
    @BindView(R.id.top)
    View mView;

    @BindView(R.id.platfrom_info)
    TextView mTvPlatForm;

    /**
     * Made visible in initViews and hidden only inside onSuccess.
     */
    @BindView(R.id.loadview)
    View mLoadView;

    /**
     * Role extra read in initViews; its value decides which breakdown row is drawn in main_blue.
     */
    String mRole;

    /**
     * Product part of the latest successful response; it stays null until onSuccess runs.
     */
    ProfitDetailsBean mDetailBean;

    /**
     * Created empty in initViews and filled later through setNewData when the response carries a
     * non-empty peer_arr.
     */
    NodeSureAdapter mAdapter;

    /**
     * The four values are stored under the keys proId, role, typeRole and subRole, which initViews
     * reads back with getStringExtra, so a key renamed here must be renamed there too. role only
     * picks the highlighted row, while proId, typeRole and subRole go unchanged into the
     * profitDetails request.
     */
    public static Intent newIntent(Context context, String proId, String role, String typeRole, String subRole) {
        Intent intent = new Intent(context, ProfitDetailsAct.class);
        intent.putExtra("proId", proId);
        intent.putExtra("role", role);
        intent.putExtra("typeRole", typeRole);
        intent.putExtra("subRole", subRole);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_profit_details;
    }

    /**
     * Left empty; the bar is set up in initViews through initImmersionBar2 and nvSetBarTitle.
     */
    @Override
    public void initToolBar() {

    }


    @Override
    public void initViews(Bundle savedInstanceState) {

        // The bound top view is cast to Toolbar and passed with white as its colour.
        initImmersionBar2((Toolbar) mView, android.R.color.white, true);
        // Shown before the request starts so the screen shows loading until onSuccess hides it.
        mLoadView.setVisibility(View.VISIBLE);

        nvSetBarTitle("收益详情");

        String proId = getIntent().getStringExtra("proId");

        mRole = getIntent().getStringExtra("role");

        //判断订单的类型
        String typeRole = getIntent().getStringExtra("typeRole");

        //判断购书用户的角色
        String subRole = getIntent().getStringExtra("subRole");

        // Horizontal layout so the nodes from peer_arr scroll sideways; the adapter starts with no
        // data.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mNodeRecycleView.setLayoutManager(manager);
        mAdapter = new NodeSureAdapter();
        mNodeRecycleView.setAdapter(mAdapter);


        // role must not be null, since switching on a null String throws NullPointerException. For
        // example, "seller" turns mTvEditorHash, mTvEditorProfit and mTvEditorContent main_blue
        // and sets mImg5 to ic_profit_personal_select, and "share" does the same for the first
        // share row with mImg2. "buyerparent" and any unlisted value change nothing.
        switch (mRole) {
            case "share":
                mTvFirstShareHash.setTextColor(ColorUtil.getMyColor(this, R.color.main_blue));
                mTvFirstShareProfit.setTextColor(ColorUtil.getMyColor(this, R.color.main_blue));
                mTvFirstShareContent.setTextColor(ColorUtil.getMyColor(this, R.color.main_blue));
                mImg2.setImageResource(R.mipmap.ic_profit_share_normal);
                break;

            case "seller":
                mTvEditorHash.setTextColor(ColorUtil.getMyColor(this, R.color.main_blue));
                mTvEditorProfit.setTextColor(ColorUtil.getMyColor(this, R.color.main_blue));
                mTvEditorContent.setTextColor(ColorUtil.getMyColor(this, R.color.main_blue));
                mImg5.setImageResource(R.mipmap.ic_profit_personal_select);
                break;

            case "buyerparent":

                break;


        }

        // Called last, so the adapter and row colours are in place before any answer is drawn.
        getData(proId, typeRole, subRole);
    }

    private void getData(String proId, String typeRole, String subRole) {

        // BeanSubscriber hands over the raw result string; only onSuccess is overridden, so every
        // other outcome is left to BeanSubscriber.
        GoodModle.INSTANCE.profitDetails(proId, typeRole, subRole).subscribe(new BeanSubscriber(this) {
            @Override
            public void onSuccess(String result) {
                // The whole response is parsed first, then its product part becomes mDetailBean,
                // which the view updates below read from.
                ProfitDetailsBean mbean = new Gson().fromJson(result, ProfitDetailsBean.class);
                mLoadView.setVisibility(View.GONE);
                mDetailBean = mbean.getProduct();

                mTvOrderNum.setText(mDetailBean.getOrdernum());
                mTvTime.setText(mDetailBean.getOrdertime());
                // Concatenating with "" turns the value into a String, so setText shows it as text
                // whatever type the getter returns.
                mTvLevel.setText(mDetailBean.getBlock_id() + "");
                mTvGoodsHash.setText(mDetailBean.getProduct_hash());
                mTvExchangeHash.setText(mDetailBean.getTx_hash());
                mTvDate.setText(mDetailBean.getOrdertime());
                // Glide loads the cover from src into the rounded image view, with the load tied
                // to this activity.
                Glide.with(ProfitDetailsAct.this).load(mDetailBean.getSrc()).into(mImgCover);
                mTvTitle.setText(mDetailBean.getName());
                // The licence row shows only when licence is non-empty and differs from the
                // literal 价格. Otherwise it is made INVISIBLE, so it keeps its space in the layout,
                // which GONE would not do.
                if (!TextUtils.isEmpty(mDetailBean.getLicense()) && !"价格".equals(mDetailBean.getLicense())) {
                    mLyType.setVisibility(View.VISIBLE);
                    mTvType.setText(mDetailBean.getLicense());

                } else {
                    mLyType.setVisibility(View.INVISIBLE);
                }

                // The adapter is only given new data when peer_arr on the product is non-null and
                // has at least one item.
                if (mDetailBean.getPeer_arr() != null && mDetailBean.getPeer_arr().size() > 0) {
                    mAdapter.setNewData(mbean.getPeer_arr());
                }


                mTvPrice.setText(mDetailBean.getPrice());
                mTvEditorName.setText(mDetailBean.getSeller_name());
                mTvSuccessShop.setText(mDetailBean.getShopname());
                mTvBuyer.setText(mDetailBean.getBuyer_name());
                // For example, an account of 12.5 is shown as ¥12.5.
                mTvProfitMoney.setText("¥" + mDetailBean.getAccount());
                // Only the value 1 shows the platform notice; any other value removes it with
                // GONE.
                if (mDetailBean.getPlatform() == 1) {
                    mTvPlatForm.setVisibility(View.VISIBLE);
                } else {
                    mTvPlatForm.setVisibility(View.GONE);
                }


                // Each breakdown row gets its hash in the content view and its amount behind a
                // labelled ¥ prefix; for example, a share_account of 3 gives 分享收益：¥3.
                mTvBuyerHashContent.setText(mDetailBean.getBuyer_hash()); //买家
                mTvFirstShareContent.setText(mDetailBean.getShare_hash());
                mTvFirstShareProfit.setText("分享收益：¥" + mDetailBean.getShare_account());
                mTvShareContent.setText(mDetailBean.getShop_user_hash());
                mTvShareProfit.setText("分享收益：¥" + mDetailBean.getShop_user_account());
                mTvEditorContent.setText(mDetailBean.getSeller_hash());
                mTvEditorProfit.setText("作品收益：¥" + mDetailBean.getSeller_account());
                mTvBuyerPartentContent.setText(mDetailBean.getBuyer_parent_hash());
                mTvBuyerHashPartentProfit.setText("推荐收益：¥" + mDetailBean.getBuyer_parent_account());
                mTvBuyerNodeContent.setText(mDetailBean.getBuyer_root_hash());
                mTvBuyerNodeProfit.setText("买家节点收益：¥" + mDetailBean.getBuyer_root_account());
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause so the start and end
        // pair up.
        MobclickAgent.onPageStart("ProfitDetailsAct"); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the page session opened in onResume under the same name.
        MobclickAgent.onPageEnd("ProfitDetailsAct");
        MobclickAgent.onPause(this);
    }
}
