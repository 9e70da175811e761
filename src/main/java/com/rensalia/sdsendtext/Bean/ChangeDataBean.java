package com.rensalia.sdsendtext.Bean;

/**
 * 数据在别处发生变化时发出，首页重新加载列表
 */
public class ChangeDataBean {
}
