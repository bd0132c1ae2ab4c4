/*
 * Binds the mixed home-category feed into a RecyclerView, where the item type of each
 * HomeCategoryItemBean picks one of seven layouts: credit tasks, a horizontal special strip,
 * today's recommendations, recent updates, newest syllabus, teaching logs and featured items.
 * convert switches on the view type and fills that layout from the bean's FractionBean, BannerBean
 * list or MaterialBean. Taps are not handled here; they go to whichever listener the host
 * registered through the setters, and a listener left null makes the tap do nothing. The field
 * mClickItemId is shared across binds of today's recommendations and tracks the product marked as
 * clicked.
 */
package com.briratec.humanchain.modle.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.bean.FractionBean;
import com.briratec.humanchain.entity.BannerBean;
import com.briratec.humanchain.entity.FansiBean;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.entity.SearchUserBean;
import com.briratec.humanchain.entitys.HomeCategoryItemBean;
import com.briratec.humanchain.entitys.ProductItemBean;
import com.briratec.humanchain.modle.knowledge.UserLikeAdp;
import com.briratec.humanchain.modle.mine.otheruser.PersonalHomePageAct;
import com.briratec.humanchain.utils.ColorUtil;
import com.briratec.humanchain.utils.DisplayUtils;
import com.briratec.humanchain.utils.GlideCircleTransforms;
import com.briratec.humanchain.utils.OnClickListener;
import com.briratec.humanchain.utils.PreferencesUtils;
import com.briratec.humanchain.widget.AddHomeTodayRecommendItemView;
import com.briratec.humanchain.widget.EndLoadMoreView;
import com.briratec.humanchain.widget.NewRoundImageView;

import java.util.List;

/**
 * Uses the multi-item adapter from the BaseRecyclerViewAdapterHelper library, so each bean's item
 * type must be one of the ids registered in the constructor for a row to get its layout.
 */
public class HomeCatgoryItemAdp extends BaseMultiItemQuickAdapter<HomeCategoryItemBean, BaseViewHolder> {

    private OnItemsClickListener onItemsClickListener; // 条目点击事件
    private OnRecommendClickListener onRecommendClickListener; // 推荐条目点击事件
    private OnFollowListener onFollowListener; // 关注点击事件
    private OnCreditClickListener onCreditClickListener; // 积分点击事件
    /**
     * Starts empty and is overwritten with the stored "audioId" preference on every bind of a
     * today-recommend product, and with the tapped product's audio id on click.
     */
    private String mClickItemId = ""; // 记录当前点击的条目id
    private OnSpecialClickListener onSpecialClickListener; // 条目点击事件

    /**
     * The data list is handed straight to the base adapter; the view type ids used below (10, 9, 1
     * to 5) must match the types the beans report.
     */
    public HomeCatgoryItemAdp(List<HomeCategoryItemBean> data) {
        super(data);

        addItemType(10, R.layout.home_credit_hotizontal_view); // 积分信息
        addItemType(9, R.layout.blog_item_blog_user_view); // 推荐的特殊列表
        addItemType(1, R.layout.home_category_item_today_recommend); // 今日推荐
        addItemType(2, R.layout.home_category_item_lately_update); // 最近更新
        addItemType(3, R.layout.audio_item_style); // 最新课纲
        // Types 2 and 4 share one layout; they differ only in which side gets the 10dp right
        // margin and in the click payload they build.
        addItemType(4, R.layout.home_category_item_lately_update); // 教学日志
        addItemType(5, R.layout.home_blog_item_fore_line_view); // 精选

        // Swaps the library's default load-more footer for EndLoadMoreView.
        setLoadMoreView(new EndLoadMoreView()); // 到底了
    }

