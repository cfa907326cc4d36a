/*
 * Integer item types for the car selection rows, held as annotation constants; each row item
 * returns or passes one of them.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_request_v3.car_selection;

public @interface VinRequestCarSelectionItemIds {
    int VIN_FRAME_INPUT_FIELD = 1;
    int WARNING_VIN_FRAME_UNKNOWN = 2;
    int CAR_DESCRIPTION_INPUT_FIELD = 3;
    int PHOTO_ATTACHMENT = 4;
    int GARAGE_TITLE = 5;
    int SELECTED_CAR = 6;
}
