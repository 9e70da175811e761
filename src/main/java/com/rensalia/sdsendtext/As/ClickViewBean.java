package com.rensalia.sdsendtext.As;

/**
 * 点击视图事件
 */
public class ClickViewBean {
}
