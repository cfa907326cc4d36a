/*
 * About screen payload holding URL strings and an about text.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop

data class ShopAboutDataset(
  val urls: List<String>,
  val about: String
) : Dataset()
