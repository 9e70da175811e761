package com.rensalia.sdsendtext.Auto;

/**
 * 动作分组
 */
public enum GroupEnum {
    text("文字输入");

    private String name;

    GroupEnum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
