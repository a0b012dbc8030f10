package com.milevex.juyan.module.self.action;

import com.milevex.juyan.utils.Tips;

import java.util.List;

public class ExceptionalTechnicianAction {

    private static ExceptionalTechnicianAction action;

    private ExceptionalTechnicianAction() {

    }

    public static ExceptionalTechnicianAction getInstance() {
        if (action == null) {
            action = new ExceptionalTechnicianAction();
        }
        return action;
    }


    /**
     * Shows a tip and returns false when the amount is empty, otherwise returns true;
     * paths and content are not read.
     */
    public boolean doSubmitReward(String jine, List<String> paths, String content) {
        if (jine.length() <= 0) {
            Tips.instance.tipShort("请选择或输入打赏金额！");
            return false;
        }


        return true;
    }

}
