/*
 * Pairs an integer code with a list of BannerBean entries from the entity package.
 */
package com.briratec.humanchain.bean

import com.briratec.humanchain.entity.BannerBean

data class BannersBean(
    val code: Int,
    val `data`: List<BannerBean>
)
