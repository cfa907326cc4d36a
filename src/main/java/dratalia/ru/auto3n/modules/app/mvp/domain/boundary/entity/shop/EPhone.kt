/*
 * Marks phone contacts as a distinct EContact subtype that adds no members.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.shop

interface EPhone: EContact
