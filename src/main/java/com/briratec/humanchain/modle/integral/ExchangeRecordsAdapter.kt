/*
 * Fills each exchange_record_item row from a CreditDetails: the type goes in tv_title, the score
 * with a leading minus in tv_integral (a score of 50 reads -50), and the date_time in tv_time.
 */
package com.briratec.humanchain.modle.integral

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briratec.humanchain.R
import com.briratec.humanchain.bean.CreditDetails

class ExchangeRecordsAdapter : BaseQuickAdapter<CreditDetails, BaseViewHolder>(R.layout.exchange_record_item){
    override fun convert(helper: BaseViewHolder, item: CreditDetails) {
        with(item) {
            helper.setText(R.id.tv_title, type)
            helper.setText(R.id.tv_integral, "-"+score)
            helper.setText(R.id.tv_time, date_time)
        }
    }
}
