package com.rensalia.sdsendtext.As.SDK.Action;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.GestureDescription;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Path;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.rensalia.sdsendtext.As.MyAccessibilityService;

/**
 * 通过无障碍服务操作当前窗口：输入文字、按文字点击、按坐标点击
 */
public class ActionAsSDK {
    private static final ActionAsSDK ourInstance = new ActionAsSDK();
    private Context mContext;
    private AccessibilityService mService;

    public static ActionAsSDK getInstance() {
        return ourInstance;
    }

    private ActionAsSDK() {
    }

    public void init(Context context) {
        mContext = context;
    }

    public void setService(AccessibilityService service) {
        mService = service;
    }

    /**
     * 本应用的无障碍服务是否已开启
     */
    public boolean checkAs(Context context) {
        String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (TextUtils.isEmpty(enabled)) {
            return false;
        }
        ComponentName mine = new ComponentName(context, MyAccessibilityService.class);
        for (String name : enabled.split(":")) {
            if (mine.equals(ComponentName.unflattenFromString(name))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 在有焦点的输入框中输入文字（没有焦点时用第一个输入框）
     */
    public boolean inputText(String text) {
        AccessibilityNodeInfo root = getRoot();
        AccessibilityNodeInfo edit = findEditable(root, true);
        if (edit == null) {
            edit = findEditable(root, false);
        }
        if (edit == null) {
            return false;
        }
        Bundle arguments = new Bundle();
        arguments.putCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, text);
        return edit.performAction(AccessibilityNodeInfo.ACTION_SET_TEXT, arguments);
    }

    /**
     * 点击显示这个文字的控件（本身不可点击时点击它可点击的上级）
     */
    public boolean clickText(String text) {
        AccessibilityNodeInfo node = findText(getRoot(), text, null);
        return node != null && node.performAction(AccessibilityNodeInfo.ACTION_CLICK);
    }

    /**
     * 点击屏幕坐标，完成或取消后执行 after
     */
    public boolean clickXY(int x, int y, final Runnable after) {
        if (mService == null) {
            return false;
        }
        Path path = new Path();
        path.moveTo(x, y);
        GestureDescription gesture = new GestureDescription.Builder()
                .addStroke(new GestureDescription.StrokeDescription(path, 0, 50)).build();
        return mService.dispatchGesture(gesture, after == null ? null : new AccessibilityService.GestureResultCallback() {
            @Override
            public void onCompleted(GestureDescription gestureDescription) {
                after.run();
            }

            @Override
            public void onCancelled(GestureDescription gestureDescription) {
                after.run();
            }
        }, null);
    }

    private AccessibilityNodeInfo getRoot() {
        return mService == null ? null : mService.getRootInActiveWindow();
    }

    private AccessibilityNodeInfo findEditable(AccessibilityNodeInfo node, boolean focused) {
        if (node == null) {
            return null;
        }
        if (node.isEditable() && (!focused || node.isFocused())) {
            return node;
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            AccessibilityNodeInfo found = findEditable(node.getChild(i), focused);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private AccessibilityNodeInfo findText(AccessibilityNodeInfo node, String text, AccessibilityNodeInfo clickable) {
        if (node == null) {
            return null;
        }
        if (node.isClickable()) {
            clickable = node;
        }
        if (clickable != null && (text.equals(String.valueOf(node.getText()).trim()) || text.equals(String.valueOf(node.getContentDescription()).trim()))) {
            return clickable;
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            AccessibilityNodeInfo found = findText(node.getChild(i), text, clickable);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
