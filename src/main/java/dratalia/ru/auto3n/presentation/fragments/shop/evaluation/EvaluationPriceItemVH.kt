/*
 * Holder for a price row of the expandable evaluation list; it only wraps the row's binding.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.evaluation

import dratalia.ru.auto3n.databinding.ItemEvaluationPriceItemBinding
import pokercc.android.expandablerecyclerview.ExpandableAdapter

class EvaluationPriceItemVH(val binding: ItemEvaluationPriceItemBinding) : ExpandableAdapter.ViewHolder(binding.root)
