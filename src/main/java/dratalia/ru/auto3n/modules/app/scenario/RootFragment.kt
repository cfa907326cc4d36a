/*
 * Base fragment that finds the shared root layout and its tab bar by walking up the view tree,
 * lets subclasses hide, show and restore that bar, and turns navigation requests into Message
 * objects posted to a Handler. The handler starts as the root activity's handler or a plain
 * Handler, and overrideHandler can replace it; every later sendMessage call then goes to the
 * replacement. onInitialization must run before any visibility method has an effect, because each
 * of those methods first checks that the tab bar was found. The companion object holds four use
 * cases that are created once and shared, plus factory methods that build presenters from message
 * texts and new use cases.
 */
package dratalia.ru.auto3n.modules.app.scenario

import android.os.Handler
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout

import dratalia.ru.auto3n.modules.app.enums.PageStates
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import dratalia.ru.auto3n.Auto3NApplication
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.app.controllers.handlers.ChildFragmentHandler
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler
import dratalia.ru.auto3n.modules.app.controllers.interfaces.AuthorizationFragment
import dratalia.ru.auto3n.modules.app.controllers.listeners.BackPressImpl
import dratalia.ru.auto3n.modules.app.controllers.listeners.KeyboardObserver
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnBackPressListener
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnRefreshContentListener
import dratalia.ru.auto3n.modules.app.controllers.listeners.RefreshContentImpl
import dratalia.ru.auto3n.modules.app.controllers.pages.AuthorizationAccountRegistrationPageFragment
import dratalia.ru.auto3n.modules.app.controllers.pages.PagesRootLayer
import dratalia.ru.auto3n.modules.app.controllers.pages.root.BasketFragmentContainer
import dratalia.ru.auto3n.modules.app.controllers.pages.root.CabinetFragmentContainer
import dratalia.ru.auto3n.modules.app.controllers.pages.root.OtherFragmentContainer
import dratalia.ru.auto3n.modules.app.controllers.pages.root.ShopFragmentContainer
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer
import dratalia.ru.auto3n.modules.app.models.data.pojo.RefreshGarageAndGoInto
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.VinFrameDetailsInitialDataSet
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.WebViewFragmentInitialDataSet
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.shop.CreateShopReviewCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.shop.GetShopReviewByIdCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.shop.UpdateShopReviewCase
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.officeprev.OfficePreviewPresenter
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.shop.reviews.ShopMyReviewPresenter
import dratalia.ru.auto3n.modules.app.scenario.domain.interactors.cases.CommentsOwnCase
import dratalia.ru.auto3n.modules.app.scenario.domain.interactors.cases.CreateCommentCase
import dratalia.ru.auto3n.modules.app.scenario.domain.interactors.cases.CreateComplaintCase
import dratalia.ru.auto3n.modules.app.scenario.domain.interactors.cases.CreateReviewCase
import dratalia.ru.auto3n.modules.app.scenario.domain.interactors.cases.DoDislikeCase
import dratalia.ru.auto3n.modules.app.scenario.domain.interactors.cases.DoLikeCase
import dratalia.ru.auto3n.modules.app.scenario.domain.interactors.cases.ProductStoryCase
import dratalia.ru.auto3n.modules.app.scenario.domain.interactors.cases.RemoveCase
import dratalia.ru.auto3n.modules.app.scenario.domain.interactors.cases.ReviewByIdCase
import dratalia.ru.auto3n.modules.app.scenario.domain.interactors.cases.ReviewsOwnCase
import dratalia.ru.auto3n.modules.app.scenario.domain.interactors.cases.StoryOwnCase
import dratalia.ru.auto3n.modules.app.scenario.domain.interactors.cases.UpdateCommentCase
import dratalia.ru.auto3n.modules.app.scenario.domain.interactors.cases.UpdateReviewCase
import dratalia.ru.auto3n.modules.app.scenario.presentation.presenter.fragments.MyCommentPresenter
import dratalia.ru.auto3n.modules.app.scenario.presentation.presenter.fragments.MyComplaintPresenter
import dratalia.ru.auto3n.modules.app.scenario.presentation.presenter.fragments.MyReviewPresenter
import dratalia.ru.auto3n.modules.app.scenario.presentation.presenter.fragments.OwnCommentsPresenter
import dratalia.ru.auto3n.modules.app.scenario.presentation.presenter.fragments.OwnReviewsPresenter
import dratalia.ru.auto3n.modules.app.scenario.presentation.presenter.fragments.OwnStoryPresenter
import dratalia.ru.auto3n.modules.app.scenario.presentation.presenter.fragments.StoryPresenter
import dratalia.ru.auto3n.modules.web.api.CommentsService
import dratalia.ru.auto3n.modules.web.api.MediasService
import dratalia.ru.auto3n.modules.web.api.ShopService

