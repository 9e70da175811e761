package com.rensalia.sdsendtext.As;

/**
 * 路径视图事件
 */
public class PathViewBean {
}
