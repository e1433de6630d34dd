package com.dradario.patrolmanage.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.ali.fixHelper;

class ReportFaultActivity$2 implements TextWatcher {
	/**
	 * These fields carry state between callbacks. For each edit the platform calls
	 * beforeTextChanged, onTextChanged and afterTextChanged in that order.
	 */
	private int changeCount;
	private int changeStart;
	private CharSequence previousText;
	final ReportFaultActivity activity;

	static {
		fixHelper.fixfunc(new int[]{472, 473, 474});
	}

	ReportFaultActivity$2(final ReportFaultActivity activity) {
		this.activity = activity;

	}

	@Override
	public native void afterTextChanged(Editable s)
	;

	@Override
	public native void beforeTextChanged(CharSequence s, int start, int count, int after)
	;

	@Override
	public native void onTextChanged(CharSequence s, int start, int before, int count)
	;
}
