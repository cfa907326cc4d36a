/*
 * Declares no members beyond the ones it inherits from Entity.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.products

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.Entity

interface EProductOffersTotalInfo : Entity
