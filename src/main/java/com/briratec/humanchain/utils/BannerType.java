/*
 * Named values for the kinds of screen or target a banner can refer to, each naming an app page.
 */
package com.briratec.humanchain.utils;

/**
 * Banner type
 */

// banner型
public enum BannerType {

    vender,
    shop,
    detail,
    tagList,
    appHome,
    categoryList,
    tabbarIndex,
    recommendFriend,
    rrpoints,
    followList,
    fansList,
    withdraw,
    boughtList,
    orderList,
    collectList,
    myCreative,
    shopEarning,
    cloudProducts,
    nodeMonitor,
    transMonitor,
    chaincode,
    setting,
    aboutus
}
