/*
 * Builds the car title row used in the VIN/frame choose info list and as the header of the car
 * info search list. Each factory returns null for null input; the CarInfo version prefers the full
 * name and otherwise assembles brand, then car title or modification name, then year.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_choose_info;

import android.text.TextUtils;
import android.util.Log;

import dratalia.ru.auto3n.modules.app.models.data.dto.views.car_info_usearch.CarInfoUSearchItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;

/**
 * Car title item
 */

public class VFCICarAttributeTitle implements VinFrameChooseInfoItem, CarInfoUSearchItem {
    private String title;

    private VFCICarAttributeTitle(String title) {
        this.title = title;
    }

    public static VFCICarAttributeTitle create(CarInfo carInfo) {
        if (carInfo != null) {

            if (!TextUtils.isEmpty(carInfo.getFullname())) {
                return new VFCICarAttributeTitle(carInfo.getFullname());
            } else {
                StringBuilder builder = new StringBuilder();
                // The brand goes in with a trailing space, and the check below compares the car
                // title against that text, space included, so a title of "X " after brand "X" is
                // skipped but "X" is not.
                if (carInfo.getCarBrand() != null && carInfo.getCarBrand().mBrandName != null) {
                    builder.append(carInfo.getCarBrand().mBrandName + " ");
                }
                // When the car title is empty or equals the text built so far, the modification
                // name is appended instead, with no trailing space.
                if (!TextUtils.isEmpty(carInfo.getCarTitle()) && !carInfo.getCarTitle().equals(builder.toString())) {
                    builder.append(carInfo.getCarTitle() + " ");
                } else if (carInfo.getModificationName() != null) {
                    builder.append(carInfo.getModificationName());
                }
                if (carInfo.getCarYear() != null) {
                    // A year that is not a number is logged and leaves year at 0, so nothing is
                    // appended; "2015" appends " 2015", while "0" or "-1" append nothing.
                    int year = 0;
                    try {
                        year = Integer.parseInt(carInfo.getCarYear().getYear());
                    } catch (NumberFormatException ex) {
                        Log.e("VFCICarAttributeTitle", ex.getLocalizedMessage());
                    }
                    if (year > 0)
                        builder.append(" " + carInfo.getCarYear().getYear());
                }
                String title = builder.toString();
                return new VFCICarAttributeTitle(title);
            }
        } else {
            return null;
        }
    }

    public static VFCICarAttributeTitle create(CarsContainer carsContainer) {
        if (carsContainer != null) {
            return new VFCICarAttributeTitle(carsContainer.getFullName());
        } else {
            return null;
        }
    }

    public static VFCICarAttributeTitle create(String carTitle) {
        if (carTitle != null) {
            return new VFCICarAttributeTitle(carTitle);
        } else {
            return null;
        }
    }

    public String getTitle() {
        return title;
    }

    @Override
    public ItemType getType() {
        return ItemType.CAR_ATTRIBUTE_TITLE;
    }

    @Override
    public CarInfoUSearchItemType getCarInfoUSearchItemType() {
        return CarInfoUSearchItemType.CAR_HEADER;
    }
}
