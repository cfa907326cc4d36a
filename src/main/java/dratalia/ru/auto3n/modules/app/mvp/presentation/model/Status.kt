/*
 * Holds a status name and code, reports emptiness from both fields, and renders the name as an
 * HTML font tag whose colour is chosen by the numeric code.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.model

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.EStatus

class Status(override val name : String, override val code : String) : EStatus {

    /**
     * Empty only when both fields are empty; isNotEmpty is its exact negation, true when either
     * field has text.
     */
    override fun isEmpty(): Boolean = name.isEmpty() && code.isEmpty()

    override fun isNotEmpty(): Boolean = name.isNotEmpty() || code.isNotEmpty()

    /**
     * A code that is not an Int, e.g. "A1", returns the bare name; codes 0, 9 and 10 use #d23232,
     * and every other number, e.g. 5 or 42, uses #990a1126.
     */
    override fun formattedStatus() : String = code.toIntOrNull()?.let {
        when (it){
            0
            -> "<font color=\"#d23232\">$name</font>"
            1,2,4,6,8
            -> "<font color=\"#990a1126\">$name</font>"
            3,5,7
            -> "<font color=\"#990a1126\">$name</font>"
            9,10
            -> "<font color=\"#d23232\">$name</font>"
            11,12,13,14,15
            -> "<font color=\"#990a1126\">$name</font>"
            else
            -> "<font color=\"#990a1126\">$name</font>"
        }
    } ?: name

}
