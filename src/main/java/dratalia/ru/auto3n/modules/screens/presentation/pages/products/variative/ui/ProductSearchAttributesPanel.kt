/*
 * A card with sort and filter buttons whose displayed state lives in companion LiveData shared by
 * every instance. The static setters use postValue, so they can be called from any thread, and
 * each update reaches whichever panels are attached at that moment. Each panel subscribes with
 * observeForever when attached to the window and unsubscribes when detached. Because LiveData
 * delivers its latest value to a new observer, a newly attached panel shows the last posted state.
 * One click listener, passed in through setClickListener, serves all four buttons.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.CardAdapterSearchSettingsBinding
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs_search.GcsSearchSort

class ProductSearchAttributesPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {


    private val binding = CardAdapterSearchSettingsBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Setting a listener makes the card clickable, so taps on empty parts of the card are
        // consumed rather than reaching views behind it.
        binding.root.setOnClickListener {  }
        // The value starts as "", so the non-null assertion holds. Only the first panel created
        // while the text is still empty writes the default label; later panels keep the shared
        // text.
        if (sortTextData.value!!.isEmpty())sortTextData.value = context.getString(R.string.sort_default)
    }

    companion object {
        private const val LOGTAG = "ProductsFilterPanel"
        const val elevation = 25f

        /**
         * These values live in the companion, so they outlast any single panel, and the last
         * posted value carries over to panels created later.
         */
        private val isFiltersChangedData: MutableLiveData<Boolean> = MutableLiveData(false)
        private val isFiltersEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
        private val showData: MutableLiveData<Boolean> = MutableLiveData(true).apply { value = true }
        private val sortTextData: MutableLiveData<String> = MutableLiveData("")
        private val sortIconData: MutableLiveData<Int> = MutableLiveData(R.drawable.ic_sort)

        fun show(value: Boolean) {
            // With postValue, the change is applied later on the main thread, and if several posts
            // arrive before that, only the last one is delivered.
            showData.postValue(value)
        }

        fun setFiltersEnabled(newval: Boolean) {
            isFiltersEnabled.postValue(newval)
        }

        //подсветка иконки при установленных фильтрах
        fun setFiltersIndidcator(newval: Boolean) {
            isFiltersChangedData.postValue(newval)
        }

        fun setSortText(newval: String) {
            sortTextData.postValue(newval)
        }

        fun setSortDirectionIcon(isSortAsc: Boolean) {
            sortIconData.postValue(if (isSortAsc) R.drawable.icons_sort_up_black else R.drawable.icons_sort_down_black)
        }

        fun setDefaultSortIcon() {
            sortIconData.postValue(R.drawable.ic_sort)
        }

        fun resetToDefault() {
            // Posting an empty string makes the text observer fall back to the default label.
            sortTextData.postValue("")
            setDefaultSortIcon()
        }

    }

    private var parentClickListener: OnClickListener? = null
    /**
     * The same listener is attached to all four views, so the receiver has to tell them apart by
     * the view it is given.
     */
    private fun updateUI() {

        binding.sortBtn.setOnClickListener(parentClickListener)
        binding.sortImage.setOnClickListener(parentClickListener)
        binding.filterBtn.setOnClickListener(parentClickListener)
        binding.filterImage.setOnClickListener(parentClickListener)
    }

    /**
     * For example, a sort whose field is "DEF" always gets the neutral icon, whatever its
     * direction; any other field gets the up arrow for direction "ASC" and the down arrow
     * otherwise.
     */
    fun updateUI(sortAttr: GcsSearchSort) {
        setSortText(context.getString(sortAttr.textRes))
        if (sortAttr.field != "DEF") setSortDirectionIcon(sortAttr.direction == "ASC") else setDefaultSortIcon()
    }

    fun setClickListener(clickListener: OnClickListener) {
        // Listeners are bound only at this point, so the buttons do nothing until this method is
        // called.
        parentClickListener = clickListener
        updateUI()
    }

    private val isShowObserver: Observer<Boolean> = Observer {
        binding.root.visibility = if (it) View.VISIBLE else View.GONE
    }
    private val isFiltersEnabledLocalObserver: Observer<Boolean> = Observer {
        val i = if (it)  View.VISIBLE else View.GONE
        binding.filterImage.visibility = i
        binding.filterBtn.visibility = i
    }
    private val isFiltersChangedLocalObserver: Observer<Boolean> = Observer {
        binding.filterImage.setImageResource(
            if (it) R.drawable.icon_btn_filter_active else R.drawable.icon_btn_filter_inactive
        )
    }
    private val sortTextDataLocalObserver: Observer<String> = Observer {
        // Empty text shows the default label, so after resetToDefault() the button matches the neutral icon.
        binding.sortBtn.text = if (it.isNotEmpty()) it else context.getString(R.string.sort_default)
    }
    private val sortIconDataLocalObserver: Observer<Int> = Observer {
        // The value is a drawable resource id, initially R.drawable.ic_sort.
        binding.sortImage.setImageDrawable(context.resources.getDrawable(it))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each registration immediately receives the current value, so visibility, text and icons
        // are in sync as soon as the panel is attached.
        showData.observeForever(isShowObserver)
        isFiltersEnabled.observeForever(isFiltersEnabledLocalObserver)
        isFiltersChangedData.observeForever(isFiltersChangedLocalObserver)
        sortTextData.observeForever(sortTextDataLocalObserver)
        sortIconData.observeForever(sortIconDataLocalObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing the observers is required because the companion LiveData would otherwise keep
        // detached panels and their views reachable and keep updating them.
        showData.removeObserver(isShowObserver)
        isFiltersEnabled.removeObserver(isFiltersEnabledLocalObserver)
        isFiltersChangedData.removeObserver(isFiltersChangedLocalObserver)
        sortTextData.removeObserver(sortTextDataLocalObserver)
        sortIconData.removeObserver(sortIconDataLocalObserver)
    }

}
