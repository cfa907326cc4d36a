/*
 * Lets the user pick a model year from a full-screen list dialog and reports the choice as an int.
 * The caller supplies the years as strings through setYears, and may also register a
 * VehicleTechInfoCallback through setNewCallback. In onCreate, the parent fragment becomes a
 * second listener if it implements FragmentCallbackYearSelection. The adapter receives this
 * fragment as its click handler, so item taps and the cancel button both reach onClick. A tapped
 * item's tag is parsed and sent to every listener that is present, and then the dialog closes.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentCallbackYearSelection;
import dratalia.ru.auto3n.modules.app.models.adapters.GarageCarInfoYearSelectionDialogPageAdapter;
import dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.tech_info.callback.VehicleTechInfoCallback;

public class GarageCarInfoYearSelectionDialogPageFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Year labels as strings; they are parsed with Integer.parseInt only when one is tapped.
     */
    private ArrayList<String> years;
    /**
     * Only set when the parent fragment implements the interface; otherwise it stays null and is
     * skipped.
     */
    private FragmentCallbackYearSelection callback;
    /**
     * An optional second listener set from outside. It is notified after callback when both are
     * present.
     */
    private VehicleTechInfoCallback newCallback;

    public void setNewCallback(VehicleTechInfoCallback newCallback) {
        this.newCallback = newCallback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent is checked once per creation, so a dialog shown without that parent reports
        // only to newCallback.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof FragmentCallbackYearSelection) {
            callback = (FragmentCallbackYearSelection) parentFragment;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; DialogFragment places the view into its dialog.
        View rootView = inflater.inflate(R.layout.garage_car_info_page_fragment_dialog_year_selection, container, false);
        RecyclerView listAD = rootView.findViewById(R.id.id_recycler_view);


        View cancelBtn = rootView.findViewById(R.id.id_negative_button);

        cancelBtn.setOnClickListener(this);

        // The title is removed here, before the fragment's view is set as the dialog content,
        // because window features must be requested before content is added.
        Window window = getDialog().getWindow();
        if (null != window) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }

        // setYears must have been called by now; the adapter takes the list and uses this fragment
        // as the click listener for its rows.
        GarageCarInfoYearSelectionDialogPageAdapter adapterAD = new GarageCarInfoYearSelectionDialogPageAdapter(years, this);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        listAD.setLayoutManager(manager);
        listAD.setAdapter(adapterAD);
        return rootView;
    }


    /**
     * Default dialog's size won't let us create a full screen dialog,
     * so we need to modify it's width and height onResume
     */
    @Override
    public void onResume() {
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;

            getDialog().getWindow().setAttributes(params);
        }
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_negative_button:
                dismiss();
                break;
            default:
                // Any view other than the cancel button is treated as a list row whose tag holds
                // the year string.
                String year = (String) view.getTag();
                // A view without a tag is ignored and the dialog stays open.
                if (year != null) {
                    if (callback != null) {
                        try {
                            // Each listener parses the tag on its own. For example, the tag "2015"
                            // delivers 2015, while the tag "abc" only logs the
                            // NumberFormatException.
                            callback.selectYear(Integer.parseInt(year));
                        } catch (NumberFormatException e) {
                            Log.e(getClass().getSimpleName(), "onClick: " + e.getLocalizedMessage());
                        }
                    }

                    if (newCallback != null) {
                        try {
                            newCallback.onYearSelected(Integer.parseInt(year));
                        } catch (NumberFormatException e) {
                            Log.e(getClass().getSimpleName(), "onClick: " + e.getLocalizedMessage());
                        }
                    }
                    // The dialog closes once the tag is non-null, even if parsing failed for every
                    // listener.
                    dismiss();
                }
        }
    }

    /**
     * Must be called before the view is created; the list is handed to the adapter in
     * onCreateView.
     */
    public void setYears(ArrayList<String> years) {
        this.years = years;
    }
}
