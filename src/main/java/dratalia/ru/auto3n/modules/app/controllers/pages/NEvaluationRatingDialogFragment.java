/*
 * Dialog that sets a minimum rating on a filter object it is given, offering any, 70, 80, 90 or
 * 100. On resume it checks the radio button that matches the stored rating. Only then does it
 * attach the change listener, so this pre-selection is not taken as a user choice. A user choice
 * writes the rating, reports to the target fragment through onActivityResult and closes the
 * dialog.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.adapters.NewEvaluationFilters;

public class NEvaluationRatingDialogFragment extends DialogFragment {

    private RadioGroup mGroup;
    private Button mDismissBtn;
    private NewEvaluationFilters mFilters;

    private OnClickListenerImpl onClickListenerImpl = new OnClickListenerImpl();
    private OnCheckedChangeListenerImpl onCheckedChangeListenerImpl = new OnCheckedChangeListenerImpl();

    public NEvaluationRatingDialogFragment() {
    }

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.dialog_n_evaluation_rating_fragment, container, false);
        mGroup = root.findViewById(R.id.id_group);
        mDismissBtn = root.findViewById(R.id.id_dismiss_btn);
        mDismissBtn.setOnClickListener(onClickListenerImpl);
        return root;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog d = super.onCreateDialog(savedInstanceState);
        // Removes the window title so that only the inflated layout is shown.
        if (d.getWindow() != null) d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return d;
    }

    @Override
    public void onResume() {
        //change dialog sizes
        final WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // The dialog is stretched to the screen width, and its height follows its content.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        final Window w = getDialog().getWindow();
        w.setAttributes((WindowManager.LayoutParams) params);
        if (mFilters != null && mFilters.mRatingFilter != null && mGroup != null) {
            // Only exact values select a threshold; a stored 85 or -1 checks "any".
            switch (mFilters.mRatingFilter.getRating()) {
                case 70: {
                    mGroup.check(R.id.id_more_70);
                    break;
                }
                case 80: {
                    mGroup.check(R.id.id_more_80);
                    break;
                }
                case 90: {
                    mGroup.check(R.id.id_more_90);
                    break;
                }
                case 100: {
                    mGroup.check(R.id.id_100);
                    break;
                }
                default: {
                    mGroup.check(R.id.id_radio_any);
                    break;
                }
            }
        } else mGroup.clearCheck();
        // The listener is attached after the programmatic check; otherwise restoring the selection
        // would write back, notify the target and dismiss at once.
        mGroup.setOnCheckedChangeListener(onCheckedChangeListenerImpl);
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaching the listener here keeps later programmatic checks from firing it while paused.
        mGroup.setOnCheckedChangeListener(null);
    }

    /**
     * Keeps a reference, not a copy, so the choice is written straight into the caller's filters;
     * it must be set before the dialog resumes.
     */
    public void setFilters(NewEvaluationFilters filters) {
        mFilters = filters;
    }

    private class OnCheckedChangeListenerImpl implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Without filters the choice is ignored, and the dialog neither reports nor closes.
            if (mFilters == null || mFilters.mRatingFilter == null) return;
            switch (group.getCheckedRadioButtonId()) {
                case R.id.id_radio_any: {
                    // -1 stands for no minimum rating.
                    mFilters.mRatingFilter.setRating(-1);
                    break;
                }
                case R.id.id_more_70: {
                    mFilters.mRatingFilter.setRating(70);
                    break;
                }
                case R.id.id_more_80: {
                    mFilters.mRatingFilter.setRating(80);
                    break;
                }
                case R.id.id_more_90: {
                    mFilters.mRatingFilter.setRating(90);
                    break;
                }
                case R.id.id_100: {
                    mFilters.mRatingFilter.setRating(100);
                    break;
                }
            }
            // Reports result code 200 with the target's request code, which requires a target
            // fragment to have been set; an unmatched id still reports, with the rating left
            // unchanged.
            getTargetFragment().onActivityResult(getTargetRequestCode(), 200, null);
            dismiss();
        }
    }

    private class OnClickListenerImpl implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Closes the dialog without changing the rating or notifying the target.
                case R.id.id_dismiss_btn: {
                    dismiss();
                    break;
                }
            }
        }
    }
}