import moxy.MvpAppCompatFragment

/**
 * Back-press and refresh events are delegated to BackPressImpl and RefreshContentImpl, each
 * wrapped around this fragment. Visibility queries combine the user-visible hint with the
 * currently selected root page.
 */
open class RootFragment : MvpAppCompatFragment(), OnBackPressListener, OnRefreshContentListener {

  // Falls back to a plain handler when no root activity handler is available
  protected var handler: Handler = RootActivityHandler.getInstance(fragmentManager) ?: Handler()

  /**
   * Only onInitialization sets this, to the first CoordinatorLayout above the container whose id
   * is the root page layout. It stays uninitialized if no such ancestor exists.
   */
  protected lateinit var layout: CoordinatorLayout

  /**
   * This view is looked up inside layout. While it is uninitialized, every show, hide and restore
   * method does nothing.
   */
  protected lateinit var navigation: TabLayout

  /**
   * This flag guards prevNavigationState so that it is captured only once, by the first onStart or
   * onResume that finds the tab bar. It is never cleared afterwards.
   */
  private var hasPrevNavigationState: Boolean = false

  /**
   * This holds the visibility from that first capture. restoreNav returns the bar to it, whatever
   * show or hide calls came in between.
   */
  private var prevNavigationState: Int = 0

  private var hasWorkaround: Boolean = false

  /**
   * addWorkaround sets this field. removeWorkaround checks isInitialized, so calling it before any
   * addWorkaround does nothing.
   */
  private lateinit var workaround: KeyboardObserver

  protected var layoutId: Int = 0

  /**
   * This holds the visibility saved by the latest showNavigation or hideNavigation, and
   * restoreNavigation reads it. Example: the bar is VISIBLE, hideNavigation stores VISIBLE and
   * hides the bar, then restoreNavigation shows it again. Two hides in a row store INVISIBLE the
   * second time, so a restore then leaves the bar hidden.
   */
  private var navigationState: Int = 0

  /**
   * Unlike showNav, this records the current visibility first, so that restoreNavigation can undo
   * the change.
   */
  fun showNavigation() {
    if (isNavigationInitialized()) {
      val state: Int = navigation.visibility
      navigationState = state
      navigation.visibility = View.VISIBLE
    }
  }

  /**
   * The bar is made INVISIBLE rather than GONE, so it keeps its space in the layout. The previous
   * visibility is saved first for restoreNavigation.
   */
  fun hideNavigation() {
    if (isNavigationInitialized()) {
      val state: Int = navigation.visibility
      navigationState = state
      navigation.visibility = View.INVISIBLE
    }
  }

  /**
   * This sets visibility without touching navigationState, so a later restoreNavigation still
   * returns to the value saved by the last showNavigation or hideNavigation.
   */
  fun showNav() {
    if (isNavigationInitialized()) {
      navigation.visibility = View.VISIBLE
    }
  }

  fun hideNav() {
    if (isNavigationInitialized()) {
      navigation.visibility = View.INVISIBLE
    }
  }

  fun restoreNavigation() {
    if (isNavigationInitialized()) {
      navigation.visibility = navigationState
    }
  }

  /**
   * If the one-time capture has not happened yet, prevNavigationState is still 0, which equals
   * View.VISIBLE. In that case this call shows the bar.
   */
  fun restoreNav() {
    if (isNavigationInitialized()) {
      navigation.visibility = prevNavigationState
    }
  }

  fun isNavigationInitialized(): Boolean = ::navigation.isInitialized

  /**
   * The message goes through whichever handler is current. After overrideHandler has replaced it,
   * messages reach the ChildFragmentHandler instead.
   */
  fun sendMessage(message: Message) {
    handler.sendMessage(message)
  }

  /**
   * The handler is replaced only when this fragment sits in a registration page that is itself
   * inside an AuthorizationFragment. In that case a ChildFragmentHandler is built on the
   * registration page's child fragment manager. In any other placement the handler stays as it
   * was.
   */
  fun overrideHandler() {
    if (parentFragment is AuthorizationAccountRegistrationPageFragment) {
      val parentPage: AuthorizationAccountRegistrationPageFragment = parentFragment as AuthorizationAccountRegistrationPageFragment
      if (parentPage.parentFragment is AuthorizationFragment) {
        handler = ChildFragmentHandler(parentPage.childFragmentManager)
      }
    }
  }

