/*
 * Sealed common parent for the shop screen payload classes below.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop

sealed class Dataset
