/** Stand-in for the outside view SDK's toast helper (com.youyi.yyviewsdklibrary): plain Toasts through YYSDK's context, written from this app's calls. */
package com.youyi.yyviewsdklibrary.Dialog.util;

import com.youyi.yyviewsdklibrary.YYSDK;

public class ToastUtil {
    public static void warning(String msg) {
        show(msg);
    }

    public static void success(String msg) {
        show(msg);
    }

    public static void err(String msg) {
        show(msg);
    }

    private static void show(String msg) {
        YYSDK.toast(YYSDK.YToastEnum.info, msg);
    }
}
