/*
 * Builds and shows the app's dialogs. Most static helpers inflate a layout or configure an
 * AlertDialog, wire its buttons and show it, and do nothing when a required context, activity or
 * view argument is null. Buttons that open system settings reach the activity through weak
 * references, so a dialog's listener does not keep it from being collected. The nested Builder
 * wraps one simple two-button layout for callers that set their own labels and listeners.
 * GoogleErrorDialogFragment shows the Play services error dialog for a code passed in its
 * arguments and reports dismissal to an optional callback.
 */
package dratalia.ru.auto3n.modules.app.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.common.GoogleApiAvailability;

import java.lang.ref.WeakReference;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;

public class DialogBuilderUtil {

    /**
     * Shared by several dialogs: it dismisses whichever dialog it is clicked in, so one stateless
     * instance serves them all.
     */
    private static DialogInterface.OnClickListener onCancelButtonClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };


    /**
     * The positive button opens the system location settings; the negative one only closes the
     * dialog.
     */
    public static void showDialogGeolocationOff(Context context, Activity fragmentActivity) {
        if (context != null && fragmentActivity != null) {
            new AlertDialog.Builder(context, R.style.AlertDialogTheme)
            .setNegativeButton(R.string.string__dialog__action_dialog__cancel_button, onCancelButtonClickListener)
            .setPositiveButton(R.string.string__geolocation_turn_on, new OnGoToLocationSettingsClickListener(fragmentActivity))
            .setTitle(R.string.string__geolocation_not_enabled)
            .create().show();
        }
    }

    public static void showDialogDeleteNote(Context context, Activity activity, View.OnClickListener onDeleteClickListener, String text) {
        if (context != null && activity != null) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.AlertDialogTheme);
            View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog__delete_vehicle_note, null);
            builder.setView(dialogView);

            Button cancelButton = dialogView.findViewById(R.id.id__dialog__delete_vehicle_note__cancel_button);
            Button okButton = dialogView.findViewById(R.id.id__dialog__delete_vehicle_note__ok_button);
            TextView textView = dialogView.findViewById(R.id.id__dialog__delete_vehicle_note__text);
            // Null or empty text picks the generic empty-note message; otherwise the text is
            // formatted into the note-specific template.
            textView.setText(TextUtils.isEmpty(text) ? context.getString(R.string.s_garage_note_profile_page_fragment__delete_dialog_empty_note) : context.getString(R.string.s_garage_note_profile_page_fragment__delete_dialog, text));

            final androidx.appcompat.app.AlertDialog dialog = builder.create();
            dialog.show();

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses first, then forwards the clicked view to the caller; with a null
                    // listener the button just closes the dialog.
                    dialog.dismiss();
                    if (onDeleteClickListener != null) {
                        onDeleteClickListener.onClick(v);
                    }
                }
            });
        }
    }

    /**
     * Edits detailsTV in place: the edit box is prefilled with its current text, OK writes the
     * trimmed input back (for example "  ABC " becomes "ABC"), and cancel leaves it unchanged.
     */
    public static void showDialogVinRequestDetails(Context context, Activity activity, TextView detailsTV, String title) {
        if (context != null && activity != null && detailsTV != null) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.AlertDialogTheme);
            View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog__vin_request__details_input, null);
            builder.setView(dialogView);

            Button cancelButton = dialogView.findViewById(R.id.id__dialog__vin_request__details_input_cancel);
            Button okButton = dialogView.findViewById(R.id.id__dialog__vin_request__details_input_ok);

            TextView titleTV = dialogView.findViewById(R.id.id__dialog__vin_request__details_input_title);
            EditText editText = dialogView.findViewById(R.id.id__dialog__vin_request__details_input_edit_text);

            final androidx.appcompat.app.AlertDialog dialog = builder.create();

            cancelButton.setOnClickListener(dialog1 -> dialog.dismiss());
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    detailsTV.setText(editText.getText().toString().trim());
                }
            });
            titleTV.setText(title);
            // Set after the listeners but before show, so the dialog opens with the existing
            // details already in the field.
            editText.setText(detailsTV.getText());

            dialog.show();
        }
    }

    /**
     * buyListener is required here, unlike the delete dialog, because the pay button calls it
     * without a null check.
     */
    public static void showDialogBonusSystemUnavailable(Context context, Activity activity, View.OnClickListener buyListener, int amount) {
        if (context != null && activity != null && buyListener != null) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.AlertDialogTheme);
            View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog__bonus_system_unavailable, null);
            builder.setView(dialogView);

            Button backButton = dialogView.findViewById(R.id.id_negative_button);
            Button payButton = dialogView.findViewById(R.id.id_positive_btn);

            TextView totalPriceTV = dialogView.findViewById(R.id.id__dialog__bonus_system_unavailable__total);
            // Two-step formatting: amount goes into the currency string first, and that result
            // goes into the total template.
            totalPriceTV.setText(context.getString(R.string.string__dialog__bonus_system_unavailable__total, context.getString(R.string.string__price_currency, amount)));

            backButton.setText(R.string.string__back_button);
            payButton.setText(R.string.string__pay_button);
            final androidx.appcompat.app.AlertDialog dialog = builder.create();

            backButton.setOnClickListener(view -> dialog.dismiss());
            payButton.setOnClickListener(view -> {
                dialog.dismiss();
                buyListener.onClick(view);
            });

            dialog.show();
        }
    }

    /**
     * Not cancelable, so back or outside touches cannot close it; a button press is the only way
     * out. All three buttons share one listener, which tells them apart by the which argument
     * (BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL). The dismiss listener runs after
     * whichever button closes the dialog.
     */
    public static void showDialogNewVersion(Context context, String message, DialogInterface.OnClickListener onClickListener, DialogInterface.OnDismissListener onDismissListener) {
        if (context != null && message != null) {
            new androidx.appcompat.app.AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setPositiveButton(R.string.string__dialog__action_dialog__update, onClickListener)
                    .setNegativeButton(R.string.string__dialog__action_dialog__skip, onClickListener)
                    .setNeutralButton(R.string.string__dialog__action_dialog__do_not_remind, onClickListener)
                    .setTitle(R.string.string__dialog__action_dialog__new_version)
                    .setMessage(message)
                    .setOnDismissListener(onDismissListener)
                    .create().show();
        }
    }

    /**
     * The positive button dismisses and opens the app's settings screen through IntentUtil with
     * the weakly held activity.
     */
    public static void showDialogPermissionLocation(Context context, Activity fragmentActivity) {
        if (context != null && fragmentActivity != null) {
            new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                    .setPositiveButton(R.string.string__dialog__action_dialog__permit, new OnGoToSettingsClickListener(fragmentActivity))
                    .setNegativeButton(R.string.string__dialog__action_dialog__decline_permission, onCancelButtonClickListener)
                    .setTitle(R.string.string__dialog__action_dialog__location_permission_title)
                    .setMessage(R.string.string__dialog__action_dialog__location_permission_message)
                    .create().show();
        }
    }

    /**
     * activity must be non-null: the Builder constructor inflates its layout through it and there
     * is no null check.
     */
    public static Builder getBuilder(Activity activity, Context context){
        return new Builder(activity, context);
    }

    private static class OnGoToSettingsClickListener implements DialogInterface.OnClickListener {
        /**
         * Weak so a pending dialog does not hold the activity; get() returns null once it has been
         * collected.
         */
        private WeakReference<Activity> activityWeakReference;

        private OnGoToSettingsClickListener(Activity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            IntentUtil.goToAppSettings(activityWeakReference.get());
        }
    }

    private static class OnGoToLocationSettingsClickListener implements DialogInterface.OnClickListener {
        private WeakReference<Activity> activityWeakReference;

        private OnGoToLocationSettingsClickListener(Activity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            Activity activity = activityWeakReference.get();
            // If the activity is gone, the click only dismisses the dialog.
            if (activity != null) {
                activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        }
    }
    /**
     * The arguments bundle must be set with an int under "dialog_error" before the dialog is
     * created, since onCreateDialog reads it without checking.
     */
    public static class GoogleErrorDialogFragment extends DialogFragment {

        private OnDialogDismissedCallback callback;

        public void setCallback(OnDialogDismissedCallback callback) {
            this.callback = callback;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            int errorCode = getArguments().getInt("dialog_error");
            return GoogleApiAvailability.getInstance().getErrorDialog(getActivity(), errorCode, 42);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            if (callback != null) {
                callback.onDialogDismissed();
            }
        }

        public abstract static class OnDialogDismissedCallback {

            public abstract void onDialogDismissed();
        }
    }

    /**
     * Creates the dialog eagerly in the constructor, so each setter changes live views and show()
     * only displays what was built. The layout reuses the delete-note button and text ids.
     */
    public static class Builder{
        /**
         * Refers to the dialog field, which the constructor assigns before any click can reach
         * this listener.
         */
        private View.OnClickListener onCancelButtonClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };

        final TextView title;
        final Button negative;
        final Button positive;
        final androidx.appcompat.app.AlertDialog dialog;

        private Builder(Activity activity, Context context) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.AlertDialogTheme);
            View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog__simple_template, null);
            builder.setView(dialogView);
            negative = dialogView.findViewById(R.id.id__dialog__delete_vehicle_note__cancel_button);
            positive = dialogView.findViewById(R.id.id__dialog__delete_vehicle_note__ok_button);
            title = dialogView.findViewById(R.id.id__dialog__delete_vehicle_note__text);
            dialog = builder.create();
            // Tagging both buttons with the dialog lets caller listeners fetch it through
            // v.getTag() and dismiss it themselves.
            negative.setTag(dialog);
            positive.setTag(dialog);
        }

        /**
         * Custom listeners replace any dismissal behaviour, so they must close the dialog
         * themselves, for example through the tag.
         */
        public Builder setPositiveButton(int text, View.OnClickListener listener){
            positive.setText(text);
            positive.setOnClickListener(listener);
            return this;
        }

        /**
         * Keeps the label from the layout and changes only the click action.
         */
        public Builder setPositiveButton(View.OnClickListener listener) {
            positive.setOnClickListener(listener);
            return this;
        }

        public Builder setNegativeButton(int text, View.OnClickListener listener){
            negative.setText(text);
            negative.setOnClickListener(listener);
            return this;
        }

        /**
         * Sets the label and makes the button just close the dialog.
         */
        public Builder setNegativeButton(int text) {
            negative.setText(text);
            negative.setOnClickListener(onCancelButtonClickListener);
            return this;
        }

        /**
         * Keeps the layout's label; the button just closes the dialog.
         */
        public Builder setNegativeButton() {
            negative.setOnClickListener(onCancelButtonClickListener);
            return this;
        }

        public Builder setTitle(int titleText){
            title.setText(titleText);
            return this;
        }

        public void show(){
            dialog.show();
        }
    }


    /**
     * Not null-guarded: it needs a non-null context and image plus a focused user with a service
     * office. While the dialog is open the image is tinted and fully opaque; dismissal restores
     * alpha 0.2 and clears the tint.
     */
    public static void showTransportationDisabledDialog(Context context, ImageView adsImage) {
        adsImage.setColorFilter(context.getResources().getColor(R.color.c_ff8800, context.getTheme()));
        adsImage.setAlpha(1f);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("Доставка товара возможна только в ");
        // Only the office name is bold; it sits between two fixed text fragments.
        SpannableString bold = new SpannableString(UsersManager.getInstance().getFocusedUser().getServiceOffice().getName());
        bold.setSpan(new StyleSpan(Typeface.BOLD), 0, bold.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(bold);
        builder.append(", он не доставляется в другие магазины, курьером или транспортной компанией");
        // Applied after all appends so the color span covers the whole message, bold name
        // included.
        builder.setSpan(new ForegroundColorSpan(context.getColor(R.color.c_990a1126)), 0,  builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        new androidx.appcompat.app.AlertDialog.Builder(context)
                .setMessage(builder)
                .setCancelable(true)
                .setNegativeButton("ЗАКРЫТЬ", (dialog, which) -> dialog.dismiss())
                .setOnDismissListener(dialogInterface -> {
                    adsImage.setAlpha(.2f);
                    adsImage.clearColorFilter();
                })
                .show();
    }
}
