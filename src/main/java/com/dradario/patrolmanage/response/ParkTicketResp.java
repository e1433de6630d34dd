/*
 * Response type BaseResp<ParkTicketData>; the nested data class is non-static, so each instance
 * holds an enclosing ParkTicketResp.
 */
package com.dradario.patrolmanage.response;

import com.dradario.patrolmanage.response.base.BaseResp;

public class ParkTicketResp extends BaseResp<ParkTicketResp.ParkTicketData> {

    public class ParkTicketData {
        public String carNo;
        public int parkingTicketId;
        public String parkingNo;
        public long startParkingTime;
        public String roadName;
    }
}
