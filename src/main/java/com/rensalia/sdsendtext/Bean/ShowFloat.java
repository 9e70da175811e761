/*
 * Immutable event holding the floating-ball switch value that DataUtil.setShowFloatButton posts on
 * EventBus.
 */
package com.rensalia.sdsendtext.Bean;

/**
 * 悬浮球显示开关
 */
public class ShowFloat {
    private boolean value;

    public ShowFloat(boolean value) {
        this.value = value;
    }

    public boolean isValue() {
        return value;
    }
}
