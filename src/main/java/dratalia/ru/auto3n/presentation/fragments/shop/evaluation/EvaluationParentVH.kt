/*
 * Holder for a group row of the expandable evaluation list, exposing its view binding for filling.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.evaluation

import dratalia.ru.auto3n.databinding.ItemEvaluationParentBinding
import pokercc.android.expandablerecyclerview.ExpandableAdapter

class EvaluationParentVH(val binding: ItemEvaluationParentBinding) : ExpandableAdapter.ViewHolder(binding.root)
