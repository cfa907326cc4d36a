/*
 * Shows a product card's title and HTML text in a full-screen page that hides the main menu while
 * open. The data travels as a Parcelable in the fragment arguments: instance stores it, and the
 * Moxy provider method reads it back and hands it to a fresh presenter. The presenter then drives
 * the page through initView, setTitle and setText. The page restores the menu when it closes,
 * either through its close button or through back navigation.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.productCardInfoPage

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dratalia.ru.auto3n.databinding.PageProductCardInfoBinding
import dratalia.ru.auto3n.modules.screens.presentation.MagicPresenterProvider
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.BaseFragment
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.DataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.productCardInfoPage.dto.ProductCardInfoDataSet

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

class ProductCardInfoPage : BaseFragment(), ProductCardInfoView {

    @InjectPresenter
    lateinit var presenter: ProductCardInfoPresenter

    @ProvidePresenter
    fun provideProductCardPresenter(): ProductCardInfoPresenter {
        // The key read here must match the key written in instance. If the arguments or the entry
        // are missing, the presenter is returned unbound, and its first attach fails on the
        // uninitialized lateinit.
        val presenter = MagicPresenterProvider.generateProductCardInfoPresenter()
        arguments?.getParcelable<ProductCardInfoDataSet>("initial_data_set_key")?.let {
            presenter.bindInitialData(it)
        }

        return presenter
    }
    private lateinit var binding: PageProductCardInfoBinding

    override fun onBackPressed(): Boolean {
        // initView may not have run yet, so the menu is reshown only when it exists.
        if (isMainMenuInitialized()) getMainMenu().forceShowMenu()
        return super.onBackPressed()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PageProductCardInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initView() {
        // The menu stays hidden while this page is shown. Both the close button and onBackPressed
        // show it again.
        getMainMenu().hideMenu()
        binding.productCardInfoPageClose.setOnClickListener { _ ->
            getMainMenu().showMenu()
            getNavigator().back()
        }
    }

    override fun setTitle(title: String) {
        binding.title.text = title
    }

    override fun setText(text: String) {
        binding.webView.settings.setJavaScriptCanOpenWindowsAutomatically(true)
        // The text is wrapped as the body of an HTML page with a fixed font size and colour. The
        // null base URL and history URL mean no base is set for relative links.
        binding.webView.loadDataWithBaseURL(
            null,
            "<html><head> <style>body {font-size:17; color: rgb(23, 27, 38)} </style> </head> <body> $text</body></html>",
            "text/html",
            "UTF-8",
            null
        )
    }

    @ProvidePresenterTag(
        presenterClass = ProductCardInfoPresenter::class
    )
    /**
     * This is a constant tag, so Moxy finds the existing presenter under it after the page is
     * recreated, rather than calling provideProductCardPresenter again.
     */
    fun providePresenterTag(): String {
        return "presenter_at_ProductCardInfoPresenter_tag"
    }

    companion object {
        fun instance(data: DataSet): ProductCardInfoPage {
            return ProductCardInfoPage().apply {
                arguments = Bundle().apply {
                    // This cast throws ClassCastException if the DataSet passed in does not
                    // implement Parcelable.
                    putParcelable("initial_data_set_key", data as Parcelable)
                }
            }
        }
    }
}
