/*
 * A callback for a sorting change, which passes the NewEvaluationSorting, an extra object and the
 * sort types involved.
 */
package dratalia.ru.auto3n.modules.app.controllers.listeners;

import dratalia.ru.auto3n.modules.app.models.adapters.NewEvaluationSorting;

public interface NewEvaluationSortingListener {
    void onSortingChanges(NewEvaluationSorting mSorting, Object obj, NewEvaluationSorting.SortType... types);
}
