/*
 * Wraps a category for list display with a view type choosing the row kind and a mutable Action
 * starting at NONE. The category constructor always sets CATEGORY, while the ViewType constructor
 * leaves the category null, so callers must not assume a category is present.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto;

import dratalia.ru.auto3n.modules.app.enums.Action;

public class VehicleCategoryWrapper {
    private VehicleCategory category;
    private Action action = Action.NONE;
    private ViewType viewType;

    public VehicleCategoryWrapper(VehicleCategory category) {
        viewType = ViewType.CATEGORY;
        this.category = category;
    }

    public VehicleCategoryWrapper(ViewType viewType) {
        this.viewType = viewType;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public VehicleCategory getCategory() {
        return category;
    }

    public ViewType getViewType() {
        return viewType;
    }

    public void setViewType(ViewType viewType) {
        this.viewType = viewType;
    }

    public void setCategory(VehicleCategory category) {
        this.category = category;
    }

    public enum ViewType {
        /**
         * Each int value equals the constant's ordinal, so toInt and byInt round-trip for 0 to 3.
         */
        CATEGORY(0), EMPTY_BLOCK(1), EMPTY_BLOCK_LARGE(2), DEFAULT_CATEGORY(3);

        int value;

        ViewType(int value) {
            this.value = value;
        }

        public int toInt() {
            return value;
        }

        public static ViewType byInt(int value) {
            switch (value) {
                // The default label sits before case 0 and falls through to it, so any other
                // value, such as 7 or -1, maps to CATEGORY.
                default:
                case 0:
                    return CATEGORY;
                case 1:
                    return EMPTY_BLOCK;
                case 2:
                    return EMPTY_BLOCK_LARGE;
                case 3:
                    return DEFAULT_CATEGORY;
            }
        }
    }
}
