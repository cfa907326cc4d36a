/*
 * Wraps a note with its own id, a vehicle profile id and a mutable Action starting at NONE.
 * Equality and hash combine both ids with the note's own equality, so the action never affects
 * either. Both methods call into the note, so a wrapper needs a non-null note for them.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto;

import dratalia.ru.auto3n.modules.app.enums.Action;

public class VehicleNoteWrapper {
    private final VehicleNote vehicleNote;
    private Action action = Action.NONE;
    private final int id;
    private final int mVehicleProfileId;

    public VehicleNoteWrapper(VehicleNote vehicleNote, int id, int vehicleProfileID) {
        this.vehicleNote = vehicleNote;
        this.id = id;
        mVehicleProfileId = vehicleProfileID;
    }

    public VehicleNote getVehicleNote() {
        return vehicleNote;
    }

    public int getId() {
        return id;
    }

    public int getVehicleProfileId() {
        return mVehicleProfileId;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof VehicleNoteWrapper)) return false;

        VehicleNoteWrapper that = (VehicleNoteWrapper) o;

        if (getId() != that.getId()) return false;
        if (mVehicleProfileId != that.mVehicleProfileId) return false;
        // Checked after both ids, so the note comparison runs only when the ids already match.
        return getVehicleNote().equals(that.getVehicleNote());
    }

    @Override
    public int hashCode() {
        // Combines the note hash, the id and then the profile id with a factor of 31 each step,
        // matching the fields used in equals.
        int result = getVehicleNote().hashCode();
        result = 31 * result + getId();
        result = 31 * result + mVehicleProfileId;
        return result;
    }
}
