/*
 * Sealed base of all reviews bus events, so its subclasses must share its package and module.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.reviews.bus

import dratalia.ru.auto3n.modules.screens.presentation.base.bus.Event

sealed class ReviewsEvent : Event()
