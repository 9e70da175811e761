package com.rensalia.sdsendtext.As.Bean;

/**
 * 暂停窗口的操作
 */
public enum TopClickType {
    PAUSE, RESUME, SHOW, EXIT
}
