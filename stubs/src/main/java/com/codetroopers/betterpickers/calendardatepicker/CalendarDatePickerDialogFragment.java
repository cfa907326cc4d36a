// Stand-in for betterpickers' CalendarDatePickerDialogFragment (the served one extends the old support
// library's DialogFragment): an androidx DialogFragment showing the platform DatePickerDialog at the
// preselected date (today unless set) and passing the picked date (month zero-based) to its listener.
package com.codetroopers.betterpickers.calendardatepicker;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class CalendarDatePickerDialogFragment extends DialogFragment {
    public interface OnDateSetListener {
        void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth);
    }

    private Calendar preselected;
    private int themeResId;
    private int firstDayOfWeek;
    private OnDateSetListener onDateSetListener;

    public CalendarDatePickerDialogFragment() {
    }

    public CalendarDatePickerDialogFragment setPreselectedDate(int year, int monthOfYear, int dayOfMonth) {
        preselected = Calendar.getInstance();
        preselected.clear();
        preselected.set(year, monthOfYear, dayOfMonth);
        return this;
    }

    /** The style is laid over the dialog's theme. */
    public CalendarDatePickerDialogFragment setThemeCustom(int themeResId) {
        this.themeResId = themeResId;
        return this;
    }

    /** A Calendar day constant, e.g. Calendar.MONDAY. */
    public CalendarDatePickerDialogFragment setFirstDayOfWeek(int firstDayOfWeek) {
        this.firstDayOfWeek = firstDayOfWeek;
        return this;
    }

    public CalendarDatePickerDialogFragment setOnDateSetListener(OnDateSetListener listener) {
        this.onDateSetListener = listener;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Calendar date = preselected != null ? preselected : Calendar.getInstance();
        Context context = themeResId != 0
                ? new ContextThemeWrapper(requireContext(), themeResId) : requireContext();
        DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
            if (onDateSetListener != null) onDateSetListener.onDateSet(this, year, month, dayOfMonth);
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        if (firstDayOfWeek != 0) dialog.getDatePicker().setFirstDayOfWeek(firstDayOfWeek);
        return dialog;
    }
}
