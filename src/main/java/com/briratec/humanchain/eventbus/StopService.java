package com.briratec.humanchain.eventbus;

/**
 * 播放关闭事件
 */
public class StopService {
}