  /**
   * A second call overwrites the stored observer, so removeWorkaround can reach only the most
   * recent one.
   */
  protected fun addWorkaround() {
    workaround = KeyboardObserver
            .assistActivity(activity)
  }

  protected fun removeWorkaround() {
    if (::workaround.isInitialized) {
      workaround.removeOnGlobalLayoutListener()
    }
  }

  /**
   * This repeats the capture done in onStart. Whichever of the two lifecycle calls first finds the
   * tab bar initialized records its visibility.
   */
  override fun onResume() {
    super.onResume()
    if (isNavigationInitialized()) {
      if (!hasPrevNavigationState) {
        prevNavigationState = navigation.visibility
        hasPrevNavigationState = true
      }
    }
  }

  override fun onStart() {
    super.onStart()
    if (isNavigationInitialized()) {
      if (!hasPrevNavigationState) {
        prevNavigationState = navigation.visibility
        hasPrevNavigationState = true
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
  }

  /**
   * The search starts at the container's parent, so the container itself is never matched. A null
   * container leaves layout unset and skips the loop. Once layout is set, later calls skip the
   * search.
   */
  protected fun onInitialization(container: ViewGroup?) {
    if (!::layout.isInitialized) {
      var parent: ViewParent? = container?.getParent()
      while (parent != null) {
        if (parent is CoordinatorLayout) {
          if (parent.id == R.id.id__root_page_layout) {
            layout = parent
            break
          }
        }
        parent = parent.getParent()
      }
    }
    // This step runs even when layout was found on an earlier call, so navigation is looked up
    // again from the layout on every call.
    if (::layout.isInitialized) {
      navigation = layout.findViewById(R.id.id__root_activity__navigation_bar)
    }
  }

  override fun onBackPressed(): Boolean = BackPressImpl(this).onBackPressed()

  /**
   * Both messages go through the same handler with no delay, so they are queued in this order. The
   * cabinet scenario reset is therefore handled before the garage update that carries a new
   * RefreshGarageAndGoInto. openGarageIntoCabinet does the same steps but through a handler passed
   * in.
   */
  fun goToGarage() {
    sendMessage(Message().also {
      it.what = PageStates.PS_INIT_DEFAULT_CABINET_SCENARIO
    })
    sendMessage(Message().also {
      it.what = PageStates.PS_TASK_UPDATE_GARAGE_GO_INTO; it.obj = RefreshGarageAndGoInto()
    })
  }

  /**
   * Position 1 is the same index that isInSelectedPage maps to BasketFragmentContainer. If handler
   * is null, both steps do nothing because of the safe calls.
   */
  protected open fun goToBasket(handler: Handler?) {
    resetBasketBranchState(handler)
    selectRootPage(handler, 1)
  }

  protected open fun openGarageIntoCabinet(handler: Handler?) {
    handler?.sendMessage(Message().also {
      it.what = PageStates.PS_INIT_DEFAULT_CABINET_SCENARIO
    })
    handler?.sendMessage(Message().also {
      it.what = PageStates.PS_TASK_UPDATE_GARAGE_GO_INTO; it.obj = RefreshGarageAndGoInto()
    })
  }

  /**
   * pagePosition is boxed into obj as an Integer. The receiver must read it back as an integer.
   */
  protected open fun selectRootPage(handler: Handler?, pagePosition: Int) {
    handler?.sendMessage(Message().also {
      it.what = PageStates.PS_SELECT_ROOT_PAGE; it.obj = pagePosition
    })
  }

  protected open fun resetBasketBranchState(handler: Handler?) {
    handler?.sendMessage(Message().also {
      it.what = PageStates.PS_INIT_DEFAULT_BASKET_SCENARIO
    })
  }

  fun goToOriginalCatalogs() {
    sendMessage(Message().also {
      it.what = PageStates.PS_PAGE_FIND_VIN_FRAME_AUTO_SEARCH
    })
  }

  /**
   * Both arguments are bundled into one VinFrameDetailsInitialDataSet so the receiver gets them as
   * a single obj.
   */
  fun goToCatalogsDetails(vehicleProfileId: Int, carsContainer: CarsContainer) {
    sendMessage(Message().also {
      it.what = PageStates.PS_PAGE_VIN_FRAME_DETAILS; it.obj = VinFrameDetailsInitialDataSet(vehicleProfileId, carsContainer)
    })
  }

  protected fun goToWebViewFragment(dataSet: WebViewFragmentInitialDataSet) {
    sendMessage(Message().also {
      it.what = PageStates.PS_PAGE_WEB_VIEW; it.obj = dataSet
    })
  }

  fun isVisibleToUser(): Boolean = isVisibleToUser(this)

  /**
   * Both conditions must hold. A fragment whose hint is set but that lives under a root page that
   * is not selected reports false.
   */
  override fun isVisibleToUser(fragment: Fragment): Boolean {
    return (fragment.userVisibleHint) && isInSelectedPage(fragment)
  }

  // Walks up the parent chain looking for the container of the currently selected root page
  private fun isInSelectedPage(fragment: Fragment?): Boolean {
    // Checking starts at the parent, never at the fragment itself, and getCurrentIndex is read
    // again at every level. Example: with index 2, a fragment nested in CabinetFragmentContainer
    // returns true. With index 0, the same fragment climbs to the top, where parentFragment is
    // null, and gets false. Any index outside 0 to 3 matches nothing and yields false.
    var fgn: Fragment? = fragment
    while (fgn != null) {
      fgn = fgn.parentFragment
      if (fgn == null) {
        return false
      }
      when (PagesRootLayer.getCurrentIndex()) {
        0 -> if (fgn is ShopFragmentContainer) {
          return true
        }
        1 -> if (fgn is BasketFragmentContainer) {
          return true
        }
        2 -> if (fgn is CabinetFragmentContainer) {
          return true
        }
        3 -> if (fgn is OtherFragmentContainer) {
          return true
        }
      }
      continue
    }
    return false
  }

  /**
   * Any Exception from the refresh delegate is printed and reported as false. onHideTreeEvent has
   * no such guard, so its exceptions reach the caller.
   */
  override fun onRefreshEvent(): Boolean {
    try {
      return RefreshContentImpl(this).onRefreshEvent()
    } catch (e: Exception) {
      e.printStackTrace()
    }
    return false
  }

  override fun onHideTreeEvent(): Boolean {
    return RefreshContentImpl(this).onHideTreeEvent()
  }

  /**
   * This only prints an empty line to standard output. onRefresh below does the same.
   */
  override fun onHideTree() {
    println()
  }

  override fun onRefresh() {
    println()
  }

  /**
   * The companion is built once, on first initialization. Every presenter the factories return
   * shares its four case fields. Each factory call builds a new presenter and new use cases for
   * all other arguments.
   */
  companion object {

    /**
     * Each case gets the io scheduler, the main-thread scheduler and a service from its Factory.
     * dummyProductStoryCase returns iStory, and every StoryPresenter receives it too.
     */
    private val iStory: ProductStoryCase = ProductStoryCase(
            Schedulers.io(),
            AndroidSchedulers.mainThread(),
            CommentsService.Factory.create())

    private val iOwnReviews: ReviewsOwnCase = ReviewsOwnCase(
            Schedulers.io(),
            AndroidSchedulers.mainThread(),
            CommentsService.Factory.create())

    private val iOwnComments: CommentsOwnCase = CommentsOwnCase(
            Schedulers.io(),
            AndroidSchedulers.mainThread(),
            CommentsService.Factory.create())

    /**
     * Unlike the other shared cases, this one also takes Auto3NApplication.webRepo, which is read
     * when the companion is initialized.
     */
    private val iStoryOwn: StoryOwnCase = StoryOwnCase(
            Schedulers.io(),
            AndroidSchedulers.mainThread(),
            CommentsService.Factory.create(),
            Auto3NApplication.webRepo)

    /**
     * These texts are passed as constructor arguments to the presenters below. Every factory
     * except dummyOfficePreviewPresenter and the two that return a use case passes errorNet.
     */
    private const val errorNet = "Не удалось выполнить запрос"

    private const val errorNotFound = "Произошла ошибка поиска"

    private const val errorEmptyComment = "Отсутствует текст комментария"

    private const val errorPhotoCaching = "Не удалось добавить фото"

    private const val messageRemoveAfterModerationAsReview = "Отзыв будет удален после обработки модератором"

    private const val messageRemoveAfterModerationAsComment = "Ответ будет удален после обработки модератором"

    private const val messageReviewSent = "Отзыв появится после модерации"

    private const val errorEmptyComplaint = "Отсутствует описание жалобы"

    private const val messageComplaintSend = "Жалоба отправлена"

    private const val errorEmpty = "Необходимо заполнить хотя бы одно поле"

    /**
     * Each call returns a new presenter that wraps the shared iOwnReviews instance.
     */
    fun dummyPPOwnReviewsPresenter(): OwnReviewsPresenter = OwnReviewsPresenter(errorNet, iOwnReviews)

    fun dummyPPOwnCommentsPresenter(): OwnCommentsPresenter = OwnCommentsPresenter(errorNet, iOwnComments)

    fun dummyProductStoryCase(): ProductStoryCase = iStory

    fun dummyStoryOwnCase(): StoryOwnCase = iStoryOwn

    fun dummyPPMyCommentPresenter(): MyCommentPresenter = MyCommentPresenter(
            errorNet,
            errorEmptyComment,
            errorPhotoCaching,
            CreateCommentCase(
                    Schedulers.io(),
                    AndroidSchedulers.mainThread(),
                    CommentsService.Factory.create(),
                    MediasService.Factory.create()),
            UpdateCommentCase(
                    Schedulers.io(),
                    AndroidSchedulers.mainThread(),
                    CommentsService.Factory.create(),
                    MediasService.Factory.create())
    )

    /**
     * This presenter shares iStoryOwn with dummyStoryOwnCase. Its RemoveCase and the two lookup
     * cases are created anew on every call.
     */
    fun dummyPPOwnStoryPresenter(): OwnStoryPresenter = OwnStoryPresenter(
            errorNet,
            messageRemoveAfterModerationAsReview,
            messageRemoveAfterModerationAsComment,
            iStoryOwn,
            RemoveCase(
                    Schedulers.io(),
                    AndroidSchedulers.mainThread(),
                    CommentsService.Factory.create()),
            ReviewByIdCase(
                    Schedulers.io(),
                    AndroidSchedulers.mainThread(),
                    CommentsService.Factory.create()),
            GetShopReviewByIdCase(
                    Schedulers.io(),
                    AndroidSchedulers.mainThread(),
                    CommentsService.Factory.create()))

    /**
     * This only forwards its arguments. office may be null.
     */
    fun dummyOfficePreviewPresenter(city: String, office: EOffice?, asStarted: Boolean): OfficePreviewPresenter = OfficePreviewPresenter(city, office, asStarted)

    fun dummyPPMyComplaintPresenter(): MyComplaintPresenter = MyComplaintPresenter(
            errorNet, errorEmptyComplaint, CreateComplaintCase(
            Schedulers.io(),
            AndroidSchedulers.mainThread(),
            CommentsService.Factory.create())

    )

    /**
     * Both the create and the update case use ShopService, not CommentsService.
     */
    fun dummyPPMyShopReviewPresenter(): ShopMyReviewPresenter = ShopMyReviewPresenter(
            errorNet,
            errorEmpty,
            errorPhotoCaching, CreateShopReviewCase(
            Schedulers.io(),
            AndroidSchedulers.mainThread(),
            ShopService.Factory.create(),
            MediasService.Factory.create()
    ), UpdateShopReviewCase(
            Schedulers.io(),
            AndroidSchedulers.mainThread(),
            ShopService.Factory.create(),
            MediasService.Factory.create()
    ))

    fun dummyPPMyReviewPresenter(): MyReviewPresenter = MyReviewPresenter(
            errorNet,
            errorEmpty,
            errorPhotoCaching,
            CreateReviewCase(
                    Schedulers.io(),
                    AndroidSchedulers.mainThread(),
                    CommentsService.Factory.create(),
                    MediasService.Factory.create()),
            UpdateReviewCase(
                    Schedulers.io(),
                    AndroidSchedulers.mainThread(),
                    CommentsService.Factory.create(),
                    MediasService.Factory.create())
    )

    /**
     * The six texts are passed by position. Reordering them would give StoryPresenter a different
     * message in each slot.
     */
    fun dummyPPStoryPresenter(): StoryPresenter = StoryPresenter(
            errorNet,
            errorNotFound,
            messageRemoveAfterModerationAsReview,
            messageRemoveAfterModerationAsComment,
            messageComplaintSend,
            messageReviewSent,
            iStory,

            RemoveCase(
                    Schedulers.io(),
                    AndroidSchedulers.mainThread(),
                    CommentsService.Factory.create()),

            DoLikeCase(
                    Schedulers.io(),
                    AndroidSchedulers.mainThread(),
                    CommentsService.Factory.create()),

            DoDislikeCase(
                    Schedulers.io(),
                    AndroidSchedulers.mainThread(),
                    CommentsService.Factory.create()))
  }
}
