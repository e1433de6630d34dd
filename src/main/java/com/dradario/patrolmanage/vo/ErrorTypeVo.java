/*
 * Serializable pair of an error id and its display name.
 */
package com.dradario.patrolmanage.vo;

import com.ali.fixHelper;

public class ErrorTypeVo implements HttpParamModel {

    public int errorId;
    public String errorName;

    static {
        fixHelper.fixfunc(new int[]{2797, 1});
    }

    /**
     * Both fields are stored as given; a null name stays null.
     */
    public ErrorTypeVo(int errorId, String errorName) {
        this.errorId = errorId;
        this.errorName = errorName;
    }

}
