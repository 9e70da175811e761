package com.rensalia.sdsendtext.As.SDK.Action;

/**
 * 无障碍服务连接成功时发出
 */
public class AsconnectBean {
}
