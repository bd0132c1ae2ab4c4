/*
 * Declares an app-owned service class that inherits all of its behaviour from the push library's
 * common service.
 */
package com.briratec.humanchain.modle.receiver;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
