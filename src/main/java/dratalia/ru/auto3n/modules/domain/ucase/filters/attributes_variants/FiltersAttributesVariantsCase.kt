/*
 * Abstract base for use cases that take FiltersAttributesVariantsData and produce
 * FiltersAttributesVariantsDataResult, passing both schedulers on to UCase.
 */
package dratalia.ru.auto3n.modules.domain.ucase.filters.attributes_variants

import io.reactivex.Scheduler

import dratalia.ru.auto3n.modules.domain.ucase.UCase
import dratalia.ru.auto3n.modules.domain.ucase.filters.attributes_variants.dtos.FiltersAttributesVariantsData
import dratalia.ru.auto3n.modules.domain.ucase.filters.attributes_variants.dtos.FiltersAttributesVariantsDataResult

abstract class FiltersAttributesVariantsCase(uiScheduler: Scheduler, asyncScheduler: Scheduler) :
        UCase<FiltersAttributesVariantsDataResult, FiltersAttributesVariantsData>(uiScheduler, asyncScheduler) {
    /**
     * Subclasses must assign this before reading it, since reading an unassigned lateinit property
     * throws.
     */
    protected lateinit var params: FiltersAttributesVariantsData
}
