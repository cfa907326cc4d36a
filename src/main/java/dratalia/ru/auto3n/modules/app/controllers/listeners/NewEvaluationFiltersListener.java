/*
 * A callback for a change to NewEvaluationFilters, which passes the filters, an extra object and
 * the EVType values involved.
 */
package dratalia.ru.auto3n.modules.app.controllers.listeners;

import dratalia.ru.auto3n.modules.app.enums.EVType;
import dratalia.ru.auto3n.modules.app.models.adapters.NewEvaluationFilters;

public interface NewEvaluationFiltersListener {
    void onFiltersChange(NewEvaluationFilters mFilters, Object object, EVType... types);
}
