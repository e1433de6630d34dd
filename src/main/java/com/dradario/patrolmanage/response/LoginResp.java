/*
 * Login reply; its data is a LoginData, which UserReq.login hands to the callback.
 */
package com.dradario.patrolmanage.response;

import com.ali.fixHelper;
import com.dradario.patrolmanage.response.base.BaseResp;

public class LoginResp extends BaseResp<LoginResp.LoginData> {

    static {
        fixHelper.fixfunc(new int[]{7695, 1});
    }

    /**
     * Filled by Gson from the reply's data object, field by field name.
     */
    public static class LoginData {

        static {
            fixHelper.fixfunc(new int[]{6563, 1});
        }

        public int userId;
        public String userName;
        public String mobile;
        public String token;

        public LoginData() {
            super();
        }
    }
}
