/** Stand-in for the outside view SDK's list-selection callback (com.youyi.yyviewsdklibrary), written from this app's calls. */
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
