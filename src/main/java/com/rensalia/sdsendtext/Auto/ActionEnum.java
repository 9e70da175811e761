package com.rensalia.sdsendtext.Auto;

import com.rensalia.sdsendtext.R;

/**
 * 动作类型
 */
public enum ActionEnum {
    Text_input_form01("输入文字", GroupEnum.text, R.drawable.m_edit, "在当前输入框中输入文字并点击发送", false);

    private String name;
    private GroupEnum groupEnum;
    private int img;
    private String detail;
    private boolean hasDetail;

    ActionEnum(String name, GroupEnum groupEnum, int img, String detail, boolean hasDetail) {
        this.name = name;
        this.groupEnum = groupEnum;
        this.img = img;
        this.detail = detail;
        this.hasDetail = hasDetail;
    }

    public String getName() {
        return name;
    }

    public GroupEnum getGroupEnum() {
        return groupEnum;
    }

    public int getImg() {
        return img;
    }

    public String getDetail() {
        return detail;
    }

    public boolean isHasDetail() {
        return hasDetail;
    }
}
