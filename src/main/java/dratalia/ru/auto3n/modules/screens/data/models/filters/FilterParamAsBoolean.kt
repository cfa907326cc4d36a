/*
 * A yes/no filter parameter where state is the current choice and preState is the value that drop
 * restores. merge copies both values from another boolean parameter with the same id, and clone
 * copies all five fields into a new instance.
 */
package dratalia.ru.auto3n.modules.screens.data.models.filters

data class FilterParamAsBoolean(
    override val id: Long,
    override val key: String,
    override val name: String,
    private var state: Boolean,
    private var preState: Boolean = false
): FilterParam() {

    /**
     * The secondary constructors leave key empty and preState false.
     */
    constructor(id: Long, name: String): this(id, "", name, false, false)
    constructor(id: Long, name: String, state: Boolean): this(id, "", name, state, false)

    override fun drop() {
        // This restores preState rather than clearing to false; for example, with preState true,
        // drop sets state back to true.
        state = preState
    }

    override fun isActive(): Boolean = state

    override fun clone(): FilterParam {
        return FilterParamAsBoolean(id, key, name, state, preState)
    }

    override fun merge(filter: FilterParam) {
        // Parameters of any other subclass, and ones with a different id, are ignored silently.
        if (filter !is FilterParamAsBoolean) return
        if (this.id == filter.id) {
            this.state = filter.state
            this.preState = filter.preState
        }
    }

    fun getState(): Boolean = state

    fun getPreState(): Boolean = preState

    fun setState(state: Boolean) {
        this.state = state
    }
}
