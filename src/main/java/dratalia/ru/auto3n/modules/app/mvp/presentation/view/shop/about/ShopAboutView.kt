/*
 * Shop about page contract: back navigation, opening images, and rendering text and the gallery.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.about

interface ShopAboutView {

    fun goToBack()

    fun openImageById(id:Int)

    fun visualizeAbout(about:String)

    fun visualizeGallery(urls:List<String>)

}
