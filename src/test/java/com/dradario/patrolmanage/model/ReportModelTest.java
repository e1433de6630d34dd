package com.dradario.patrolmanage.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * tb_report keeps its not-null and unique columns; rows come back newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportModelTest {

    private final LiteOrm orm = ReportModel.getLiteOrm(RuntimeEnvironment.getApplication());

    private static ReportModel report(String id, long time) {
        ReportModel m = new ReportModel();
        m.setReportId(id);
        m.setCarNo("粤B" + id);
        m.setParkingNo("A-" + id);
        m.setPlatePath("/p/" + id + "-plate");
        m.setWindowPic("/p/" + id + "-window");
        m.setBerthPic("/p/" + id + "-berth");
        m.setReportTime(time);
        return m;
    }

    @Test
    public void notNullAndUniqueColumnsAreEnforced() {
        assertTrue(orm.insert(report("1", 10)) > 0);

        ReportModel noPlate = report("2", 20);
        noPlate.setCarNo(null);
        assertEquals(-1, orm.insert(noPlate));

        ReportModel samePhoto = report("3", 30);
        samePhoto.setWindowPic("/p/1-window");
        assertEquals(-1, orm.insert(samePhoto));

        assertEquals(-1, orm.insert(report("1", 40)));

        ReportModel newer = report("4", 50);
        assertTrue(orm.insert(newer) > 0);
        assertTrue(newer.getId() > 0);

        assertEquals(2, orm.query(QueryBuilder.create(ReportModel.class)).size());
        assertEquals("4", orm.query(QueryBuilder.create(ReportModel.class).appendOrderDescBy("reportTime"))
                .get(0).getReportId());
    }
}
