/*
 * Shows the layout_remark screen without any toolbar or view setup of its own, and gets its
 * presenter through the RequiresPresenter annotation. The companion builds the Intent that opens
 * it.
 */
package com.briratec.humanchain.modle.remark

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.briratec.humanchain.R
import com.briratec.humanchain.base.RxBaseActivity
import com.briratec.humanchain.entity.MaterialBean
import com.briratec.humanchain.mvp.RequiresPresenter
import java.io.Serializable

@RequiresPresenter(WriteRemarkPresenter::class)
class WriteRemarkAct : RxBaseActivity<WriteRemarkPresenter>() {

    override fun getLayoutId(): Int {
        return R.layout.layout_remark
    }

    override fun initToolBar() {
    }

    override fun initViews(savedInstanceState: Bundle?) {
    }

    companion object {


        /**
         * Puts the extras under the keys "audioId", "type", "remark" and "bean"; casting item to
         * Serializable picks the Serializable overload of putExtra.
         */
        fun newIntent(context: Context, audioId: String, type: String, remark: String, item: MaterialBean): Intent {
            val intent = Intent(context, WriteRemarkAct::class.java)
            intent.putExtra("audioId", audioId)
            intent.putExtra("type", type)
            intent.putExtra("remark", remark)
            intent.putExtra("bean", item as Serializable)

            return intent

        }
    }
}
