/*
 * Lists one user's profit records of a chosen kind (shop, works or share) in a paged list below a
 * summary header. The int extra from newIntent picks the kind, which sets the titles, the
 * empty-state text and the type string sent to the presenter. The presenter's getData fetches
 * pages of ten and writes back directly into this activity's package-private fields: the adapter,
 * the refresh layout, the page counter and the empty or error views. Refresh and the error view
 * restart at page 1, scrolling to the end loads the next page, and tapping a row opens a screen
 * chosen by the record's category.
 */
package com.briratec.humanchain.modle.mine.personals;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.entity.BlogBean;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.entitys.ProfitDetailBean;
import com.briratec.humanchain.modle.fm.FMDetailsAct;
import com.briratec.humanchain.modle.knowledge.details.ProductDetailsAct;
import com.briratec.humanchain.modle.picture.PictureDetailsAct;
import com.briratec.humanchain.modle.template.TemplateDetailsAct;
import com.briratec.humanchain.mvp.RequiresPresenter;

@RequiresPresenter(WorksAndShopProfitPresenter.class)
public class WorksAndShopProfitAct extends RxBaseActivity<WorksAndShopProfitPresenter> {
    @BindView(R.id.my_smartrefreshlayout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.my_recycleview)
    RecyclerView mRecycleView;
    /**
     * Page to request on the next load-more. The refresh listener resets it to 1, and the
     * presenter increments it after every successful response, refreshes included.
     */
    int mNextRequestPage = 1;

    ProfitAdapter mAdapter;


    @BindView(R.id.top)
    View mView;

    View mHeaderView;

    TextView mTvTitle;
    TextView mTvMoney;

    TextView mTvInfo;

    View notDataView;
    //0  店铺收益   1 作品收益 2 分享收益
    int mIsShop;
    /**
     * Type string sent with every request and passed to the detail screen: shop for 0, seller for
     * 1, share for any other value.
     */
    String mType;
    String mUserId;
    View errorView;

