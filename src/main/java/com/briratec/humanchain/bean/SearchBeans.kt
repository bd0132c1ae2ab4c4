/*
 * Holds one search response split into result lists by kind: product and blog materials, pictures,
 * templates, banners, users and shops, each in its own list.
 */
package com.briratec.humanchain.bean

import com.briratec.humanchain.entity.BannerBean
import com.briratec.humanchain.entity.MaterialBean
import com.briratec.humanchain.entity.SearchUserBean
import com.briratec.humanchain.entity.ShopBean

import java.util.ArrayList

/**
 * The data field has this same type, so one instance can wrap another full set of lists, and every
 * property is non-null and mutable.
 */
data class SearchBeans(var data : SearchBeans,
                       //商品
                       var product: ArrayList<MaterialBean>,
                       //图-模
                       var picture_graphical_template: ArrayList<MaterialBean>,
                       //商品或博客
                       var productorblog: ArrayList<MaterialBean>,
                       //活动
                       var banner: ArrayList<BannerBean>,
                       //图
                       var picture: ArrayList<MaterialBean>,
                       //图
                       var graphical: ArrayList<MaterialBean>,
                       var template: ArrayList<MaterialBean>,
                       var audi: ArrayList<MaterialBean>,
//用户
                       var user: ArrayList<SearchUserBean>,
var appblog: ArrayList<MaterialBean>,
var shop: ArrayList<ShopBean>
)