    /**
     * Called by the base adapter for every bound row; each case reads its own views by id, so
     * adding a type means registering a layout in the constructor and adding a matching case here.
     */
    @Override
    protected void convert(BaseViewHolder helper, HomeCategoryItemBean item) {
        int itemViewType = helper.getItemViewType(); // 获取布局类型
        switch (itemViewType) {
            case 10: {// 积分列表
                // Expects getData() to hold at least one entry, because the score label and the
                // task count both read index 0.
                FractionBean mList = item.getFractionItem();
                int pos = helper.getLayoutPosition();
                TextView tvTitle = helper.getView(R.id.tv_title);
                tvTitle.setText(mList.getName());
                TextView tvStatus = helper.getView(R.id.tv_status);
                // Example: a first entry with fraction 5 shows "+5学分".
                helper.setText(R.id.tv_score, "+" + mList.getData().get(0).getFraction() + "学分");
                RelativeLayout itemLay = helper.getView(R.id.ly_item);
                String status = "";
                // Eight is the target for the daily sign-in task, which never reads a count from
                // the data; the reading and sharing tasks take their target from the first data
                // entry instead.
                int count = 8;
                // 是否可以点击（完成状态 进度未达标 领取）
                boolean isCanClick = false;
                if ("每日签到".equals(mList.getName())) {
                    status = "去签到";
                } else if ("阅读文章".equals(mList.getName())) {
                    status = "去阅读";
                    count = mList.getData().get(0).getCount();
                } else {
                    status = "去分享";
                    count = mList.getData().get(0).getCount();
                }
                // Status 2 means done and keeps the row unclickable; otherwise existing progress
                // below the target shows the action label and sets isCanClick, while reaching the
                // target shows "领取". Example: sign-in with existing 3 and target 8 gives "去签到" and
                // clickable; existing 8 gives "领取" and not clickable.
                if (mList.getStatus() == 2) {
                    tvStatus.setText("已完成");
                } else {
                    if (mList.getExisting() < count) {
                        tvStatus.setText(status);
                        isCanClick = true;
                    } else {
                        tvStatus.setText("领取");
                    }
                }
                // Colour and background depend only on layout position, so the first three rows
                // get three distinct styles and every row from index 2 on shares the third.
                if (pos == 0) {
                    tvStatus.setTextColor(ColorUtil.getMyColor(mContext, R.color.color_e7c));
                    itemLay.setBackgroundResource(R.drawable.home_credit_one_gradual_change_bg_shape);
                } else if (pos == 1) {
                    tvStatus.setTextColor(ColorUtil.getMyColor(mContext, R.color.color_e56));
                    itemLay.setBackgroundResource(R.drawable.home_credit_two_gradual_change_bg_shape);
                } else {
                    tvStatus.setTextColor(ColorUtil.getMyColor(mContext, R.color.color_987));
                    itemLay.setBackgroundResource(R.drawable.home_credit_three_gradual_change_bg_shape);
                }
                // Copied into an effectively final local so the anonymous listener can capture it;
                // pos and mList are captured the same way.
                boolean finalCanClick = isCanClick;
                itemLay.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onCreditClickListener != null) {
                            onCreditClickListener.onCreditClickListener(pos, finalCanClick, mList);
                        }
                    }
                });
                break;
            }
            case 9: {// 推荐的特殊列表
                // The user-list layout is reused here, so its title bar, divider, title and "look
                // more" button are all hidden and only the inner RecyclerView stays visible.
                LinearLayout btnLookMore = helper.getView(R.id.btn_look_more); // 查看更多
                LinearLayout topLayout = helper.getView(R.id.ly_title_view); // 条目的布局顶部
                View topShowView = helper.getView(R.id.ly_user_line);
                topLayout.setVisibility(View.GONE);
                topShowView.setVisibility(View.GONE);
                btnLookMore.setVisibility(View.GONE);
                TextView tvTitle = helper.getView(R.id.tv_title);
                tvTitle.setVisibility(View.GONE);
                RecyclerView specialRecycler = helper.getView(R.id.ly_user_recyclerview);
                // A new horizontal layout manager and SpecialAdp are created on every bind of this
                // row, so the strip's scroll position is not kept across rebinds.
                LinearLayoutManager manaager = new LinearLayoutManager(mContext);
                manaager.setOrientation(LinearLayoutManager.HORIZONTAL); // 设置横向显示
                specialRecycler.setLayoutManager(manaager);
                SpecialAdp specialAdp = new SpecialAdp();
                specialRecycler.setAdapter(specialAdp);
                specialAdp.setNewData(item.getSpecialList()); // 设置数据
                // The inner adapter's item is cast to BannerBean, so getSpecialList must supply
                // BannerBean entries.
                specialAdp.setOnItemClickListener(((adapter, view, position) -> {
                    BannerBean bannerItem = (BannerBean) adapter.getItem(position);
                    if (onSpecialClickListener != null) {
                        onSpecialClickListener.onSpecialClickListener(bannerItem);
                    }
                }));
                break;
            }
            case 1:{// 今日推荐
                // The row's layout position is passed to every product view below.
                int pos = helper.getLayoutPosition();
                MaterialBean data = item.getData();
                ImageView imgHead = helper.getView(R.id.img_head);
                RelativeLayout imgHeadLy = helper.getView(R.id.ly_user_haed); // 头像按钮
                helper.setText(R.id.tv_title, data.getAuthor_name());
                Glide.with(mContext).load(data.getAuthor_image_src()).
                        transform(new GlideCircleTransforms(mContext))
                        .placeholder(R.mipmap.ic_no_login_head)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imgHead);
                // Child product views are added by hand to a LinearLayout, so old children must be
                // removed first or a recycled row would show products from the previous bind.
                LinearLayout todayRecommendRecycler = helper.getView(R.id.layout_add_view);
                todayRecommendRecycler.removeAllViews();
                List<ProductItemBean> itemBeanList = data.getProduct_variable(); // 商品列表
                // With a null or empty product list no children are added and the avatar click
                // listener below is not set either.
                if (itemBeanList != null && itemBeanList.size() != 0) {
                    for (int i = 0; i < itemBeanList.size(); i++) {
                        // Each product is tagged with its parent's audio id (as a string) and the
                        // parent bean before it is shown.
                        itemBeanList.get(i).setMainId(data.getAudio_id() + "");
                        itemBeanList.get(i).setMainBean(data);
                        // The preference is read inside the loop, once per product; a product
                        // whose audio id equals the stored value is marked as clicked.
                        mClickItemId = PreferencesUtils.getString("audioId", "");
                        AddHomeTodayRecommendItemView todayRecommendView = new AddHomeTodayRecommendItemView(mContext);
                        // 判断是否点击过
                        if (mClickItemId.equals(itemBeanList.get(i).getAudio_id())) {
                            itemBeanList.get(i).setClick(true);
                        } else {
                            itemBeanList.get(i).setClick(false);
                        }
                        todayRecommendView.setData(itemBeanList.get(i), pos);
                        int finalI = i;
                        // The callback reads the product by the captured loop index finalI, not
                        // through the item argument, then marks it clicked, redraws that view with
                        // updateUi and reports the index plus the inner position.
                        todayRecommendView.setOnItemClickListener(new AddHomeTodayRecommendItemView.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position, ProductItemBean item) { // 内部条目回调
                                ProductItemBean productItemBean = itemBeanList.get(finalI);
                                mClickItemId = productItemBean.getAudio_id();
                                if (productItemBean.getAudio_id().equals(itemBeanList.get(finalI).getAudio_id())) {
                                    itemBeanList.get(finalI).setClick(true);
                                } else {
                                    itemBeanList.get(finalI).setClick(false);
                                }
                                // 刷新界面
                                todayRecommendView.updateUi(productItemBean);
                                if (onRecommendClickListener != null) {
                                    onRecommendClickListener.onRecommendClickListener(finalI, position, productItemBean, itemBeanList);
                                }
                            }

                        });
                        // The bean's type is passed to onClickMore as a string, e.g. type 1
                        // becomes "1".
                        String size = item.getType() + "";
                        todayRecommendView.onClickMore(size);
                        todayRecommendRecycler.addView(todayRecommendView);
                    }
                    // The author avatar opens the personal home page with a FollowersBean built
                    // from the author id and name only.
                    imgHeadLy.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            FansiBean.FollowersBean ite = new FansiBean.FollowersBean();
                            FansiBean.FollowersBean.UserBean newItem = new FansiBean.FollowersBean.UserBean();
                            // Integer.valueOf throws NumberFormatException if the author id string
                            // is not a plain integer, so the click would crash on such data.
                            newItem.setUser_id(Integer.valueOf(data.getAuthor_id()));
                            newItem.setUser_name(data.getAuthor_name());
                            ite.setUser(newItem);
                            mContext.startActivity(PersonalHomePageAct.Companion.newIntent(mContext, ite));
                        }
                    });
                }
                break;
            }
            case 4: { // 教学日志
                MaterialBean studay = item.getData();
                RelativeLayout itemLayout = helper.getView(R.id.ly_item);
                NewRoundImageView imgPic = helper.getView(R.id.img_pic_one);
                TextView tvTitle = helper.getView(R.id.tv_title_one);
                ImageView imgMoneyTag = helper.getView(R.id.img_money_tag); // 免费状态
                helper.setText(R.id.tv_author_desc, studay.getAuthor_name() + " · " + studay.getAppIntroduction());
                tvTitle.setText(studay.getTitle());
                // Even layout positions get no right margin and odd ones 10dp, which spaces a
                // two-column arrangement; case 2 uses the opposite parity. Example: position 4
                // here gets 0dp.
                if (helper.getLayoutPosition() % 2 == 0) {
                    LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) itemLayout.getLayoutParams();
                    mParams.rightMargin = DisplayUtils.dp2px(mContext, 0);
                    itemLayout.setLayoutParams(mParams);
                } else {
                    LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) itemLayout.getLayoutParams();
                    mParams.rightMargin = DisplayUtils.dp2px(mContext, 10);
                    itemLayout.setLayoutParams(mParams);
                }
                Glide.with(mContext).load(studay.getCover_image_src()).into(imgPic);
                TextView tvMoney = helper.getView(R.id.tv_money); // 金额/状态
                // Treated as free when the money string is exactly "0.00", "0.0" or "0", or when
                // isFree is 1; any other string, e.g. "9.90", shows as "N集 · ¥9.90" with the paid
                // tag. Example: 12 episodes and "0.0" show "12集 · 免费".
                if ("0.00".equals(studay.getMoney()) || "0.0".equals(studay.getMoney()) || "0".equals(studay.getMoney()) || studay.getIsFree() == 1) {
                    tvMoney.setText(studay.getAlbumCount() + "集 · 免费");
                    imgMoneyTag.setVisibility(View.GONE);
                } else {
                    tvMoney.setText(studay.getAlbumCount() + "集 · ¥" + studay.getMoney());
                    imgMoneyTag.setVisibility(View.VISIBLE);
                }
                itemLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemsClickListener != null) {
                            onItemsClickListener.onItemsClickListener(studay);
                        }
                    }
                });
                break;
            }
            // This case has no braces, so itemLayout, tvTitle and imgMoneyTag are in scope for the
            // rest of the switch; the later cases avoid the clash by using braces and distinct
            // names.
            case 3:// 最新课纲-属于专属
                RelativeLayout itemLayout = helper.getView(R.id.ly_item);
                MaterialBean soleBean = item.getData();
                NewRoundImageView pointImg = helper.getView(R.id.img_pic);
                TextView tvTitle = helper.getView(R.id.tv_title);
                ImageView imgMoneyTag = helper.getView(R.id.img_money_tag); // 免费状态
                tvTitle.setText(soleBean.getTitle());
                // The small media image is preferred; the cover image is the fallback when it is
                // null or empty.
                if (!TextUtils.isEmpty(soleBean.getSmallMedia())) {
                    Glide.with(mContext).load(soleBean.getSmallMedia()).into(pointImg);
                } else {
                    Glide.with(mContext).load(soleBean.getCover_image_src()).into(pointImg);
                }
                itemLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemsClickListener != null) {
                            onItemsClickListener.onItemsClickListener(soleBean);
                        }
                    }
                });
                TextView tvAuthorName = helper.getView(R.id.tv_author_name); // 作者名字
                tvAuthorName.setText(soleBean.getAuthor_name() + " · " + soleBean.getAppIntroduction()); // 作者名字和介绍
                TextView tvCountAndPrice = helper.getView(R.id.tv_count_and_price); // 总集数/金额/状态
                TextView tvAllCount = helper.getView(R.id.tv_all_count); // 专栏
                // The same free test applies as in case 4; in addition the column label shows only
                // for a paid item whose isVip is 1, and it is hidden for every free item.
                if ("0.00".equals(soleBean.getMoney()) || "0.0".equals(soleBean.getMoney()) || "0".equals(soleBean.getMoney()) || soleBean.getIsFree() == 1) {
                    tvCountAndPrice.setText(soleBean.getAlbumCount() + "集 · 免费");
                    tvAllCount.setVisibility(View.GONE);
                    imgMoneyTag.setVisibility(View.GONE);
                } else {
                    tvCountAndPrice.setText(soleBean.getAlbumCount() + "集 · ¥" + soleBean.getMoney());
                    if (soleBean.getIsVip() == 1) {
                        tvAllCount.setVisibility(View.VISIBLE);
                    } else {
                        tvAllCount.setVisibility(View.GONE);
                    }
                    imgMoneyTag.setVisibility(View.VISIBLE);
                }
                break;
            case 5: { // 精选
                MaterialBean formBean = item.getData();
                helper.setText(R.id.tv_title, formBean.getTitle());
                // The play count is appended with "人看过", so 120 shows as "120人看过".
                helper.setText(R.id.tv_liulan_count, formBean.getPaly_count() + "人看过"); // 浏览人数
                helper.setText(R.id.tv_author_time, formBean.getAuthor_name());
                NewRoundImageView formImg = helper.getView(R.id.img_pic);
                Glide.with(mContext).load(formBean.getCover_image_src()).into(formImg);
                RelativeLayout formItem = helper.getView(R.id.ly_item);
                formItem.setOnClickListener(v -> {
                    if (onItemsClickListener != null) {
                        onItemsClickListener.onItemsClickListener(formBean);
                    }
                });
                break;
            }
            case 2: { // 最近更新
                MaterialBean bean = item.getData();
                // The margin parity depends on the adapter's layout position at bind time, so
                // moving rows without a rebind keeps their old margins.
                int pos = helper.getLayoutPosition();
                RelativeLayout radarItem = helper.getView(R.id.ly_item);
                NewRoundImageView pointImg1 = helper.getView(R.id.img_pic_one);
                TextView tvTitle1 = helper.getView(R.id.tv_title_one);
                ImageView imgMoneyTag1 = helper.getView(R.id.img_money_tag); // 免费状态
                tvTitle1.setText(bean.getTitle());
                helper.setText(R.id.tv_author_desc, bean.getAuthor_name() + " · " + bean.getAppIntroduction());
                // Even positions get the 10dp right margin and odd ones none. Example: position 3
                // is odd and gets 0dp, the reverse of case 4.
                if (pos % 2 == 0) {
                    LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) radarItem.getLayoutParams();
                    mParams.rightMargin = DisplayUtils.dp2px(mContext, 10);
                    radarItem.setLayoutParams(mParams);
                } else {
                    LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) radarItem.getLayoutParams();
                    mParams.rightMargin = DisplayUtils.dp2px(mContext, 0);
                    radarItem.setLayoutParams(mParams);
                }
                Glide.with(mContext).load(bean.getCover_image_src()).into(pointImg1);
                TextView tvMoney1 = helper.getView(R.id.tv_money); // 金额/状态
                if ("0.00".equals(bean.getMoney()) || "0.0".equals(bean.getMoney()) || "0".equals(bean.getMoney()) || bean.getIsFree() == 1) {
                    tvMoney1.setText(bean.getAlbumCount() + "集 · 免费");
                    imgMoneyTag1.setVisibility(View.GONE);
                } else {
                    tvMoney1.setText(bean.getAlbumCount() + "集 · ¥" + bean.getMoney());
                    imgMoneyTag1.setVisibility(View.VISIBLE);
                }
                radarItem.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onItemsClickListener != null) {
                            onItemsClickListener.onItemsClickListener(bean);
                        }
                    }
                });
                break;
            }
        }
    }


    /**
     * Shared by the list-card types 2, 3, 4 and 5, which all report their MaterialBean.
     */
    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }

    /**
     * Receives taps on individual today-recommend products.
     */
    public void setOnRecommendClickListener(OnRecommendClickListener onRecommendClickListener) {
        this.onRecommendClickListener = onRecommendClickListener;
    }

    /**
     * Stored only; no binding path in convert reads this listener.
     */
    public void setOnFollowListener(OnFollowListener onFollowListener) {
        this.onFollowListener = onFollowListener;
    }
    /**
     * Receives the BannerBean of a tapped entry in the type 9 horizontal strip.
     */
    public void setOnSpecialClickListener(OnSpecialClickListener onSpecialClickListener) {
        this.onSpecialClickListener = onSpecialClickListener;
    }

    /**
     * Receives every tap on a credit task row, including done and claimable rows, with isCanClick
     * telling them apart.
     */
    public void setOnCreditClickListener(OnCreditClickListener onCreditClickListener) {
        this.onCreditClickListener = onCreditClickListener;
    }

    // 条目点击事件
    public static abstract class OnItemsClickListener {
        /**
         * Abstract classes rather than interfaces, so callers subclass them, often anonymously,
         * and implement the one method.
         */
        public abstract void onItemsClickListener(MaterialBean item);
    }
    // 今日推荐条目点击事件
    public static abstract class OnRecommendClickListener {
        /**
         * mainPos receives the product's index in itemBeanList and subPos the position reported by
         * the inner view, not the row's adapter position.
         */
        public abstract void onRecommendClickListener(int mainPos, int subPos, ProductItemBean item, List<ProductItemBean> itemBeanList);
    }
    // 关注点击事件
    public static abstract class OnFollowListener {
        public abstract void onFollowClick(int pos, SearchUserBean item, List<SearchUserBean> userList, UserLikeAdp userAdp);
    }
    // 积分点击事件
    public static abstract class OnCreditClickListener {
        /**
         * pos is the row's layout position and isCanClick is true only when the task is unfinished
         * and below its target.
         */
        public abstract void onCreditClickListener(int pos, boolean isCanClick, FractionBean mList);
    }
    // 特殊列表点击事件
    public static abstract class OnSpecialClickListener {
        public abstract void onSpecialClickListener(BannerBean item);
    }
}
