/*
 * Screen for editing one existing note. It is opened through newIntent with the NoteDataBean and
 * shows that note's text. On the toolbar's submit action it signs the edited text and hands it to
 * EditNotePresenter, which closes this activity once the server accepts the change.
 */
package com.briratec.humanchain.modle.mine.note

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import butterknife.BindView
import com.briratec.humanchain.R
import com.briratec.humanchain.base.RxBaseActivity
import com.briratec.humanchain.bean.NoteDataBean
import com.briratec.humanchain.mvp.RequiresPresenter
import com.briratec.humanchain.utils.ColorUtil
import com.briratec.humanchain.utils.SinginUtils
import com.briratec.humanchain.utils.ToastUtil
import java.util.HashMap

@RequiresPresenter(EditNotePresenter::class)
class EditNoteAct : RxBaseActivity<EditNotePresenter>(){
    @BindView(R.id.top)
    lateinit var mToolBar : View
    @BindView(R.id.et_content)
    lateinit var mEtContent : EditText

    override fun getLayoutId(): Int  = R.layout.layout_edit_note

    override fun initToolBar() {
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The view bound to R.id.top must be a Toolbar, or this cast throws.
        initImmersionBar2(mToolBar as Toolbar, R.color.white, true)
        nvSetBarTitle("编辑笔记")
        // The extra must be present; starting the activity without newIntent makes this cast fail
        // on null.
        val b = intent.getSerializableExtra("bean") as NoteDataBean
        mEtContent.setText(b.note)
        nvShowRightBar().visibility = View.VISIBLE
        nvShowRightBar().text = "提交"
        nvShowRightBar().setTextColor(ColorUtil.getMyColor(this,R.color.main_blue))
        nvShowRightBar().setOnClickListener {
            val s = mEtContent.text.toString()
            if (s.isEmpty()){
                ToastUtil.showShort("请输入内容！")
                return@setOnClickListener
            }
            // The signature is built from the same note_id, text and "edit" type that
            // EditNotePresenter sends, so any change to those request fields needs the same change
            // in this map.
            val  content = SinginUtils.restuleMD5Str(SinginUtils.orderByNum(setEditMap(b.note_id,s)))
            presenter.editNote(b.note_id, s,content )
        }
    }

    private fun setEditMap(note_id: String, content: String): Map<String, String> {
        val map = HashMap<String,String>()
        map["note_id"] = note_id
        map["note"] = content
        map["type"] = "edit"
        map["apitoken"] = "YOUR_API_TOKEN"
        return map
    }
    companion object {
        fun newIntent(context: Context, bean: NoteDataBean) = Intent(context, EditNoteAct::class.java).apply {
            putExtra("bean", bean)
        }
    }

}
