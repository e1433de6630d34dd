/*
 * Two-valued outcome type with the constants SUCCESS and FAILED.
 */
package com.dradario.patrolmanage.response;

public enum Result {
    SUCCESS, FAILED
}
