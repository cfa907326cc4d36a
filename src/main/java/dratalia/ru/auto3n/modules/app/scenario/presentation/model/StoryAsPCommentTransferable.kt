/*
 * Holds a comment id with oem, name and brand; productId and detailId default to 0 when omitted,
 * as the secondary constructor always does.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.model

import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem

data class StoryAsPCommentTransferable(
    val commentId: Long,
    val oem: String,
    val name: String,
    val brand: String,
    val productId: Long = 0,
    val detailId: Long = 0
) {
    /**
     * Left out of equals, hashCode and copy, and reading it throws unless the secondary
     * constructor set it.
     */
    lateinit var oemItem: OEMItem

    constructor(
        commentId: Long,
        oem: String,
        name: String,
        brand: String,
        oemItem: OEMItem
    ) : this(commentId, oem, name, brand) {
        this.oemItem = oemItem
    }
}
