/*
 * Reply whose data is a list of RoadVo rows, the shape executeList reads for road lists.
 */
package com.dradario.patrolmanage.response;

import com.ali.fixHelper;
import com.dradario.patrolmanage.response.base.BaseResp;
import com.dradario.patrolmanage.vo.RoadVo;

import java.util.List;

public class WorkbenchResp extends BaseResp<List<RoadVo>> {

    static {
        fixHelper.fixfunc(new int[]{8455, 1});
    }
}
