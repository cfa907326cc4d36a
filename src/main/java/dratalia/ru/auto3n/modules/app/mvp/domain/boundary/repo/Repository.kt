/*
 * Empty marker interface that FileRepository and WebRepository extend.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo

interface Repository
