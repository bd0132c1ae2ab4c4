/*
 * Binds each credit record to a list row, showing its type, time and score; a status of 1 puts a
 * plus sign before the score, and any other status puts a minus sign.
 */
package com.briratec.humanchain.modle.taskcenter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briratec.humanchain.R
import com.briratec.humanchain.bean.CreditDetails

class CreditAdp : BaseQuickAdapter<CreditDetails, BaseViewHolder>(R.layout.credit_item) {
  override  fun convert(helper: BaseViewHolder, item: CreditDetails) {
      helper.setText(R.id.tv_title,item.type)
      helper.setText(R.id.tv_time,item.date_time)
      val score = item.score
      if (item.status == 1){
          helper.setText(R.id.tv_score,"+"+score)
      }else {
          helper.setText(R.id.tv_score,"-"+score)
      }
  }

}
