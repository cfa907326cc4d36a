/*
 * Locality-page row for one city: a Settlement plus an optional autocomplete prediction, tagged
 * CITY. The Types field records which of the two supplies the shown name. The constructors and
 * setPredictionL keep it in step with whether predictionL is set, while setType can override it.
 * getHtmlSettlementName builds the HTML label from the prediction text or settlement name plus the
 * settlement's area and region.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.locality_page;

import dratalia.ru.auto3n.modules.app.models.data.dto.views.LAutocompletePrediction;
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Settlement;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;

public class ItemLocationCity implements ItemLocation, Cloneable {

    private LAutocompletePrediction predictionL;
    private Settlement settlement;

    public ItemLocationCity(Settlement settlement) {
        this.settlement = settlement;
        // With no prediction the name comes from the settlement, so the row starts as TEXT.
        this.type = ItemLocationCity.Types.TEXT;
    }

    public ItemLocationCity(LAutocompletePrediction predictionL, Settlement settlement) {
        this.predictionL = predictionL;
        this.settlement = settlement;
        this.type = ItemLocationCity.Types.PREDICTION;
    }

    @Override
    public ItemLocationType getItemLocationType() {
        return ItemLocationType.CITY;
    }

    public void setPredictionL(LAutocompletePrediction predictionL) {
        this.predictionL = predictionL;
        // Passing null turns the row back to TEXT, so after this call type matches whether a
        // prediction is present.
        this.type = predictionL != null ? ItemLocationCity.Types.PREDICTION : ItemLocationCity.Types.TEXT;
    }

    public LAutocompletePrediction getPredictionL() {
        return predictionL;
    }

    public Settlement getSettlement() {
        return settlement;
    }

    public void setSettlement(Settlement settlement) {
        this.settlement = settlement;
    }

    /**
     * The name comes from the prediction text first, then the settlement name, else null. With
     * name "X", area "A" and region "R" the result is "X&ensp" + gray opening + "A, R" + closing
     * tag. With no area, the gray opening goes directly before "R".
     */
    public String getHtmlSettlementName() {
        String result;
        if (predictionL != null && predictionL.getText() != null)
            result = predictionL.getText();
        else if (settlement != null && settlement.getName() != null)
            result = settlement.getName();
        else return null;
        if (settlement != null) {
            result = result.concat("&ensp");
            if (settlement.getAreaName() != null)
                result = result.concat(UIModificationUtil.fontColorHtmlOpeningGray)
                        .concat(settlement.getAreaName());
            if (settlement.getRegionName() != null) {
                // If the area was just appended, the region joins it after a comma inside the same
                // gray span. When the area is null, String.valueOf gives "null", the check
                // normally fails, and a fresh gray opening is added.
                if (result.endsWith(String.valueOf(settlement.getAreaName())))
                    result = result.concat(", ");
                else
                    result = result.concat(UIModificationUtil.fontColorHtmlOpeningGray);
                result = result.concat(settlement.getRegionName());
            }
            // The closing tag is added whenever settlement is non-null, even if neither area nor
            // region was appended.
            result = result.concat(UIModificationUtil.fontColorHtmlClosing);
        }
        return result;
    }

    public ItemLocationCity.Types getType() {
        return type;
    }

    public void setType(ItemLocationCity.Types type) {
        this.type = type;
    }

    /**
     * Shows which source the displayed name comes from; it is set by the constructors and
     * setPredictionL, or directly through setType.
     */
    private ItemLocationCity.Types type;

    @Override
    public ItemLocationCity clone() throws CloneNotSupportedException {
        // The super.clone() result is discarded. The copy is a new TEXT row built from a cloned
        // settlement, so predictionL and type are not carried over, and settlement must be
        // non-null.
        super.clone();
        return new ItemLocationCity(settlement.clone());
    }

    public enum Types {
        TEXT, PREDICTION
    }

}
