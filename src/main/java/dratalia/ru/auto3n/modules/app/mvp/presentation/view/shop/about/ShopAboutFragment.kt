/*
 * Shows a shop's HTML "about" text and a tappable image gallery, and is built only through
 * instance() from a ShopForm in the SHOP_ABOUT state. onViewCreated renders the dataset's text and
 * URLs. Each gallery image view gets its URL's hashCode as its id and is recorded in pairs, so
 * openImageById can map a tap back to a URL and open the gallery dialog. The back button sends a
 * pop-back-stack message to the RootFragment handler.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.about

import android.os.Bundle
import android.os.Message
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.bumptech.glide.Glide

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.AaShopAboutBinding
import dratalia.ru.auto3n.modules.app.enums.PageStates
import dratalia.ru.auto3n.modules.app.mvp.presentation.utils.setOnClickListener
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.ShopAboutDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.ShopForm
import dratalia.ru.auto3n.modules.app.scenario.RootFragment
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.dialogs.DialogBuilder

class ShopAboutFragment:RootFragment(),ShopAboutView, View.OnClickListener{
    /**
     * Maps each gallery image view's id (its URL's hashCode) to that URL. visualizeGallery
     * rebuilds it and openImageById reads it.
     */
    private val pairs = HashMap<Int,String>()
    /**
     * Only instance() sets this, and onViewCreated reads it, so a fragment created any other way
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var dataset:ShopAboutDataset
    private lateinit var form:ShopForm
    private var viewBinding: AaShopAboutBinding?=null
    /**
     * Non-null only between onCreateView and onDestroyView. Reading it outside that span throws
     * NullPointerException.
     */
    private val binding:AaShopAboutBinding
        get() = viewBinding!!

    override fun onClick(v: View) {
        if(v.id == R.id.toBack){ goToBack() }
    }

    override fun onResume() {
        super.onResume()
        // Navigation stays hidden while this page is shown and is restored in onDestroyView.
        hideNavigation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
        restoreNavigation()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        onInitialization(container)
        viewBinding = AaShopAboutBinding.bind(inflater.inflate(R.layout.aa_shop_about, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        overrideHandler()
        visualizeAbout(dataset.about)
        visualizeGallery(dataset.urls)
        binding.toBack.setOnClickListener(this)
    }

    override fun goToBack() {
        val mHandler = handler
        val mMessage = Message().apply {
            what = PageStates.PS_POP_BACK_STACK
        }
        mHandler.sendMessage(mMessage)
    }

    override fun openImageById(id: Int) {
        val path = pairs[id] ?: ""
        // An id that is not in pairs gives an empty path, so a tap on an unknown id opens nothing.
        if(path.isNotEmpty()){
            DialogBuilder.buildGallery(
                this
                , DialogBuilder.GALLERY_AS_SIMPLE
                , path
                , dataset.urls
            )
        }
    }

    override fun visualizeAbout(about:String) {
        binding.about.text = Html.fromHtml(about)
    }

    override fun visualizeGallery(urls: List<String>) {
        // Clearing first keeps pairs limited to the URLs from the latest call.
        pairs.clear()
        if(urls.isNotEmpty()){
            for(url in urls){
                val child = ImageView(context)
                with(child){
                    // Using the URL's hashCode as the view id lets openImageById recover the URL
                    // from pairs.
                    id = url.hashCode()
                    isClickable = true
                    isFocusable = true
                    isFocusableInTouchMode = true
                    pairs[id] = url
                    binding.flipper.addView(this)
                    setOnClickListener(::openImageById)
                    // layoutParams is read only after addView because a new ImageView has none
                    // until its parent assigns defaults. The cast needs the flipper to supply
                    // FrameLayout.LayoutParams.
                    with(layoutParams as FrameLayout.LayoutParams){
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        height = ViewGroup.LayoutParams.MATCH_PARENT
                        bottomMargin = requireContext().resources.getDimension(R.dimen.dim_margin_16dp).toInt()
                        child.layoutParams = this
                    }
                }
                Glide.with(requireContext()).load(url).into(child)
            }
        } else {
            // With no URLs, the whole gallery area is hidden.
            binding.flipper.visibility = View.GONE
        }
    }

    companion object{

        /**
         * Only SHOP_ABOUT forms are accepted and any other state throws. A dataset that is not a
         * ShopAboutDataset fails the cast with ClassCastException.
         */
        @JvmStatic
        fun instance(form: ShopForm):ShopAboutFragment = when(form.state){
            ShopForm.ShopState.SHOP_ABOUT -> ShopAboutFragment().apply {
                this.form = form
                this.dataset = (form.dataset as ShopAboutDataset)
            }
            else -> throw Throwable("Invalid initialization fragment state.")
        }

    }
}
