package com.rensalia.sdsendtext.Auto;

/**
 * 执行方式的详细设置
 */
public class ExecuteDetailBean {
}
