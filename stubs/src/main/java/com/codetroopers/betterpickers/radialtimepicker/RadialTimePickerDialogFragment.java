// Stand-in for betterpickers' RadialTimePickerDialogFragment (the served one extends the old support
// library's DialogFragment): an androidx DialogFragment showing the platform TimePickerDialog at the
// start time (now unless set), with the given cancel text, passing the picked time to its listener.
package com.codetroopers.betterpickers.radialtimepicker;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.ContextThemeWrapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class RadialTimePickerDialogFragment extends DialogFragment {
    public interface OnTimeSetListener {
        void onTimeSet(RadialTimePickerDialogFragment dialog, int hourOfDay, int minute);
    }

    /**
     * The start time lives only in these fields and is not saved to the instance state, so a
     * recreated fragment opens at the current time; the real fragment saves and restores its hour
     * and minute.
     */
    private int hourOfDay = -1;
    private int minute;
    private int themeResId;
    private String cancelText;
    private OnTimeSetListener onTimeSetListener;

    public RadialTimePickerDialogFragment() {
    }

    /** The style is laid over the dialog's theme. */
    public RadialTimePickerDialogFragment setThemeCustom(int themeResId) {
        this.themeResId = themeResId;
        return this;
    }

    public RadialTimePickerDialogFragment setStartTime(int hourOfDay, int minute) {
        this.hourOfDay = hourOfDay;
        this.minute = minute;
        return this;
    }

    public RadialTimePickerDialogFragment setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public RadialTimePickerDialogFragment setOnTimeSetListener(OnTimeSetListener listener) {
        this.onTimeSetListener = listener;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        int hour = hourOfDay;
        int minuteOfHour = minute;
        if (hour < 0) {
            Calendar now = Calendar.getInstance();
            hour = now.get(Calendar.HOUR_OF_DAY);
            minuteOfHour = now.get(Calendar.MINUTE);
        }
        Context context = themeResId != 0
                ? new ContextThemeWrapper(requireContext(), themeResId) : requireContext();
        TimePickerDialog dialog = new TimePickerDialog(context, (view, h, m) -> {
            if (onTimeSetListener != null) onTimeSetListener.onTimeSet(this, h, m);
        }, hour, minuteOfHour, DateFormat.is24HourFormat(requireContext()));
        if (cancelText != null) dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelText, dialog);
        return dialog;
    }
}
