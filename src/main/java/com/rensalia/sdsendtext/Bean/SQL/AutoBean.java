package com.rensalia.sdsendtext.Bean.SQL;

import com.rensalia.sdsendtext.Auto.ActionBean;
import com.rensalia.sdsendtext.Auto.ExecuteDetailBean;
import com.rensalia.sdsendtext.Auto.ExecuteEnum;

import java.util.List;

/**
 * 一组发送内容（指令）
 */
public class AutoBean {
    private Long id;
    private String autoID;
    private String autoName;
    private ExecuteEnum executeEnum;
    private ExecuteDetailBean executeDetailBean;
    private List<ActionBean> actionBeanList;
    //0顺序发送一次，1循环发送，2随机发送
    private int repeatType;
    private boolean isEnable;
    private int width;
    private int height;
    private String remark;
    private int sortNum;
    private String time;
    //0点击文字，1点击坐标，2点击悬浮球所在位置
    private int sendType;
    private String sendTButton;
    private int sendX;
    private int sendY;

    public AutoBean(Long id, String autoID, String autoName, ExecuteEnum executeEnum, ExecuteDetailBean executeDetailBean, List<ActionBean> actionBeanList, int repeatType, boolean isEnable, int width, int height, String remark, int sortNum, String time, int sendType, String sendTButton, int sendX, int sendY) {
        this.id = id;
        this.autoID = autoID;
        this.autoName = autoName;
        this.executeEnum = executeEnum;
        this.executeDetailBean = executeDetailBean;
        this.actionBeanList = actionBeanList;
        this.repeatType = repeatType;
        this.isEnable = isEnable;
        this.width = width;
        this.height = height;
        this.remark = remark;
        this.sortNum = sortNum;
        this.time = time;
        this.sendType = sendType;
        this.sendTButton = sendTButton;
        this.sendX = sendX;
        this.sendY = sendY;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAutoID() {
        return autoID;
    }

    public void setAutoID(String autoID) {
        this.autoID = autoID;
    }

    public String getAutoName() {
        return autoName;
    }

    public ExecuteEnum getExecuteEnum() {
        return executeEnum;
    }

    public ExecuteDetailBean getExecuteDetailBean() {
        return executeDetailBean;
    }

    public List<ActionBean> getActionBeanList() {
        return actionBeanList;
    }

    public int getRepeatType() {
        return repeatType;
    }

    public void setIsEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public String getTime() {
        return time;
    }

    public int getSendType() {
        return sendType;
    }

    public String getSendTButton() {
        return sendTButton;
    }

    public int getSendX() {
        return sendX;
    }

    public int getSendY() {
        return sendY;
    }
}