    /**
     * money is shown in the header exactly as given; isShop follows the 0, 1 or other mapping used
     * in initViews.
     */
    public static Intent newIntent(Context context, int isShop, String money, String userId) {
        Intent mainIntent = new Intent(context, WorksAndShopProfitAct.class);

        mainIntent.putExtra("isShop", isShop);
        mainIntent.putExtra("money", money);
        mainIntent.putExtra("userId", userId);
        return mainIntent;
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("WorksAndShopProfitAct");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("WorksAndShopProfitAct");
        MobclickAgent.onPause(this);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initImmersionBar2((Toolbar) mView, android.R.color.white, true);
        mIsShop = getIntent().getIntExtra("isShop", 0);
        String money = getIntent().getStringExtra("money");
        mUserId = getIntent().getStringExtra("userId");


        // Inflated against the list's parent so it gets layout params, but not attached; the
        // adapter adds it as the list header further down.
        mHeaderView = getLayoutInflater().inflate(R.layout.profit_header_view, (ViewGroup) mRecycleView.getParent(), false);
        mTvMoney = mHeaderView.findViewById(R.id.tv_money);
        mTvInfo = mHeaderView.findViewById(R.id.tv_info);
        mTvTitle = mHeaderView.findViewById(R.id.tv_title);
        addScrollLisenter(true, mRecycleView);
        mTvMoney.setText(money);

        // Any value other than 0 or 1, not only 2, falls through to the share branch.
        if (mIsShop == 0) {
            mType = "shop";
            nvSetBarTitle("店铺收益");
            mTvTitle.setText("店铺收益（元）");
            mTvInfo.setText("若作品在本店铺成交，可得到订单10%的店铺收益。");
        } else if (mIsShop == 1) {
            mType = "seller";
            nvSetBarTitle("作品收益");
            mTvTitle.setText("个人作品累计收益（元）");
            mTvInfo.setText("上传本人原创作品，作品每成功售卖一笔，可得到50%的作品收益。");
        } else {
            mType = "share";
            nvSetBarTitle("分享收益");
            mTvTitle.setText("累计分享收益（元）");
            mTvInfo.setText("分享商品给好友，好友通过链接购买商品，分成10%");
        }


        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mSmartRefreshLayout.autoRefresh();

        mAdapter = new ProfitAdapter(false);
        // Refresh resets the counter and reloads page 1, replacing the current rows.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mNextRequestPage = 1;
            getPresenter().getData(true, 1, 10, mType);
        });
        mRecycleView.setAdapter(mAdapter);
        //添加头
        mAdapter.setHeaderView(mHeaderView);
        // Keeps the header visible while the empty view is showing.
        mAdapter.setHeaderAndEmpty(true);
        notDataView = getLayoutInflater().inflate(R.layout.layout_empty_view_new, (ViewGroup) mRecycleView.getParent(), false);
        TextView textView = notDataView.findViewById(R.id.tv_empty_info);


        if (mIsShop == 0) {
            textView.setText("暂无店铺收益");
        } else if (mIsShop == 1) {
            textView.setText("暂无作品收益");
        } else {
            textView.setText("暂无分享收益");
        }

        //没有数据加载视图
        loadView = getLayoutInflater().inflate(R.layout.app_logo_view, (ViewGroup) mRecycleView.getParent(), false);
        // Until the first response arrives, the empty view is the loading logo. The presenter
        // swaps it for notDataView when a refresh comes back empty, and for errorView when a
        // request fails.
        mAdapter.setEmptyView(loadView);

        errorView = getLayoutInflater().inflate(R.layout.list_loading_error, (ViewGroup) mRecycleView.getParent(), false);

        // Tapping the error view retries as a refresh of page 1.
        errorView.setOnClickListener(v -> {
            getPresenter().getData(true, 1, 10, mType);
        });
        mAdapter.setOnOpenDetailListener(new ProfitAdapter.OnOpenDetailListener() {
            @Override
            public void onOpenDetailClick(ProfitDetailBean bean) {
                MobclickAgent.onEvent(WorksAndShopProfitAct.this, "myEarningList_2_0", "点击收益详情");
                // Opens the detail screen for this record's detail id and passes the current type
                // string.
                startActivity(ProfitDetailsAct.newIntent(WorksAndShopProfitAct.this, bean.getDetail_id(), mType, mType, "seller"));
            }
        });

        // Requests mNextRequestPage as a non-refresh, so the results are appended rather than
        // replacing the list.
        mAdapter.setOnLoadMoreListener(() -> {
            getPresenter().getData(false, mNextRequestPage, 10, mType);
        }, mRecycleView);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {

            ProfitDetailBean bean = mAdapter.getItem(position);

            MaterialBean materialBean = new MaterialBean();

            materialBean.setTitle(bean.getName());

            materialBean.setCover_image_src(bean.getSrc());
            materialBean.setMoney(bean.getPrice());
            materialBean.setLicense(bean.getLicense());
            materialBean.setDownload_productid(bean.getProduct_id() + "");
            // The audio id comes from parent_id when it is present and from product_id otherwise;
            // parent_id must parse as a decimal integer or Integer.valueOf throws
            // NumberFormatException.
            if (TextUtils.isEmpty(bean.getParent_id())) {
                materialBean.setAudio_id(Integer.valueOf(bean.getProduct_id()));
            } else {
                materialBean.setAudio_id(Integer.valueOf(bean.getParent_id()));
            }

            // The category picks the screen: 1 opens pictures, 4 opens FM, 2 or 3 open templates,
            // and 9997 or 9998 open product details. A row with any other category ignores the
            // tap.
            if (bean.getCategory() == 1) {
                startActivity(PictureDetailsAct.newIntent(this, materialBean, false));
            } else if (bean.getCategory() == 4) {
                startActivity(FMDetailsAct.newIntent(this, materialBean, false, ""));
            } else if (bean.getCategory() == 2 || bean.getCategory() == 3) {
                startActivity(TemplateDetailsAct.newIntent(this, materialBean));
            } else if (bean.getCategory() == 9997
                    || bean.getCategory() == 9998) {


                // On this path the product id and seller id are converted with Integer.valueOf, so
                // both must be numeric.
                BlogBean blogBean = new BlogBean();

                blogBean.setId(Integer.valueOf(bean.getProduct_id()));
                blogBean.setBlog_image_src(bean.getSrc());

                blogBean.setUser_image_src("");
                blogBean.setUser_id(Integer.valueOf(bean.getSeller_id()));
                blogBean.setUser_name(bean.getSeller_name());
                blogBean.setTitle(bean.getName());
                startActivity(ProductDetailsAct.newIntent(this, blogBean));
            }

        });

        // Loads page 1 as a refresh as soon as the screen is set up.
        getPresenter().getData(true, 1, 10, mType);

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_works_shop_profit;
    }

    @Override
    public void initToolBar() {

    }


    /**
     * Loading placeholder installed as the adapter's first empty view.
     */
    private View loadView;


}
