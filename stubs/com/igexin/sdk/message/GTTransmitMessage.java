/*
 * Stand-in for the Getui push SDK's com.igexin.sdk.message.GTTransmitMessage (no registry serves
 * the SDK): a pass-through message whose payload the app decodes itself.
 */
package com.igexin.sdk.message;

public class GTTransmitMessage extends GTPushMessage {

    private byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
