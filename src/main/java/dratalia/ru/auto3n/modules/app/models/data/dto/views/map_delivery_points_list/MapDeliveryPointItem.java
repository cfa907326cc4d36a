package dratalia.ru.auto3n.modules.app.models.data.dto.views.map_delivery_points_list;

public interface MapDeliveryPointItem {

    /*Типы элементов списка пунктов выдачи*/
    enum MapDeliveryPointItemType {
        SWITCHER      (1), //переключатель
        SUBHEAD_CLOSE (2), //заголовок закрытых пунктов выдачи
        SUBHEAD_ALL   (3), //заголовок всех пунктов выдачи
        DELIVERY_POINT(4), //"пункт выдачи"
        FILTERS       (5), //фильтры по транспортным компания
        NO_FILTERS    (6), //Нет выбранных компаний перевозчиков
        UNDEFINED     (0),
        ;

        private final int value;

        MapDeliveryPointItemType(int _v) {
            value = _v;
        }

        public int toInt() {
            return value;
        }

        /**
         * Codes outside 1..6, including 0, give UNDEFINED instead of throwing.
         */
        public static MapDeliveryPointItemType byInt(int _v) {
            switch (_v) {
                case 1:  return SWITCHER;
                case 2:  return SUBHEAD_CLOSE;
                case 3:  return SUBHEAD_ALL;
                case 4:  return DELIVERY_POINT;
                case 5:  return FILTERS;
                case 6:  return NO_FILTERS;
                default: return UNDEFINED;
            }
        }
    }

    MapDeliveryPointItemType getMapDeliveryPointItemType();
}
