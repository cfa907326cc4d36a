/*
 * Holds one address-autocomplete suggestion in the shipping-methods list. It is built with either
 * a street or a house, next to the raw prediction. Callers use isStreetPrediction to tell which
 * kind they have, and getText to get the label to show.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods;

import dratalia.ru.auto3n.modules.app.models.data.dto.views.LAutocompletePrediction;
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.House;
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Street;

public class ItemSMAutoprediction implements ItemShippingMethods {
    private LAutocompletePrediction predictionL;
    private Street street;
    private House house;

    public ItemSMAutoprediction(LAutocompletePrediction predictionL, Street street){
        this.predictionL = predictionL;
        this.street = street;
    }

    public ItemSMAutoprediction(LAutocompletePrediction predictionL, House house){
        this.predictionL = predictionL;
        this.house = house;
    }

    public void setPredictionL(LAutocompletePrediction predictionL){
        this.predictionL = predictionL;
    }

    public LAutocompletePrediction getPredictionL(){
        return predictionL;
    }

    public Street getStreet() {
        return street;
    }

    public void setStreet(Street street) {
        this.street = street;
    }

    public House getHouse() {
        return house;
    }

    public void setHouse(House house) {
        this.house = house;
    }

    /**
     * The answer depends only on whether a street is set. An item built with a house gives false
     * unless setStreet is called on it later.
     */
    public boolean isStreetPrediction() {
        return street != null;
    }

    /**
     * The label is chosen in a fixed order: the prediction text first, then the street name, then
     * the house name, and null when none of them is set. For example, an item built with a
     * prediction and a street shows the prediction text, not the street name.
     */
    public String getText() {
        if (predictionL != null) {
            return predictionL.getText();
        }
        if (street != null) {
            return street.getName();
        }
        if (house != null) {
            return house.getName();
        }
        return null;
    }

    @Override
    public ItemShippingMethodsType getItemShippingMethodsType() {
        return ItemShippingMethodsType.AUTOPREDICTION;
    }
}
