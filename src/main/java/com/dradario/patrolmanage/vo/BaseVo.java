package com.dradario.patrolmanage.vo;

/**
 * Base of the value objects the server sends; they travel as Serializable.
 */
public class BaseVo implements HttpParamModel {
    private static final long serialVersionUID = 1L;
}
