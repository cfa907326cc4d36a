/*
 * Base list item for the VIN request adapter: subclasses override type, and fromInt maps an Int
 * back to a Type, falling back to UNKNOWN.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinreq.adapter.item

open class Item {

	open val type:Type get() = Type.UNKNOWN

	enum class Type (val value:Int) {
		UNKNOWN (0),
		VIN_CARD	(1),
		TEXT_DIVIDER	(2),
		EMPTY	(3);

		companion object {
			val map: Map<Int, Type> = HashMap<Int, Type>()
				.apply { Type.values().map { put(it.value, it) } }

			fun fromInt(type: Int) : Type = map[type] ?: UNKNOWN
		}
	}
}
