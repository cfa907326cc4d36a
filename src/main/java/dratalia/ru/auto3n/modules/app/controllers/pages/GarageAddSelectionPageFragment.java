/*
 * Shows a bottom sheet that lists a set of vehicle profiles and names their manufacturer in a
 * caption. The caller hands in the list through setVehicleProfiles before the sheet builds its
 * view. onCreateView reads that list once, fills the title and caption, and attaches a
 * GarageAdapter to the recycler view. The fragment itself serves as the click listener for the
 * back button, the pop-up button and the adapter's item clicks.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.models.adapters.GarageAdapter;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile;

public class GarageAddSelectionPageFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Obtained in onCreate from RootActivityHandler using this fragment's fragment manager.
     */
    private RootActivityHandler mRootHandler;
    /**
     * Set by the caller and read only in onCreateView, so it must be assigned before the view is
     * created. Changing it later does not refresh the list.
     */
    private ArrayList<VehicleProfile> vehicleProfiles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRootHandler = RootActivityHandler.getInstance(getFragmentManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(getClass().getSimpleName(), "onCreateView");

        // The view is not attached to the container; the sheet dialog places it.
        View view = inflater.inflate(R.layout.garage_add_selection_page_fragment, container, false);

        TextView txtTitle = view.findViewById(R.id.id_title);
        ImageButton backBtn = view.findViewById(R.id.id_back_button);

        TextView addBtn = view.findViewById(R.id.id__garage_add_selection_page_fragment__text);
        Button popUpBtn = view.findViewById(R.id.id__garage_add_selection_page_fragment__button);
        RecyclerView recyclerView = view.findViewById(R.id.id_recycler_view);
        backBtn.setOnClickListener(this);
        popUpBtn.setOnClickListener(this);
        txtTitle.setText(R.string.s__garage_add_selection_page_fragment__title);

        // With a null or empty list, the caption keeps its layout text and the recycler view gets
        // no adapter or layout manager.
        if (vehicleProfiles != null && !vehicleProfiles.isEmpty()) {
            // The caption uses the first profile's manufacturer for the whole list. For example,
            // profiles whose first entry has manufacturer "Lada" put "Lada" into the formatted
            // string.
            addBtn.setText(getString(R.string.s__garage_add_selection_page_fragment__text, vehicleProfiles.get(0).getManufacturerName()));
            initData(recyclerView, vehicleProfiles);
        }

        return view;
    }

    /**
     * Binds the given profiles to the list in one vertical, non-reversed column.
     */
    private void initData(RecyclerView recyclerView, ArrayList<VehicleProfile> vehicleProfiles) {
        GarageAdapter adapter = new GarageAdapter(vehicleProfiles);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Item clicks are routed to this fragment's onClick, the same method that handles the
        // buttons.
        adapter.setOnUserVehicleItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    /**
     * Keeps the caller's list reference as is; onCreateView reads it.
     */
    public void setVehicleProfiles(ArrayList<VehicleProfile> vehicleProfiles) {
        this.vehicleProfiles = vehicleProfiles;
    }
}
