package com.ali;

/**
 * Stand-in for the code-protection SDK whose native library supplied the hidden method bodies.
 * The bodies are written out in Java now, so there is nothing left to register.
 */
public class fixHelper {
    public static void fixfunc(int[] ids) {
    }
}
