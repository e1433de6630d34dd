/*
 * An IllegalStateException that carries a DexterError, so whoever catches it can tell which
 * request rule broke.
 */
package com.dradario.library.permission;

import com.dradario.library.permission.listener.DexterError;

final class DexterException extends IllegalStateException {
    public final DexterError error;

    public DexterException(String detailMessage, DexterError error) {
        super(detailMessage);
        this.error = error;
    }
}
