package com.dradario.library.permission.listener;

/**
 * Dexter Errors
 */
public enum DexterError {
    /**
     * Error when trying to do a permission request when a different one is
     * already ongoing.
     */
    REQUEST_ONGOING,
    /**
     * Error when trying to do a permission request without any permissions specified.
     */
    NO_PERMISSIONS_REQUESTED;

}
