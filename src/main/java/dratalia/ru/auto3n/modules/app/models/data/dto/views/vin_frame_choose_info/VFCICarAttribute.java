/*
 * Wraps one Attribute as a row usable in both the VIN/frame choose info list and the car info
 * search list, reporting the matching type to each. Instances come only from the two factories:
 * one parses a single "key: value" string, the other wraps a list of existing attributes.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_choose_info;

import android.text.TextUtils;

import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.models.data.dto.views.car_info_usearch.CarInfoUSearchItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Attribute;

/**
 * Simple info item about car (value in "key: value" format)
 */

public class VFCICarAttribute implements VinFrameChooseInfoItem, CarInfoUSearchItem {
    private Attribute attribute;

    private VFCICarAttribute(Attribute attribute) {
        this.attribute = attribute;
    }

    /**
     * Null or empty text gives null. Otherwise splits on ": "; for "A: B" the pieces "A" and "B"
     * become the Attribute's second and third arguments with "0" as the first, text without the
     * separator gives null, and pieces after a second separator are dropped.
     */
    public static VFCICarAttribute getVinFrameAttribute(String value) {
        if (TextUtils.isEmpty(value))
            return null;
        String[] array = value.split(": ");
        if (array.length > 1) {
            return new VFCICarAttribute(new Attribute(String.valueOf(0), array[0], array[1]));
        } else {
            return null;
        }
    }

    /**
     * Null input gives null rather than an empty list; an empty list gives an empty list.
     */
    public static ArrayList<VFCICarAttribute> create(ArrayList<Attribute> items) {
        if (items != null) {
            ArrayList<VFCICarAttribute> returnedItems = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                returnedItems.add(new VFCICarAttribute(items.get(i)));
            }
            return returnedItems;
        } else {
            return null;
        }
    }

    public Attribute getAttribute() {
        return attribute;
    }

    @Override
    public ItemType getType() {
        return ItemType.CAR_ATTRIBUTE;
    }

    @Override
    public CarInfoUSearchItemType getCarInfoUSearchItemType() {
        return CarInfoUSearchItemType.CAR_ATTRIBUTE;
    }
}
