/*
 * Binds each note record to a list row, choosing the summary, source line, content view and layout
 * from the note's fields and its category. The note text is written into both a short and a long
 * text view, and the item's isLong flag picks which one is visible. The adapter never changes
 * isLong itself: the toggle button only reports the click to the host through a callback. Edit and
 * delete clicks go to callbacks the host registers through the setters. Tapping the lower content
 * row opens a details screen chosen by category.
 */
package com.briratec.humanchain.modle.mine.note

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briratec.humanchain.R
import com.briratec.humanchain.bean.CategoryArr
import com.briratec.humanchain.bean.NoteDataBean
import com.briratec.humanchain.entity.MaterialBean
import com.briratec.humanchain.modle.fm.FMDetailsAct
import com.briratec.humanchain.modle.knowledge.details.ProductDetailsAct
import com.briratec.humanchain.modle.picture.PictureDetailsAct
import com.briratec.humanchain.modle.template.TemplateDetailsAct
import com.briratec.humanchain.widget.NewRoundImageView

class MyNoteAdp : BaseQuickAdapter<NoteDataBean, BaseViewHolder>(R.layout.my_note_item) {

    /**
     * These are lateinit, so each setter must be called before its button is clicked, or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var onExpanAndCollClickLisenter: OnExpanAndCollClickLisenter
    private lateinit var onEditClickListener: OnEditClickListener
    private lateinit var onDeleteClickListener: OnDeleteClickListener

    abstract class OnExpanAndCollClickLisenter {
        abstract fun onExpanAndCollClick(pos: Int, bean: NoteDataBean)
    }

    abstract class OnEditClickListener {
        abstract fun onEditClickClick(context: Context, pos: Int, bean: NoteDataBean)
    }

    abstract class OnDeleteClickListener {
        abstract fun onDeleteClickClick(pos: Int, bean: NoteDataBean)
    }

    override fun convert(helper: BaseViewHolder, item: NoteDataBean) {
        helper.setText(R.id.tv_commit_time, item.note_time)
        // TextUtils.isEmpty treats both null and "" as empty, so a note without an abstract shows
        // its title as the remark.
        if (TextUtils.isEmpty(item.abstracts)) {
            helper.setText(R.id.tv_note_remark, item.title)
        } else {
            helper.setText(R.id.tv_note_remark, item.abstracts)
        }
        helper.setText(R.id.tv_audio_title, item.title)
        val imgAudioCover = helper.getView<NewRoundImageView>(R.id.img_audio_cover)
        // For category 9997 the source line is a fixed prefix plus the title, not the author.
        if (item.category== 9997) {
            helper.setText(R.id.tv_author_name, "来源于：" + item.title)
        } else {
            if (item.category_arr.isNotEmpty()) {
                // Only the first category is used, for example a category name and author joined
                // as "X | Y".
                helper.setText(R.id.tv_author_name, (item.category_arr[0] as CategoryArr).category_name + " | " + item.author_name)
            } else {
                helper.setText(R.id.tv_author_name, item.author_name)
            }
        }
        // The cover is loaded for every row, even when the audio row that holds it is hidden.
        Glide.with(mContext).load(item.cover_image_src).into(imgAudioCover)

        val btnLookAll = helper.getView<TextView>(R.id.btn_look_all)
        val btnEdit = helper.getView<TextView>(R.id.btn_edit)
        val btnDelete = helper.getView<TextView>(R.id.btn_delete)
        val tvContentShort = helper.getView<TextView>(R.id.tv_content_short)
        val tvContentLong = helper.getView<TextView>(R.id.tv_content_long)

        tvContentShort.text = item.note
        tvContentLong.text = item.note
        // the expand/collapse toggle is only offered for longer notes
        if (tvContentShort.text.toString().length > 63) {
            // For example, a 64-character note shows the toggle and a 63-character note hides it.
            btnLookAll.visibility = View.VISIBLE
        } else {
            btnLookAll.visibility = View.GONE
        }

        // The button label always states the action the next click requests, so it names the
        // opposite of the current state.
        if (item.isLong) {
            tvContentLong.visibility = View.VISIBLE
            tvContentShort.visibility = View.GONE
            btnLookAll.text = "收起"
        } else {
            tvContentLong.visibility = View.GONE
            tvContentShort.visibility = View.VISIBLE
            btnLookAll.text = "展开"
        }

        val lyProItem = helper.getView<LinearLayout>(R.id.ly_pro_item)
        val lyAudioItem = helper.getView<RelativeLayout>(R.id.ly_audio_item)


        // Only category 4 uses the audio row, and every other category uses the product row, so
        // exactly one of the two is visible.
        if (item.category==4){//音频
            lyAudioItem.visibility=View.VISIBLE
            lyProItem.visibility=View.GONE
        }else{
            lyAudioItem.visibility=View.GONE
            lyProItem.visibility=View.VISIBLE
        }

        // The position is read once at bind time and captured by the click lambdas below.
        val pos=helper.layoutPosition
        lyProItem.setOnClickListener {
            val bean = MaterialBean()
            bean.title = item.title
            bean.author_id = Integer.valueOf(item.author_id)
            bean.author_name = item.author_name
            bean.audio_id = Integer.valueOf(item.audio_id)
            bean.cover_image_src = item.cover_image_src
            bean.category = item.category

            // Categories other than 1, 2, 3, 4 and 9997 do nothing on tap. For 9997 only audio_id
            // is passed, and the MaterialBean built above goes unused.
            when (item.category) {
                1 -> mContext.startActivity(PictureDetailsAct.newIntent(mContext, bean,false))
                2, 3 -> mContext.startActivity(TemplateDetailsAct.newIntent(mContext, bean))
                4 -> mContext.startActivity(FMDetailsAct.newIntent(mContext, bean, false, ""))
                9997 -> mContext.startActivity(ProductDetailsAct.newIntent(mContext, item.audio_id))
            }
        }


        btnDelete.setOnClickListener {
            onDeleteClickListener.onDeleteClickClick(pos,item)
        }
        btnEdit.setOnClickListener {
            onEditClickListener.onEditClickClick(mContext,pos,item)
        }
        // To expand or collapse a row, the host must flip isLong on the item and refresh that
        // position so convert runs again.
        btnLookAll.setOnClickListener {
            onExpanAndCollClickLisenter.onExpanAndCollClick(pos,item)
        }


    }

    fun setOnExpanAndCollClickLisenter(onExpanAndCollClickLisenter: OnExpanAndCollClickLisenter) {
        this.onExpanAndCollClickLisenter = onExpanAndCollClickLisenter
    }

    fun setOnEditClickListener(onEditClickListener: OnEditClickListener) {
        this.onEditClickListener=onEditClickListener
    }

    fun setOnDeleteClickListener(onDeleteClickListener: OnDeleteClickListener) {
        this.onDeleteClickListener=onDeleteClickListener
    }
}
