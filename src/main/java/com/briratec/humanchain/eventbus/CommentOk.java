package com.briratec.humanchain.eventbus;

/**
 * 评论成功
 */
public class CommentOk {
}
