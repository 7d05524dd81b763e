package com.brirator.task.entity.response;

import com.brirator.core.common.entity.BaseResult;

/** A server operation's result and the platform's extra arguments. */
public class OpResult {
    private BaseResult res;
    private String extArgs;

    public BaseResult getRes() {
        return res;
    }

    public void setRes(BaseResult res) {
        this.res = res;
    }

    public void setExtArgs(String extArgs) {
        this.extArgs = extArgs;
    }
}
