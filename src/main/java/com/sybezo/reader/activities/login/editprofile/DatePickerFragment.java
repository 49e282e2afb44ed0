/*
 * Dialog fragment that lets the user pick a date no later than today and reports it to a listener
 * as formatted text.
 */
package com.sybezo.reader.activities.login.editprofile;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date-of-birth picker. The chosen date reaches the listener in the profile's display form
 * ("05 Mar 1990", CommonUtils.DateFormatType.DD_MMM_YYYY), which CommonUtils.formatDate reads back.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    public interface DateSelectedListener {
        void onDateSelected(String date);
    }

    private DateSelectedListener dateSelectedListener;

    public void setDateSelectedListener(DateSelectedListener dateSelectedListener) {
        this.dateSelectedListener = dateSelectedListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar today = Calendar.getInstance();
        // The dialog opens on today's date.
        DatePickerDialog dialog = new DatePickerDialog(requireActivity(), this,
                today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        // Today is the upper bound, so a future date can't be chosen.
        dialog.getDatePicker().setMaxDate(today.getTimeInMillis());
        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar date = Calendar.getInstance();
        // DatePicker and Calendar months are both zero-based, so month needs no adjustment: year
        // 1990, month 2, day 5 gives "05 Mar 1990".
        date.set(year, month, dayOfMonth);
        if (dateSelectedListener != null) {
            // Locale.ENGLISH keeps month names in English on any device locale; with no listener
            // set, the choice is dropped.
            dateSelectedListener.onDateSelected(new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(date.getTime()));
        }
    }
}
