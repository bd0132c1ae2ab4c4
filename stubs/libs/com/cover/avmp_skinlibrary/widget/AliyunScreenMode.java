// Stand-in for AliyunScreenMode of the Aliyun player skin library (com.cover.avmp_skinlibrary), written from the app's call sites.
package com.cover.avmp_skinlibrary.widget;

/**
 * Stand-in for the Aliyun player skin's AliyunScreenMode: the player view shown small or full
 * screen.
 */
public enum AliyunScreenMode {
    /**
     * Only Small is defined here, while the skin's enum also has Full for the full-screen player.
     */
    Small
}
