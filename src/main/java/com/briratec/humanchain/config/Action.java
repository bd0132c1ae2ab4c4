/*
 * Lists the user actions; None stands for no action.
 */
package com.briratec.humanchain.config;

public enum Action {
    None,
    /**
     * 收藏
     */
    Collect,
    /**
     * 换一换
     */
    Change,
    /**
     * 转盘转动
     */
    CircleRotate,
}
