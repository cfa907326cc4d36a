/*
 * Declares the type tag every years-list item must report, plus an enum that maps those tags to
 * and from integers. toInt and byInt let the tag travel as a plain int, for example as a list view
 * type.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.maintenance_catalogs_years;

/**
 * Набор элементов Меню раздела ТО */

public interface MaintenanceCatalogsYearsItem {

    enum ItemMCYearsType {
        SEARCH_FIELD(1), //поисковая строка
        YEAR        (2), //год
        BUTTON      (3); //кнопка (VIN/FRAME)
        private final int value;

        ItemMCYearsType(int value) {
            this.value = value;
        }

        public int toInt() { return value; }

        /**
         * Any value other than 1, 2 or 3 falls back to YEAR. For example, 0 or 4 gives YEAR, so an
         * unknown int is shown as a year row.
         */
        public static ItemMCYearsType byInt(int value) {
            switch (value) {
                case 1: return SEARCH_FIELD;
                case 2: return YEAR;
                case 3: return BUTTON;
                default: return YEAR;
            }
        }
    }

    ItemMCYearsType getMCYearsItemType();
}
