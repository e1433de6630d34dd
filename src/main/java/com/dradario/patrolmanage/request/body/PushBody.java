/*
 * Holds a device token and a status, either PUSH_ON or PUSH_OFF, and builds its JSON text by hand.
 */
package com.dradario.patrolmanage.request.body;

import com.ali.fixHelper;

public class PushBody {
    public static final int PUSH_ON = 1;
    public static final int PUSH_OFF = 2;


    public String deviceToken;
    public int status;

    static {
        fixHelper.fixfunc(new int[]{6075, 1});
    }

    public PushBody(String deviceToken, int status) {
        this.deviceToken = deviceToken;
        this.status = status;
    }

    public String toJson() {
        // Token abc with status PUSH_ON gives {"deviceToken":"abc","status":1}.
        return "{\"deviceToken\":" + "\"" + deviceToken + "\",\"status\":" + status + "}";
    }

}
