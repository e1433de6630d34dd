/*
 * Serializable record of one parking ticket: car and space, road, report time, parking start and
 * end times, cost held as text, an int status and the ticket's images.
 */
package com.dradario.patrolmanage.vo;

import com.ali.fixHelper;

import java.util.List;

public class ParkTicketVo implements HttpParamModel {

    public int parkingTicketId;
    public String carNo;
    public String parkingNo;
    public String roadName;
    public long reportTime;
    public long startParkingTime;
    public long endParkingTime;
    public String cost;
    public int status;
    /**
     * Each element is a TicketImageVo, which is serializable too, so a ticket with images
     * serializes whole; the list is null until set.
     */
    public List<TicketImageVo> imageList;

    static {
        fixHelper.fixfunc(new int[]{7377, 1});
    }

    /**
     * Static and Serializable like the outer class, so a ticket with images can be serialized.
     */
    public static class TicketImageVo implements HttpParamModel {
        public String imageUrl;
        /**
         * An int code for the image, stored as received and never checked here.
         */
        public int posType;

        static {
            fixHelper.fixfunc(new int[]{665, 1});
        }
    }
}
