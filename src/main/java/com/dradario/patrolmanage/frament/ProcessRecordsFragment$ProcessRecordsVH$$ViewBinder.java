/*
 * Binds a processed-ticket row. Each of the ten views is found by id in the row, cast to its
 * field's type and stored in the ProcessRecordsVH; unbind nulls them all. Every lookup is
 * required, so a row layout missing one view makes bind fail and name the field.
 */
package com.dradario.patrolmanage.frament;

import butterknife.ButterKnife;

import com.ali.fixHelper;
import com.dradario.patrolmanage.R;

public class ProcessRecordsFragment$ProcessRecordsVH$$ViewBinder<T extends ProcessRecordsFragment.ProcessRecordsVH>
        implements ButterKnife.ViewBinder<T> {
  // the native method bodies are registered through fixHelper
  static {
    fixHelper.fixfunc(new int[]{7046, 7047, 7048, 7049, 7050});
  }

  /**
   * Runs from the ProcessRecordsVH constructor through ButterKnife.bind. That happens before
   * createViewHolder attaches the photo listeners, which need these fields set.
   */
  @Override public  void bind(ButterKnife.Finder finder,T target,Object source) {
    target.tvReportTime = finder.castView(finder.findRequiredView(source, R.id.tv_report_time, "field 'tvReportTime'"), R.id.tv_report_time, "field 'tvReportTime'");
    target.tvParkingTime = finder.castView(finder.findRequiredView(source, R.id.tv_parking_time, "field 'tvParkingTime'"), R.id.tv_parking_time, "field 'tvParkingTime'");
    target.tvLeaveTime = finder.castView(finder.findRequiredView(source, R.id.tv_leave_time, "field 'tvLeaveTime'"), R.id.tv_leave_time, "field 'tvLeaveTime'");
    target.tvBerthsNumber = finder.castView(finder.findRequiredView(source, R.id.tv_berths_number, "field 'tvBerthsNumber'"), R.id.tv_berths_number, "field 'tvBerthsNumber'");
    target.tvPlateNumber = finder.castView(finder.findRequiredView(source, R.id.tv_plate_number, "field 'tvPlateNumber'"), R.id.tv_plate_number, "field 'tvPlateNumber'");
    target.tvPosition = finder.castView(finder.findRequiredView(source, R.id.tv_position, "field 'tvPosition'"), R.id.tv_position, "field 'tvPosition'");
    target.tvBerthsStatus = finder.castView(finder.findRequiredView(source, R.id.tv_berths_status, "field 'tvBerthsStatus'"), R.id.tv_berths_status, "field 'tvBerthsStatus'");
    // All three photo views are required even though a ticket can have fewer images; bindItem
    // hides the slots that have no url.
    target.ivPhotosOne = finder.castView(finder.findRequiredView(source, R.id.iv_photos_one, "field 'ivPhotosOne'"), R.id.iv_photos_one, "field 'ivPhotosOne'");
    target.ivPhotosTwo = finder.castView(finder.findRequiredView(source, R.id.iv_photos_two, "field 'ivPhotosTwo'"), R.id.iv_photos_two, "field 'ivPhotosTwo'");
    target.ivPhotosThree = finder.castView(finder.findRequiredView(source, R.id.iv_photos_three, "field 'ivPhotosThree'"), R.id.iv_photos_three, "field 'ivPhotosThree'");
  }

  /**
   * Clears every field so the holder drops its views.
   */
  @Override public  void unbind(T target) {
    target.tvReportTime = null;
    target.tvParkingTime = null;
    target.tvLeaveTime = null;
    target.tvBerthsNumber = null;
    target.tvPlateNumber = null;
    target.tvPosition = null;
    target.tvBerthsStatus = null;
    target.ivPhotosOne = null;
    target.ivPhotosTwo = null;
    target.ivPhotosThree = null;
  }
}
