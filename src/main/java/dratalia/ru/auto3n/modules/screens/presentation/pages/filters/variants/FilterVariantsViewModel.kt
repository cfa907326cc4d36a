/*
 * Holds an editable copy of a multi-select filter attribute taken from saved state, lets the user
 * toggle, reset and search its variants, and copies the result back onto the source attribute on
 * apply. `attribute` keeps the full edited selection, while `attributeTemp` is the copy shown on
 * screen, whose variants search may narrow. Each toggle and reset goes to both copies so they stay
 * in step. `state` publishes Init or Apply, and `stateReset` tells whether any variant is active.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.filters.variants

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterAttributeAsMultiple
import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterVariant

class FilterVariantsViewModel (savedStateHandle: SavedStateHandle): ViewModel() {
    private val dataSet: FilterVariantsDataSet =
        savedStateHandle.get<FilterVariantsDataSet>("DATA_SET_KEY")
            ?: throw RuntimeException("dataSet: FilterVariantsDataSet не может быть null")
    /**
     * Edits go to this clone; onClickApply is the only method here that activates or deactivates
     * variants on dataSet.attribute.
     */
    private val attribute: FilterAttributeAsMultiple = dataSet.attribute.clone() as FilterAttributeAsMultiple
    private var attributeTemp: FilterAttributeAsMultiple
    private var search: String

    init {
        // A Boolean sort puts true first, and the sort is stable, so variants A (inactive), B
        // (active) become B, A.
        attribute.variants = attribute.variants
            .sortedByDescending { attribute.isVariantActive(it.id) }
            .toMutableSet()
        attributeTemp = attribute.clone() as FilterAttributeAsMultiple
        search = ""
    }

    private val _state = MutableLiveData<FilterVariantsState>().apply {
        value = Init(attributeTemp, search)
    }
    private val _stateReset = MutableLiveData<Boolean>().apply {
        value = attribute.activated.isNotEmpty()
    }

    val state: LiveData<FilterVariantsState> = _state
    val stateReset: LiveData<Boolean> = _stateReset

    fun onClickApply() {
        // Bring the source attribute in line with the edited selection
        dataSet.attribute.variants.forEach {
            val variantActive = dataSet.attribute.isVariantActive(it.id)
            if (variantActive != attribute.isVariantActive(it.id)) {
                if (variantActive) {
                    dataSet.attribute.deactivate(it.id)
                } else {
                    dataSet.attribute.activate(it.id)
                }
            }
        }
        dataSet.apply {
            this.attribute.activated = this.attribute.activated
                .sortedBy { it.value }
                .toMutableSet()
        }

        _state.value = Apply(dataSet)
    }

    fun onClickCheckbox(variant: FilterVariant) {
        // The check reads `attribute` because it holds the full selection even while search
        // narrows `attributeTemp`.
        if (attribute.isVariantActive(variant.id)) {
            attribute.deactivate(variant.id)
            attributeTemp.deactivate(variant.id)
        } else {
            attribute.activate(variant.id)
            attributeTemp.activate(variant.id)
        }

        _stateReset.value = attribute.activated.isNotEmpty()
    }

    fun reset() {
        // Loops over the full variant list so that variants hidden by search are cleared as well.
        attribute.variants.forEach {
            attribute.deactivate(it.id)
            attributeTemp.deactivate(it.id)
        }

        _state.value = Init(attributeTemp, search)
        _stateReset.value = attribute.activated.isNotEmpty()
    }

    fun search(value: String) {
        search = value

        // Each search filters a fresh clone of the full list, so going back from "ab" to "a"
        // widens the results again. The match is a case-insensitive substring test, and an empty
        // query restores every variant.
        val items = attribute.clone() as FilterAttributeAsMultiple
        attributeTemp.variants = if (search.isNotEmpty()) {
            items.variants.filter { it.value.lowercase().contains(search.lowercase()) }.toMutableSet()
        } else {
            items.variants
        }

        _state.value = Init(attributeTemp, search)
    }
}
