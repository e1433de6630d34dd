package com.dradario.patrolmanage.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.ali.fixHelper;
import com.dradario.patrolmanage.R;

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

	/**
	 * Keeps the description within MAX_WORDS characters: what an edit put in past the limit is
	 * cut off again (or the text before the edit comes back), then the count is shown.
	 */
	@Override
	public void afterTextChanged(Editable s)
	{
		int overflow = s.length() - ReportFaultActivity.MAX_WORDS;
		if (overflow > 0) {
			int end = Math.min(changeStart + changeCount, s.length());
			int start = Math.max(changeStart, end - overflow);
			if (end - start == overflow) {
				s.delete(start, end);
			} else {
				s.replace(0, s.length(), previousText);
			}
			activity.showToast(activity.getString(R.string.fault_words_limit, ReportFaultActivity.MAX_WORDS));
			return;
		}
		activity.updateWordsCount(s.length());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
		previousText = s.toString();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		changeStart = start;
		changeCount = count;
	}
}
