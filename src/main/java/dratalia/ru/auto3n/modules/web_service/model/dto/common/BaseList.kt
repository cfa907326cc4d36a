/*
 * Paging counters for list results, writable only inside BaseList itself.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.common

open class BaseList {
    var skip = 0
        private set
    var total = 0
        private set
    var limit = 0
        private set
}
