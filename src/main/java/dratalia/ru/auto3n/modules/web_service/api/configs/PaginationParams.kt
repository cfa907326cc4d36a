/*
 * Default paging window used by endpoint query parameters: offset 0, 50 items.
 */
package dratalia.ru.auto3n.modules.web_service.api.configs

object PaginationParams {
    const val skip = 0
    const val limit = 50
}
