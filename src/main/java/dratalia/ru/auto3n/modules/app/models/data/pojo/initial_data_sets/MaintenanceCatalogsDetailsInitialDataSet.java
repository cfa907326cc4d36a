/*
 * Pairs a fixed maintenance model modification with its list of applicability details. The details
 * may come with the constructor or later through setDetails; until then they stay null, and they
 * are stored by reference.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets;

import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.models.data.dto.MaintenanceApplicability;
import dratalia.ru.auto3n.modules.app.models.data.dto.MaintenanceModelModification;

public class MaintenanceCatalogsDetailsInitialDataSet {

    private final MaintenanceModelModification modification;
    private ArrayList<MaintenanceApplicability> details;

    public MaintenanceCatalogsDetailsInitialDataSet(MaintenanceModelModification modification) {
        this.modification = modification;
    }

    public MaintenanceCatalogsDetailsInitialDataSet(MaintenanceModelModification modification, ArrayList<MaintenanceApplicability> details) {
        this.modification = modification;
        this.details = details;
    }

    public MaintenanceModelModification getModification() {
        return modification;
    }

    public ArrayList<MaintenanceApplicability> getDetails() {
        return details;
    }

    public void setDetails(ArrayList<MaintenanceApplicability> details) {
        this.details = details;
    }
}
