/*
 * A year entry for the years list, holding the year as text and optionally a search prediction.
 * getText shows the prediction's text while one is attached, and the raw year otherwise. getYear
 * parses that same raw text into a number. Through FilterableItem, hasPredictions tells input
 * filtering whether a prediction is attached.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.maintenance_catalogs_years;

import android.util.Log;

import dratalia.ru.auto3n.modules.app.controllers.listeners.input_filtering.FilterableItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.LAutocompletePrediction;

/**
 * Пункт Меню раздела ТО: год */

public class MCYearItem implements MaintenanceCatalogsYearsItem, FilterableItem {

    /**
     * Raw year text, fixed at construction; it is never parsed until getYear is called.
     */
    private final String year;

    /**
     * Optional match from input filtering; passing null to the setter reverts getText to the raw
     * year.
     */
    private LAutocompletePrediction prediction;

    public void setPrediction(LAutocompletePrediction prediction) {
        this.prediction = prediction;
    }

    public String getText() {
        return prediction != null ? prediction.getText() : year;
    }

    /**
     * Parses on every call. For example, "2015" gives 2015, while "abc" or a null year logs an
     * error and gives 0, so 0 means the text was not a number.
     */
    public int getYear() {
        try {
            return Integer.parseInt(year);
        } catch (NumberFormatException e) {
            Log.e(getClass().getSimpleName(), "getYear: " + e.getLocalizedMessage());
            return 0;
        }
    }

    public MCYearItem(String year) {
        this.year = year;
    }

    @Override
    public ItemMCYearsType getMCYearsItemType() {
        return ItemMCYearsType.YEAR;
    }

    /**
     * The copy gets the same year but no prediction, so on the copy hasPredictions is false and
     * getText returns the raw year.
     */
    @Override
    public MCYearItem clone() throws CloneNotSupportedException {
        super.clone();
        return new MCYearItem(year);
    }

    @Override
    public boolean hasPredictions() {
        return prediction != null;
    }

}
