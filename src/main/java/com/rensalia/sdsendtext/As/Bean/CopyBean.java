package com.rensalia.sdsendtext.As.Bean;

/**
 * 复制到剪贴板的内容
 */
public class CopyBean {
    private String value;

    public CopyBean(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
