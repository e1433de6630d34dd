/*
 * Holds target ids and a payment type; the one-argument constructor sets payType to 0, the same as
 * passing 0 to the other constructor.
 */
package com.dradario.patrolmanage.request.body;

import java.util.List;

public class PayRequestBody {
    public List<String> targetIds;
    public int payType;

    public PayRequestBody(List<String> targetIds) {
        this.targetIds = targetIds;
        this.payType =0;
    }

    public PayRequestBody(List<String> targetIds,int payType) {
        this.targetIds = targetIds;
        this.payType =payType;
    }
}
