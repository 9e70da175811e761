package com.rensalia.sdsendtext.Auto;

/**
 * 执行方式：手动执行
 */
public enum ExecuteEnum {
    click
}
