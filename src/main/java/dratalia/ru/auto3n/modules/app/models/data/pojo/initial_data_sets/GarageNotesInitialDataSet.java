/*
 * Pairs a fixed vehicle profile id with that vehicle's notes list. The list stays null until
 * setVehicleNotes is called and is stored by reference.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets;

import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleNote;

public class GarageNotesInitialDataSet {

    private final int mVehicleProfileId;
    private ArrayList<VehicleNote> mVehicleNotes;

    public GarageNotesInitialDataSet(int profileId) {
        this.mVehicleProfileId = profileId;
    }

    public int getVehicleProfileId() {
        return mVehicleProfileId;
    }

    public ArrayList<VehicleNote> getVehicleNotes() {
        return mVehicleNotes;
    }

    public void setVehicleNotes(ArrayList<VehicleNote> mVehicleNotes) {
        this.mVehicleNotes = mVehicleNotes;
    }
}
