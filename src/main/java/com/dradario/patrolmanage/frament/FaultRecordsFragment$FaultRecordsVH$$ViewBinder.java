/*
 * Binds a fault record row. Each of the nine views is found by id in the row, cast to its field's
 * type and stored in the holder; unbind clears them. Every lookup is required, so a missing view
 * makes bind fail with the field's name in the message.
 */
package com.dradario.patrolmanage.frament;

import butterknife.ButterKnife;

import com.ali.fixHelper;
import com.dradario.patrolmanage.R;

public class FaultRecordsFragment$FaultRecordsVH$$ViewBinder<T extends FaultRecordsFragment.FaultRecordsVH>
        implements ButterKnife.ViewBinder<T> {
  // the native method bodies are registered through fixHelper
  static {
    fixHelper.fixfunc(new int[]{7579, 7580, 7581, 7582, 7583});
  }

  /**
   * Each line nests the lookup inside the cast, so no view is kept in a local. FaultRecordsVH runs
   * this through ButterKnife.bind in its constructor.
   */
  @Override public  void bind(ButterKnife.Finder finder,T target,Object source) {
    target.tvRepeaterNumber = finder.castView(finder.findRequiredView(source, R.id.tv_repeater_number, "field 'tvRepeaterNumber'"), R.id.tv_repeater_number, "field 'tvRepeaterNumber'");
    target.tvReportTime = finder.castView(finder.findRequiredView(source, R.id.tv_report_time, "field 'tvReportTime'"), R.id.tv_report_time, "field 'tvReportTime'");
    target.tvBerthNumber = finder.castView(finder.findRequiredView(source, R.id.tv_berth_number, "field 'tvBerthNumber'"), R.id.tv_berth_number, "field 'tvBerthNumber'");
    target.tvFaultType = finder.castView(finder.findRequiredView(source, R.id.tv_fault_type, "field 'tvFaultType'"), R.id.tv_fault_type, "field 'tvFaultType'");
    target.tvPosition = finder.castView(finder.findRequiredView(source, R.id.tv_position, "field 'tvPosition'"), R.id.tv_position, "field 'tvPosition'");
    target.tvReporter = finder.castView(finder.findRequiredView(source, R.id.tv_reporter, "field 'tvReporter'"), R.id.tv_reporter, "field 'tvReporter'");
    target.tvFaultDescription = finder.castView(finder.findRequiredView(source, R.id.tv_fault_description, "field 'tvFaultDescription'"), R.id.tv_fault_description, "field 'tvFaultDescription'");
    target.tvStatus = finder.castView(finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
    // ivDescPicture must be present even for records without a picture; bindItem hides it for
    // them.
    target.ivDescPicture = finder.castView(finder.findRequiredView(source, R.id.iv_desc_picture, "field 'ivDescPicture'"), R.id.iv_desc_picture, "field 'ivDescPicture'");
  }

  /**
   * Nulls the nine fields that bind set.
   */
  @Override public  void unbind(T target) {
    target.tvRepeaterNumber = null;
    target.tvReportTime = null;
    target.tvBerthNumber = null;
    target.tvFaultType = null;
    target.tvPosition = null;
    target.tvReporter = null;
    target.tvFaultDescription = null;
    target.tvStatus = null;
    target.ivDescPicture = null;
  }
}
