/*
 * Marker contract for a point entity; it adds no members to Entity.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.points

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity

interface EPoint : Entity
