package com.rensalia.sdsendtext.Bean;

import com.rensalia.sdsendtext.Auto.ActionBean;
import com.rensalia.sdsendtext.Bean.SQL.AutoBean;

/**
 * 自动化指令：101开始，102暂停，103恢复，104停止，105单个动作，107从指定步骤开始，108重新开始，109动作列表
 */
public class DoAutoBean {
    private int type;
    private AutoBean autoBean;
    private ActionBean actionBean;
    private int gotoNum;

    public DoAutoBean(int type, AutoBean autoBean, ActionBean actionBean, int gotoNum) {
        this.type = type;
        this.autoBean = autoBean;
        this.actionBean = actionBean;
        this.gotoNum = gotoNum;
    }

    public int getType() {
        return type;
    }

    public AutoBean getAutoBean() {
        return autoBean;
    }

    public ActionBean getActionBean() {
        return actionBean;
    }

    public int getGotoNum() {
        return gotoNum;
    }
}
