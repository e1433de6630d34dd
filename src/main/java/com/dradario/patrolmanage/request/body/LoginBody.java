/*
 * JSON body of a login request. The one-argument constructor leaves authCode null, which Gson
 * omits by default.
 */
package com.dradario.patrolmanage.request.body;

import com.ali.fixHelper;

public class LoginBody {

    static {
        fixHelper.fixfunc(new int[]{8538, 8539});
    }

    public LoginBody(String phone) {
        this.phone = phone;
    }

    public LoginBody(String phone, String authCode) {
        this.phone = phone;
        this.authCode = authCode;
    }

    public String phone;
    public String authCode;
}
