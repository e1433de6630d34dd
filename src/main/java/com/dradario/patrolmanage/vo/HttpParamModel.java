/*
 * Marker interface with no members; a type that implements it becomes Serializable.
 */
package com.dradario.patrolmanage.vo;

import java.io.Serializable;

public interface HttpParamModel extends Serializable {
}
