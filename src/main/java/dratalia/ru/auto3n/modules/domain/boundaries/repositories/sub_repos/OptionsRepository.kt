/*
 * Declares no members; WebRepository still lists it among its supertypes.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.repositories.sub_repos

interface OptionsRepository
