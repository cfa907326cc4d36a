/*
 * Empty exception whose stack trace marks the place where it was created.
 */
package dratalia.ru.auto3n.modules.domain.ucase

@Suppress("MemberVisibilityCanBePrivate", "unused")
class BreadcrumbException() : Exception()
