/*
 * Date-picker dialog built on MartianBaseDialogFragment. DatePickerBuilder packs the date as epoch
 * millis and a time-zone ID into the fragment arguments. g reads them back, shows a DatePicker set
 * to that day in that zone, and adds confirm and cancel buttons. Confirm passes the picked year,
 * month and day to the builder's listener, and getDate turns the picked day into a Date.
 */
package com.lordarex.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import base.lib.dialogs.BaseDialogBuilder;

import eu.inmite.android.lib.dialogs.BaseDialogFragment;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class MartianDatePickerFragment extends MartianBaseDialogFragment {
	public DatePicker datePicker;
	
	public static final String ARG_24H = "24h";
	public static final String ARG_ZONE = "zone";
	public static final String ARG_DATE = "date";
	public static DatePickerBuilder newBuilder(Context context,  FragmentManager fm) {

		return new DatePickerBuilder(context, fm, MartianDatePickerFragment.class);
	}
	
	public static DatePickerBuilder newBuilderForActivity(FragmentActivity context) {
		return MartianDatePickerFragment.newBuilder(context, context.getSupportFragmentManager());
	}
	
	@Override
	public BaseDialogFragment.a_2 g(BaseDialogFragment.a_2 builder) {
		builder.G(R.string.confirm,new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The listener is read from the builder at click time, so builder must be a
				// DatePickerBuilder or this cast throws.
				OnDateSetListener listener = ((DatePickerBuilder) MartianDatePickerFragment.this.builder).listener;
				if(listener != null) {
					listener.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
				}

			}
			
		});
		builder.C(R.string.cancel, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		View v =  LayoutInflater.from(getActivity()).inflate(R.layout.dialog_part_datepicker, null);
		// The inflated layout's root must itself be a DatePicker, or this cast throws.
		datePicker = (DatePicker) v;
		builder.O(v);
		// prepareArguments always stores a zone, defaulting to GMT, and TimeZone.getTimeZone falls
		// back to GMT for an unknown ID.
		calendar = Calendar.getInstance(TimeZone.getTimeZone(getArguments().getString(ARG_ZONE)));

		calendar.setTimeInMillis(getArguments().getLong(ARG_DATE, System.currentTimeMillis()));
		datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));

		return builder;
	}
	/**
	 * Set in g and reused by getDate, so getDate needs g to have run first.
	 */
	public Calendar calendar;
	
	/**
	 * Only year, month and day are replaced, so the time of day and zone of the argument date
	 * carry over: an argument at 14:30 GMT gives the picked day at 14:30 GMT.
	 */
	public Date getDate() {
        calendar.set(Calendar.YEAR, datePicker.getYear());
        calendar.set(Calendar.MONTH, datePicker.getMonth());
        calendar.set(Calendar.DATE, datePicker.getDayOfMonth());
        return calendar.getTime();
	}
	
	
	public static class DatePickerBuilder extends BaseDialogBuilder<DatePickerBuilder> {
		public DatePickerBuilder(Context context, FragmentManager fm, Class<? extends MartianDatePickerFragment> clazz) {
			super(context, fm, clazz);
		}
		
		private boolean use24h = true;
		
		public DatePickerBuilder setUse24h(boolean use24h) {
			this.use24h = use24h;
			return this;
		}
		
		/**
		 * Defaults to the moment the builder is created, and a null date makes prepareArguments
		 * throw.
		 */
		public Date date = new Date();
		
		public DatePickerBuilder setDate(Date date) {
			this.date = date;
			return this;
		}
		
		public OnDateSetListener listener;
		public DatePickerBuilder setListener(OnDateSetListener listener) {
			this.listener = listener;
			return this;
		}
		
		public String zone = null;
		
		public DatePickerBuilder setZone(String zone) {
			this.zone = zone;
			return this;
		}
		
		@Override
		public DatePickerBuilder self() {
			return this;
		}

		@Override
		public Bundle prepareArguments() {
			Bundle args = new Bundle();
			args.putLong(ARG_DATE, date.getTime());
			args.putBoolean(ARG_24H, use24h);
			if (zone != null) {
				args.putString(ARG_ZONE, zone);
			} else {
				args.putString(ARG_ZONE, "GMT");
			}
			return args;
		}
		
	}

	public interface OnDateSetListener {
		public void onDateSet(DatePicker view, int year, int month, int day);
	}
}
