/*
 * One product attribute with integer ids for the attribute itself, its name and its value.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.products

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.Entity

interface EProductAttribute : Entity {
    val attributeId: Int

    val name: String

    val nameId: Int

    val value: String

    val valueId: Int
}
