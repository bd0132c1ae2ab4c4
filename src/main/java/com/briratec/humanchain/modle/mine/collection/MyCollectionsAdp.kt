/*
 * Binds HomeCategoryItemBean rows in three layouts, chosen by item type 5, 6 or 7. Each branch
 * takes the MaterialBean from getData and shows the tv_special badge only when getCollection is
 * non-null. It then fills title, author and a study count, and loads cover images with Glide. It
 * also attaches a click listener to the row root that calls onItemClick. onItemClick stamps the
 * bean's license and starts the details activity that matches its category, using the same
 * category numbers as MyCollectionsAct.
 */
package com.briratec.humanchain.modle.mine.collection

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briratec.humanchain.R
import com.briratec.humanchain.entity.BlogBean
import com.briratec.humanchain.entity.MaterialBean
import com.briratec.humanchain.entitys.HomeCategoryItemBean
import com.briratec.humanchain.modle.fm.FMDetailsAct
import com.briratec.humanchain.modle.knowledge.details.ProductDetailsAct
import com.briratec.humanchain.modle.myvideo.VideoDetailsAct
import com.briratec.humanchain.modle.picture.PictureDetailsAct
import com.briratec.humanchain.modle.template.TemplateDetailsAct
import com.briratec.humanchain.widget.EndLoadMoreView
import com.briratec.humanchain.widget.NewRoundImageView

class MyCollectionsAdp(data: List<HomeCategoryItemBean>?) :
    BaseMultiItemQuickAdapter<HomeCategoryItemBean, BaseViewHolder>(data) {

    init {
        // The item type picks the layout: 5 binds one img_pic cover, 6 binds three images, and 7
        // binds one img_pic cover with a view count.
        addItemType(5, R.layout.new_blog_item_fore_line_view)
        addItemType(6, R.layout.blog_item_three_pic_view)
        //文章
        addItemType(7,R.layout.blog_item_blog_pic_view)
        //加载更多
        setLoadMoreView(EndLoadMoreView())
    }


    override fun convert(helper: BaseViewHolder, item: HomeCategoryItemBean) {
        // An item type other than 5, 6 or 7 matches no branch, so that row is left unbound.
        when(helper.getItemViewType()){
            5->{
                val material_bean = item.getData()

                var special_bg = helper.getView<TextView>(R.id.tv_special)

                // Both branches set visibility because row views are recycled. Without the GONE
                // branch, a badge from an earlier row would remain on this one.
                if (material_bean.getCollection() != null){
                    special_bg.visibility = View.VISIBLE
                } else{
                    special_bg.visibility = View.GONE
                }


                helper?.setText(R.id.tv_title,material_bean.title)
                // The count is the number followed by a fixed suffix; for example, paly_count 12
                // gives "12人在学习".
                helper?.setText(R.id.tv_liulan_count,material_bean.paly_count.toString()+"人在学习")
                //第一种作者或者授权信息

                helper.setText(R.id.tv_author_time,material_bean.author_name)


                val img_pic=helper?.getView<NewRoundImageView>(R.id.img_pic)
                Glide.with(mContext).load(material_bean.cover_image_src).into(img_pic!!)
                var rl_all_view =helper?.getView<RelativeLayout>(R.id.ly_item)
                // A new listener is attached on every bind, replacing the old one. A recycled row
                // therefore opens the item it currently shows.
                rl_all_view?.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        onItemClick(material_bean)
                    }
                })
            }

            6->{
                val material_bean = item.getData()
                val special_bg = helper.getView<TextView>(R.id.tv_special)

                if (material_bean.getCollection() != null){
                    special_bg.visibility = View.VISIBLE
                } else{
                    special_bg.visibility = View.GONE
                }

                var ly_item = helper?.getView<LinearLayout>(R.id.ly_item)

                helper!!.setText(R.id.tv_title,material_bean.title)
                var img_group_first: ImageView? = helper?.getView(R.id.img_pic_one)
                var img_group_center: ImageView? = helper?.getView(R.id.img_pic_two)
                var img_group_bottom: ImageView? = helper?.getView(R.id.img_pic_three)


                // This needs image_list to hold at least three entries; with fewer, get(1) or
                // get(2) throws IndexOutOfBoundsException. skipMemoryCache keeps these bitmaps out
                // of Glide's memory cache, and dontAnimate drops the fade-in.
                Glide.with(mContext).asBitmap().load(material_bean.image_list.get(0)).skipMemoryCache(true).dontAnimate().into(img_group_first!!)

                Glide.with(mContext).asBitmap().load(material_bean.image_list.get(1)).skipMemoryCache(true).dontAnimate().into(img_group_center!!)

                Glide.with(mContext).asBitmap().load(material_bean.image_list.get(2)).skipMemoryCache(true).dontAnimate().into(img_group_bottom!!)

                //第一种作者或者授权信息

                helper.setText(R.id.tv_author_time,material_bean.author_name)
                helper.setText(R.id.tv_view_count,material_bean.paly_count.toString()+"人在学习")

                ly_item?.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        onItemClick(material_bean)
                    }
                })
            }

//            7文章页面
            7->{

                val material_bean = item.getData()
                var rl_item = helper.getView<LinearLayout>(R.id.ly_item)
                var special_bg = helper.getView<TextView>(R.id.tv_special)

                if (material_bean.getCollection() != null){
                    special_bg.visibility = View.VISIBLE
                } else{
                    special_bg.visibility = View.GONE
                }

                helper.setText(R.id.tv_title,material_bean.title)
                helper.setText(R.id.tv_author_time,material_bean.author_name)
                helper.setText(R.id.tv_view_count,material_bean.paly_count.toString()+"人在学习")
                val img_pic= helper.getView<NewRoundImageView>(R.id.img_pic)

                Glide.with(mContext).load(material_bean.cover_image_src).into(img_pic!!)

                rl_item?.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        onItemClick(material_bean)
                    }
                })

            }
        }
    }

    /**
     * The bean's license is overwritten before routing, so the bound item itself is changed and
     * the details screen receives it with "标准授权". Categories 1 to 5 start the same activities as
     * the activity's own click handler. Any unmatched category starts nothing.
     */
    private fun onItemClick(it: MaterialBean) {

        //根据点击进行跳转
        it.license = "标准授权"
        when (it!!.category) {
            1 -> {
                mContext.startActivity(
                    PictureDetailsAct.newIntent(
                        mContext,
                        it,
                        false
                    )
                )
            }
            2 -> {
                mContext.startActivity(TemplateDetailsAct.newIntent(mContext, it))
            }

            3 -> {//文库
                mContext.startActivity(TemplateDetailsAct.newIntent(mContext, it))
            }
            4 -> {
                mContext.startActivity(FMDetailsAct.newIntent(mContext, it, false, ""))
            }

            5 -> {
                mContext?.startActivity(VideoDetailsAct.newIntent(mContext!!, it, ""))
            }
            // This copies more than the activity's 9997 branch does: besides id, cover and title,
            // it also fills author image, user id, author name and collection. The id comes from
            // audio_id.
            9997 -> {
                var allDetailbean = BlogBean()
                allDetailbean.id = it?.audio_id
                allDetailbean.blog_image_src=it?.cover_image_src

                allDetailbean.user_image_src=it?.author_image_src
                allDetailbean.user_id=it?.user_id
                allDetailbean.user_name=it?.author_name

                allDetailbean.title = it?.title
                allDetailbean?.collection=it.collection
                mContext?.startActivity(
                    ProductDetailsAct.newIntent(
                        mContext!!,
                        allDetailbean
                    )
                )
            }
        }
    }
}
