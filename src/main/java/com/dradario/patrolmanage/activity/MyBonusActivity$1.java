/*
 * Listener for the month picker: it passes the chosen date to the activity, which asks the server
 * for that month's bonus.
 */
package com.dradario.patrolmanage.activity;

import com.ali.fixHelper;
import com.dradario.patrolmanage.widget.ValuePicker;

class MyBonusActivity$1 implements ValuePicker.OnValueSelectedListener {
	final MyBonusActivity activity;

	static {
		fixHelper.fixfunc(new int[]{5998, 1});
	}

	MyBonusActivity$1(final com.dradario.patrolmanage.activity.MyBonusActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onValueSelected(int year, int month, int day)
	{
		activity.loadBonus(year, month, day);
	}
}
