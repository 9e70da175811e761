package com.rensalia.sdsendtext.Auto;

/**
 * 一条发送内容：actionName 是要发送的文字，delay 是发送前等待的秒数
 */
public class ActionBean {
    private String actionName;
    private ActionEnum actionEnum;
    private DetailBean detailBean;
    private String actionId;
    private int delay;
    private int sortNum;
    private boolean enable;
    private String time;

    public ActionBean(String actionName, ActionEnum actionEnum, DetailBean detailBean, String actionId, int delay, int sortNum, boolean enable, String time) {
        this.actionName = actionName;
        this.actionEnum = actionEnum;
        this.detailBean = detailBean;
        this.actionId = actionId;
        this.delay = delay;
        this.sortNum = sortNum;
        this.enable = enable;
        this.time = time;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public ActionEnum getActionEnum() {
        return actionEnum;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public boolean isEnable() {
        return enable;
    }
}
