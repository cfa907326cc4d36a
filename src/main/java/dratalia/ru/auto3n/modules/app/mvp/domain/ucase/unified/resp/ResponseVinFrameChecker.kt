/*
 * Sealed root, so a when over its result types needs no else branch.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified.resp

sealed class ResponseVinFrameChecker
