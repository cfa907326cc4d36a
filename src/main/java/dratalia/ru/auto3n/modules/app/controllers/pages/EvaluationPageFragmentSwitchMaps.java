/*
 * Builds four lookup tables once, when the class is initialized, one per enum, each turning a
 * constant's ordinal into a small positive case number. Each table has one slot per constant, so
 * any constant can index it. Listed constants get 1, 2, 3… in listing order, and every other slot
 * stays 0.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import dratalia.ru.auto3n.modules.app.enums.NetError;
import dratalia.ru.auto3n.modules.app.models.adapters.NewEvaluationSorting;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUser;

// Maps enum ordinals to the case indices used by the switches in EvaluationPageFragment
class EvaluationPageFragmentSwitchMaps {
    /**
     * Allocated in its initializer, which runs before the static block fills it. For example,
     * ST_DOWN_BY_PRICE's slot ends up holding 4.
     */
    static final int[] SORT_TYPES = new int[NewEvaluationSorting.SortType.values().length];
    static final int[] NET_ERRORS;
    static final int[] HTTP_TASK_USER_TYPES;
    static final int[] FRAGMENT_TYPES;

    static {
        try {
            // Each assignment has its own try. If a constant is missing from the enum at run time,
            // the NoSuchFieldError affects only that entry: its slot stays 0 and the remaining
            // entries are still filled.
            SORT_TYPES[NewEvaluationSorting.SortType.ST_UP_BY_DELIVERY_DATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SORT_TYPES[NewEvaluationSorting.SortType.ST_UP_BY_PRICE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SORT_TYPES[NewEvaluationSorting.SortType.ST_DOWN_BY_DELIVERY_DATE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            SORT_TYPES[NewEvaluationSorting.SortType.ST_DOWN_BY_PRICE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // Allocation must come before the assignments below. Only PRICE_NOT_FOUND is mapped, so
        // every other NetError reads 0.
        NET_ERRORS = new int[NetError.values().length];
        try {
            NET_ERRORS[NetError.PRICE_NOT_FOUND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        HTTP_TASK_USER_TYPES = new int[HttpTaskUser.Types.values().length];
        try {
            HTTP_TASK_USER_TYPES[HttpTaskUser.Types.USER_ADD_ITEM_TO_BASKET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            HTTP_TASK_USER_TYPES[HttpTaskUser.Types.USER_REMOVE_ITEM_FROM_BASKET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            HTTP_TASK_USER_TYPES[HttpTaskUser.Types.OEM_BRAND_TASK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            HTTP_TASK_USER_TYPES[HttpTaskUser.Types.BOOKMARK_CREATE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            HTTP_TASK_USER_TYPES[HttpTaskUser.Types.BOOKMARK_DELETE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // Indexed by the fragment's own nested enum. Any constant other than the three listed
        // reads 0.
        FRAGMENT_TYPES = new int[EvaluationPageFragment.FragmentTypes.values().length];
        try {
            FRAGMENT_TYPES[EvaluationPageFragment.FragmentTypes.NEW_SEARCH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            FRAGMENT_TYPES[EvaluationPageFragment.FragmentTypes.GET_REPLACEMENT_TO_BASKET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            FRAGMENT_TYPES[EvaluationPageFragment.FragmentTypes.GET_REPLACEMENT_TO_ORDER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
