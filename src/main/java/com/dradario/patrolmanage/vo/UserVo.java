/*
 * Serializable record of a user: id, token, mobile number and name, all held as strings.
 */
package com.dradario.patrolmanage.vo;

import com.ali.fixHelper;

public class UserVo implements HttpParamModel {
    private static final long serialVersionUID = 1L;
    public String userId;
    public String token;
    public String mobile;
    public String userName;

    static {
        fixHelper.fixfunc(new int[]{2254, 1});
    }

}
