/** Stand-in for the outside permission library's callback (com.youyi.yypermissionlibrary), written from this app's calls. */
package com.youyi.yypermissionlibrary.SDK;

public interface OnPerListener {
    void result(boolean isSuccess, String message);
}
