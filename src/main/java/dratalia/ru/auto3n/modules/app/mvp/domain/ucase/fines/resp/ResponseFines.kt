/*
 * Carries a fine type with paid and fines lists, and builds a multi-line debug string from them.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.resp

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EFine

data class ResponseFines(
        val type: EFine.Type, val paid: List<EFine>, val fines: List<EFine>) {
    override fun toString(): String {
        // super is Any.toString here, so the text starts with the class name and hash code, not
        // the data-class field dump.
        return super.toString() +
                "\n" +
                "type - " +
                type +
                "\n" +
                "paid - " +
                paid +
                "\n" +
                "fines - " +
                fines +
                "paid - " +
                (if (paid.isNotEmpty()) paid.size else "") + " || " + "fines - " +
                (if (fines.isNotEmpty()) fines.size else "")
    }
}
