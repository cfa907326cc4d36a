package dratalia.ru.auto3n.presentation.fragments.shop.evaluation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.EvaluationDataSet

/**
 * Builds the EvaluationViewModel with the dataset the fragment read from its arguments.
 */
class EvaluationViewModelFactory(private val dataset: EvaluationDataSet) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = EvaluationViewModel(dataset) as T
}
