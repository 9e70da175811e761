package com.rensalia.sdsendtext.Auto;

/**
 * 动作的详细设置
 */
public class DetailBean {
}
