/*
 * Stand-in for the Getui push SDK's com.igexin.sdk.message.GTPushMessage (no registry serves the
 * SDK): the base of the SDK's messages, which travel as Serializable intent extras.
 */
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTPushMessage implements Serializable {
}
