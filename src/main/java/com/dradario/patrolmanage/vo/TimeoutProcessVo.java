/*
 * Serializable record of one overtime parking case: space id and number, car number, cost as text
 * and the images taken for it.
 */
package com.dradario.patrolmanage.vo;

import com.ali.fixHelper;

import java.util.List;

public class TimeoutProcessVo implements HttpParamModel {

    public int parkingId;
    public String parkingNo;
    public String carNo;
    public String cost;
    public List<TicketImage> ticketImages;

    static {
        fixHelper.fixfunc(new int[]{3443, 1});
    }

    /**
     * Each image pairs an int type code with the link to the picture.
     */
    public static class TicketImage {
        public int type;
        public String imgUrl;

        static {
            fixHelper.fixfunc(new int[]{4144, 1});
        }
    }
}
