package com.dradario.library.util;

/**
 * Argument checks that fail fast with a message.
 */
public final class PreconditionUtil {

    private PreconditionUtil() {
    }

    /**
     * Returns the reference, or throws NullPointerException with the message when it is null.
     */
    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
