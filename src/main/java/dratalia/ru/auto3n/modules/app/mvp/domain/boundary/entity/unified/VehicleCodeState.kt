/*
 * Immutable data snapshot of a code string, with type and state defaulting to NONE and an optional
 * vehicle that is null by default; copy() derives updated states.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.unified

import dratalia.ru.auto3n.modules.app.mvp.presentation.model.garage.VehicleProfileN

data class VehicleCodeState(
		val code: String,
		val type: CodeType = CodeType.NONE,
		val state: CodeState = CodeState.NONE,
		val vehicle: VehicleProfileN? = null
) {
	enum class CodeType{
		NONE, VIN, FRAME
	}
	enum class CodeState{
		NONE, CORRECT, UNKNOWN, NOT_INDEXED, NEED_TO_CHOOSE_MODEL, INDEXATION_IN_PROGRESS
	}
}
