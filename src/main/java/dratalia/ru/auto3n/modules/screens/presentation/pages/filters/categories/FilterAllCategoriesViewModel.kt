/*
 * Holds a single-choice category filter. It reads its data set from saved state and lets the user
 * change a clone of the group attribute. Only on apply is the chosen id written back to the
 * original, which is then emitted inside Apply; creation emits Init with the clone.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.filters.categories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dratalia.ru.auto3n.modules.domain.boundaries.entities.filters.EFilterVariant
import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterAttributeAsGroup

class FilterAllCategoriesViewModel(

    savedStateHandle: SavedStateHandle

) : ViewModel() {

    /**
     * A missing key fails construction with an exception, so the rest of the class never sees a
     * null data set.
     */
    private val dataSet = savedStateHandle.get<FilterAllCategoriesDataSet>("DATA_SET_KEY")
        ?: throw RuntimeException("dataSet: FilterAllCategoriesDataSet не может быть null")


    // Work on a copy so the original attribute changes only on apply
    private val attribute = dataSet.attribute.clone() as FilterAttributeAsGroup


    private val _state = MutableLiveData<FilterAllCategoriesState>()
    val state: LiveData<FilterAllCategoriesState> get() = _state


    fun onClickApply() {
        dataSet.attribute.activate(id = attribute.getSelected().id)
        _state.value = Apply(dataSet = dataSet)
    }


    fun onCheckedChange(variant: EFilterVariant) {
        // Dropping before activating keeps only the newly checked variant active on the copy.
        attribute.drop()
        attribute.activate(id = variant.id)
    }


    /**
     * This block runs after _state is initialised only because it is declared below it; moving it
     * above would hit a null property.
     */
    init {
        _state.value = Init(attribute = attribute)
    }

}
