package com.briratec.humanchain.utils;

import android.content.Context;
import android.content.Intent;

import com.briratec.humanchain.constant.Constant;

/**
 * Tells RxBaseActivity, by local broadcast, to hide or show the bottom play panel as a list scrolls.
 */
public class SendBroadcastUtils {

    /**
     * Content moved up: hide the panel ({@link Constant#IS_HIDDEN}).
     */
    public static void onScrollUp(Context context) {
        // A local broadcast stays within this app. Every scroll step sends again.
        AppUtils.sendLocalBroadcast(context, new Intent(Constant.IS_HIDDEN));
    }

    /**
     * Content moved down: show the panel again ({@link Constant#IS_SHOW}).
     */
    public static void onScrollDown(Context context) {
        // Same action-only intent, no extras; the receiver tells the two apart by action.
        AppUtils.sendLocalBroadcast(context, new Intent(Constant.IS_SHOW));
    }
}
