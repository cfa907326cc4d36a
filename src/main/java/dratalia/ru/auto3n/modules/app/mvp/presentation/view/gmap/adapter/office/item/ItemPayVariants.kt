/*
 * Holds whether an office accepts card and cash payments for the PAY_VARIANTS row. has is true
 * when at least one of the two is accepted.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.item

class ItemPayVariants(private val hasPayByCard: Boolean,
                      private val hasPayByCash: Boolean) : Item() {

    override fun getType(): Type {
        return Type.PAY_VARIANTS
    }

    fun hasPayByCard(): Boolean {
        return hasPayByCard
    }

    fun hasPayByCash(): Boolean {
        return hasPayByCash
    }

    fun has(): Boolean {
        return hasPayByCash || hasPayByCard
    }
}
