/*
 * Inflates a category block with a title, a vertical list of items backed by HomeCategoryAdp, and
 * a "change" area with a rotating icon. The single-argument setData fills the title and list. The
 * three-argument setData does the same and also wires the change area to this view's
 * OnItemClickListener and the title area to a listener supplied by the caller. animRotateStart and
 * animRotateStop drive the icon's rotation animation.
 */
package com.briratec.humanchain.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.HomeBean;
import com.briratec.humanchain.modle.home.HomeCategoryAdp;
import com.briratec.humanchain.utils.AnimUtil;

import java.util.List;

public class AddBestView extends LinearLayout {

    HomeCategoryAdp mAdapter;
    RecyclerView mRecycleview;
    private Context context;
    TextView mTvTitle;
    LinearLayout mLyChange;
    public ImageView mImgChange;
    RelativeLayout mLyTitle;
    private OnItemClickListener onItemClickListener;

    public AddBestView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public AddBestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    /**
     * Inflating with this as the root attaches the layout's children directly to this
     * LinearLayout. The findViewById lookups therefore search this view.
     */
    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.layout_category_list, this);
        mRecycleview = (RecyclerView) v.findViewById(R.id.recycleview);
        mTvTitle = (TextView) v.findViewById(R.id.tv_title);
        mLyChange = (LinearLayout) v.findViewById(R.id.ly_change);
        mImgChange = (ImageView) v.findViewById(R.id.img_change);
        mLyTitle = v.findViewById(R.id.ly_title);

        mRecycleview.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new HomeCategoryAdp(context);
        mRecycleview.setAdapter(mAdapter);
        mAdapter.setOnItemClickLis(view -> {

            HomeBean.FeaturedFree bean = (HomeBean.FeaturedFree) view.getTag();


        });
        // AnimUtil.animRotate is applied to the change icon once, during construction.
        AnimUtil.animRotate(mImgChange);

    }


    /**
     * Each call replaces the change-area listener. A click reports the position and bean from the
     * most recent call. onItemClickListener is read at click time, so setOnItemClickListener may
     * be called before or after this method.
     */
    public void setData(HomeBean.Category bean, int position, View.OnClickListener listener) {
        if (bean != null) {
            mTvTitle.setText(bean.getTitle());
            List<HomeBean.FeaturedFree> data = bean.getData();
            mAdapter.setList(data);
            mLyChange.setOnClickListener(view -> {

                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, bean);
                }

            });

            mLyTitle.setOnClickListener(listener);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Updates only the title and list. Click listeners set by an earlier three-argument call
     * remain attached.
     */
    public void setData(HomeBean.Category bean) {
        if (bean != null) {
            mTvTitle.setText(bean.getTitle());
            List<HomeBean.FeaturedFree> data = bean.getData();
            mAdapter.setList(data);
        }
    }


    public static abstract class OnItemClickListener {

        /**
         * item点击事件
         */
        public abstract void onItemClick(int position, HomeBean.Category bean);

    }

    public void animRotateStart() {
        // Loads the rotation animation from resources each time it starts. animRotateStop ends it
        // by clearing the icon's animation.
        Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.change_image_animation);
        mImgChange.startAnimation(operatingAnim);
    }

    public void animRotateStop() {
        // 停止旋转动画
        mImgChange.clearAnimation();
    }


}
