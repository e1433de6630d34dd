/*
 * Generic response holder: a status code and message beside a typed data payload, plus extra loose
 * fields, serializable through HttpParamModel.
 */
package com.dradario.patrolmanage.response.base;

import com.ali.fixHelper;
import com.dradario.patrolmanage.vo.HttpParamModel;

public class BaseResp<T> implements HttpParamModel {
    private static final long serialVersionUID = 1L;

    public T data;

    public String code;
    public String msg;

    public String value;
    public int position;

    public Object object;

    static {
        fixHelper.fixfunc(new int[]{4519, 4520});
    }

    @Override
    public String toString() {
        // Only code, msg and data are printed; value, position and object are left out.
        return "BaseResp{code=" + code + ", msg=" + msg + ", data=" + data + "}";
    }

}
