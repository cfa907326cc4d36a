package dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_filter_vin_number_page;

/**
 * Error row under the VIN input. The same instance is kept and its text replaced, so the list can
 * find it again. The text stays null until setError is called.
 */
public class VinNumberErrorItem implements VinNumberItem {

    private String error;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    @Override
    public VinNumberItemType getVinNumberItemType() {
        return VinNumberItemType.ERROR_TEXT;
    }
}
