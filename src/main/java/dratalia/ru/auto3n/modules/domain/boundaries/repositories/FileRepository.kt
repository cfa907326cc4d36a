/*
 * Declares no members, so a class can implement it without adding any methods.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.repositories

interface FileRepository
