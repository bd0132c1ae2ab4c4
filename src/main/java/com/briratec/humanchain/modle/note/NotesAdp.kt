/*
 * Binds each note card in the horizontal notes list and routes taps from it. Text and images come
 * straight from NoteDataBean. The card's product area copies note fields into a MaterialBean and
 * opens a detail screen chosen by category. The bottom author area opens a personal home page.
 */
package com.briratec.humanchain.modle.note

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.umeng.analytics.MobclickAgent
import com.briratec.humanchain.R
import com.briratec.humanchain.bean.NoteDataBean
import com.briratec.humanchain.entity.FansiBean
import com.briratec.humanchain.entity.MaterialBean
import com.briratec.humanchain.modle.fm.FMDetailsAct
import com.briratec.humanchain.modle.knowledge.details.ProductDetailsAct
import com.briratec.humanchain.modle.mine.otheruser.PersonalHomePageAct
import com.briratec.humanchain.modle.picture.PictureDetailsAct
import com.briratec.humanchain.modle.template.TemplateDetailsAct
import com.briratec.humanchain.utils.DisplayUtils
import com.briratec.humanchain.utils.GlideCircleTransforms
import com.briratec.humanchain.widget.NewRoundImageView

class NotesAdp:BaseQuickAdapter<NoteDataBean,BaseViewHolder>(R.layout.note_item) {
    override fun convert(helper: BaseViewHolder, item: NoteDataBean) {
        val mPosition=helper.layoutPosition
        val mNoteTv=helper.getView<RelativeLayout>(R.id.ly_note_item)
        val mParam=mNoteTv.layoutParams as LinearLayout.LayoutParams
        // Both branches set the margin because view holders are reused: a holder that showed item
        // 0 with 30dp must go back to 6dp at any other position.
        if (mPosition==0){
            mParam.leftMargin=DisplayUtils.dp2px(mContext,30f)
        }else{
            mParam.leftMargin=DisplayUtils.dp2px(mContext,6f)
        }
        mNoteTv.layoutParams=mParam
        val mUserHead=helper.getView<ImageView>(R.id.img_user_head)
        val mNoteHead=helper.getView<LinearLayout>(R.id.ly_bottom)
        helper.setText(R.id.tv_user_name,item.note_user_name)
        val mNoteImage=helper.getView<NewRoundImageView>(R.id.img_cover)
        Glide.with(mContext).load(item.cover_image_src).into(mNoteImage)
        helper.setText(R.id.tv_pro_title,item.title)
        helper.setText(R.id.tv_content_long,item.note)
        // The avatar is cropped to a circle and shows the default head image while loading;
        // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk.
        Glide.with(mContext).load(item.note_user_image)
                .transform(GlideCircleTransforms(mContext))
                .placeholder(R.mipmap.ic_no_login_head)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mUserHead)
        helper.getView<RelativeLayout>(R.id.ly_pro_item).setOnClickListener {
            var mData=MaterialBean()
            mData.title=item.title
            mData.author_id=item.author_id.toInt()
            mData.author_name=item.author_name
            mData.audio_id= item.audio_id.toInt()
            mData.cover_image_src=item.cover_image_src
            mData.category=item.category
            // Categories other than 1, 2, 3, 4 and 9997 match no branch, so the tap opens nothing;
            // for 9997 only audio_id is passed on, as a string.
            when(mData.category){
                1-> mContext.startActivity(PictureDetailsAct.newIntent(mContext,mData,false))
                2, 3 -> mContext.startActivity(TemplateDetailsAct.newIntent(mContext,mData))
                4-> mContext.startActivity(FMDetailsAct.newIntent(mContext,mData,false,""))
                9997 -> mContext.startActivity(ProductDetailsAct.newIntent(mContext,mData.audio_id.toString()))
            }


        }
        mNoteHead.setOnClickListener {
            // An analytics event is logged before navigation. The user for the home page is built
            // from note_audio_id and note_user_name only.
            MobclickAgent.onEvent(mContext,"discovery_2_0","点击头像")
             val mData=FansiBean.FollowersBean().apply {
                 user= FansiBean.FollowersBean.UserBean().apply {
                     user_id=item.note_audio_id.toInt()
                     user_name=item.note_user_name
                 }
             }
            mContext.startActivity(PersonalHomePageAct.newIntent(mContext,mData))
        }
    }
}
