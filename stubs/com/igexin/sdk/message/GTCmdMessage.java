/*
 * Stand-in for the Getui push SDK's com.igexin.sdk.message.GTCmdMessage (no registry serves the
 * SDK): the result of an SDK command, named by its action code.
 */
package com.igexin.sdk.message;

public class GTCmdMessage extends GTPushMessage {

    private int action;

    public GTCmdMessage() {
    }

    public GTCmdMessage(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
