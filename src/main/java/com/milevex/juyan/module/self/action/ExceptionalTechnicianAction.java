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
     * Shows a tip when the amount is empty but still returns true, so callers cannot tell a
     * rejected amount from an accepted one; paths and content are not read.
     */
    public boolean doSubmitReward(String jine, List<String> paths, String content) {
        if (jine.length() <= 0) {
            Tips.instance.tipShort("请选择或输入打赏金额！");
        }


        return true;
    }

}
