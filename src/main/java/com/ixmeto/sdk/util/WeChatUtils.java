/*
 * Detects WeChat by looking up its package; a NameNotFoundException from the package manager means
 * it is absent and gives false.
 */
package com.ixmeto.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class WeChatUtils {

    //微信是否已安装
    public static boolean isInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
