/*
 * Binds each GoldExchange offer to a list row that shows its credits and coin amount. Clicks on
 * the coin label are forwarded to the listener supplied through setOnExchangeListener, which must
 * be set before any row is clicked.
 */
package com.briratec.humanchain.modle.taskcenter.exchange

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briratec.humanchain.R
import com.briratec.humanchain.bean.GoldExchange

class ExchangeGoldAdp : BaseQuickAdapter<GoldExchange, BaseViewHolder>(R.layout.gold_exchange_item) {
    private lateinit var onExchangeListener: OnExchangeListener
    override fun convert(helper: BaseViewHolder, item: GoldExchange) {
        helper.setText(R.id.tv_credit,item.rrpoints.toString()+"学分")
        helper.getView<TextView>(R.id.tv_gold_coin).let {
            it.text=item.gold+"金币"
            // Only the coin label reacts to clicks, and the whole row item is passed back so the
            // caller gets both rrpoints and gold.
            it.setOnClickListener { v->
                onExchangeListener.onExchangeClick(item)
            }
        }

    }

    abstract class OnExchangeListener {
        abstract fun onExchangeClick(bean: GoldExchange)
    }

    fun setOnExchangeListener(onExchangeListener: OnExchangeListener){
        this.onExchangeListener=onExchangeListener
    }
}
