/*
 * Holds one multi-choice filter: the variants it offers, the variants currently selected, and an
 * optional preselected set that drop() restores. clone() rebuilds all three sets from cloned
 * variants, so changes to the copy leave this instance untouched. merge() folds in another filter
 * with the same id, matching variants by id. Each variant exposes its single string value as a
 * one-element values list.
 */
package dratalia.ru.auto3n.modules.screens.data.models.filters

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EParameter

data class FilterParamAsMultiple(
        override val id: Long,
        override val key: String,
        override val name: String,
        val variants: MutableSet<NVariant>,
        val selected: MutableSet<NVariant>,
        private val preSelected: Set<NVariant> = emptySet()
): FilterParam() {

    /**
     * NVariant.clone() copies only the constructor fields, so each cloned variant starts with a
     * fresh any object.
     */
    override fun clone(): FilterParam {
        val cVariants = hashSetOf<NVariant>(); variants.forEach { cVariants.add(it.clone()) }
        val cSelected = hashSetOf<NVariant>(); selected.forEach { cSelected.add(it.clone()) }
        val cPreSelected = hashSetOf<NVariant>(); preSelected.forEach { cPreSelected.add(it.clone()) }
        return FilterParamAsMultiple(id, key, name, cVariants, cSelected, cPreSelected)
    }

    override fun isActive(): Boolean = selected.isNotEmpty()
    /**
     * Resetting restores the preselected variants rather than leaving the selection empty, so
     * isActive() stays true after drop() whenever preSelected is non-empty.
     */
    override fun drop() { selected.clear(); selected.addAll(preSelected) }
    override fun merge(filter: FilterParam) {
        when(filter) {
            is FilterParamAsMultiple -> {
                if (id == filter.id) {
                    // Variants are deduplicated by id alone, and the other filter's own instances
                    // are added, so both filters then share them; a different id or another
                    // FilterParam subtype changes nothing.
                    filter.variants.forEach { if (!variants.any { v -> v.id == it.id }) variants.add(it) }
                    filter.selected.forEach { if (!selected.any { s -> s.id == it.id }) selected.add(it) }
                }
            }
        }
    }

    /**
     * These shorter constructors always use an empty key.
     */
    constructor(id: Long, name: String, values: Set<NVariant>): this(id, "", name, values.toMutableSet(), hashSetOf())
    constructor(id: Long, name: String, values: Set<NVariant>, selected: MutableSet<NVariant>): this(id, "", name, values.toMutableSet(), selected)
    constructor(id: Long, name: String, values: Set<NVariant>, preSelected: Set<NVariant>, selected: MutableSet<NVariant>):
            this(id, "", name, values.toMutableSet(), selected, preSelected)

    /**
     * select() replaces the whole selection, while putSelected() adds to it.
     */
    fun select(vararg variants: NVariant) { selected.clear(); selected.addAll(variants.toSet()) }
    fun putVariants(vararg variants: NVariant) { this.variants.addAll(variants) }
    fun putSelected(vararg variants: NVariant) { selected.addAll(variants.toSet()) }

    data class NVariant(
            override val id: Long,
            override val count: Int = 0,
            override val name: String = "",
            private val value: String = ""
    ): EParameter {

        var any: Any = Any()

        override val values: List<String> get() = listOf(value)
        fun clone() = NVariant(id, count, name, value)

        /**
         * For example, id 5 with an empty value and count 0 is empty, but the same variant with
         * count 3 is not.
         */
        override fun isEmpty(): Boolean =
                (id == 0L || value.isEmpty()) && count <= 0
    }
}
