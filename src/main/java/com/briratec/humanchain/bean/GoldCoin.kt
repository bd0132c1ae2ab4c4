/*
 * Holds a coin task's reward, times, rules and daily scores.
 */
package com.briratec.humanchain.bean

import java.io.Serializable

/**
 * Only status and everyday_count can change; serializing also requires serializable list elements.
 */
data class GoldCoin(
    val task_id: Int,
    val name: String, // 任务名称
    val rewardGold: Int, // 奖励金币
    val principal: Int,
    val startTime: String, // 开始时间
    val endTime: String, // 结束时间
    val rules: List<CoinRule>,
    var status: Int, // 状态
    var everyday_count: Int, // 次数
    val lacks_score: Int, // 缺少分数
    val everyday_score: Int,
    val everyday: List<GoldScoreBean>,
    val daily_score:Int,
): Serializable
