package dratalia.ru.auto3n.modules.app.mvp.data.repo

import dratalia.ru.auto3n.modules.web.model.dto.unified.UnifiedSearchSuccessDTO

/**
 * Returns true for every input, so this check can never report a failure.
 */
object StartIndexationCheck : (UnifiedSearchSuccessDTO) -> Boolean {
    // Any successful response means the indexation has started
    override fun invoke(it: UnifiedSearchSuccessDTO): Boolean = true
}
