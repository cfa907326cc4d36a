/*
 * Item subtype identified by a frame string, optionally linked to a Car. It reports CIT_FRAME as
 * its identifier type no matter which constructor built it.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto;

import dratalia.ru.auto3n.modules.app.enums.ItemIdentifierType;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Car;

public class FRAMEItem extends  Item {
    /**
     * Fixed for every instance and returned unchanged by getIdentifierType.
     */
    private final ItemIdentifierType M_ITEM_IDENTIFIER_TYPE = ItemIdentifierType.CIT_FRAME;
    private String mFrame;
    private Car mCar;

    public FRAMEItem(){}

    /**
     * Sets only the frame and leaves the car null.
     */
    public FRAMEItem(String framegId) {
        mFrame = framegId;
    }

    public FRAMEItem(String frameId, Car car) {
        mFrame = frameId;
        mCar = car;
    }

    public String getFrame() {
        return mFrame;
    }

    public void setFrame(String mFrame) {
        this.mFrame = mFrame;
    }

    public Car getCar() {
        return mCar;
    }

    public void setCar(Car mCar) {
        this.mCar = mCar;
    }

    @Override
    public ItemIdentifierType getIdentifierType() {
        return M_ITEM_IDENTIFIER_TYPE;
    }
}
