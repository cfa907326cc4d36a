/*
 * Lists the commands the crop presenter sends to its page; AddToEndSingleStrategy means a view
 * that attaches later replays only the latest call of each command.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.image_crop.ui

import android.net.Uri

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface ImageCropView: MvpView{

    fun initElements()
    fun checkPermissions()
    fun setLoading(loading: Boolean)

    fun onSuccess()
    fun onFailed()
    fun onErrorCreatingTempFile()

    fun pickImage(uri: Uri)
    fun setImage(rawUriString: String)
}
