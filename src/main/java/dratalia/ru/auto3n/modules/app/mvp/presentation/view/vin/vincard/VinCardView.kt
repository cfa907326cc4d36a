package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vincard

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Methods without their own annotation keep only their latest call in the view state. That call is
 * replayed to a re-attached view, so a recreated card shows the last values set. The gallery, error
 * and navigation methods below override this with a one-time strategy, so a restored view does not
 * repeat them.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface VinCardView : MvpView {

    /**
     * Показ галереи фотографий.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showGallery(
        main: String?,
        images: List<String>?
    )

    /**
     * Показ ошибки.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showError(err: String?)

    /**
     * Переход назад.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToBack()

    /**
     * Показ комментариев к VIN.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToComments(
        id: Long,
        votes: Float,
        votesComment: String?,
        votesDate: String?,
        canVote: Boolean,
        status: String?,
        statusDate: String?,
        description: String?,
        canWrite: Boolean
    )

    /**
     * Переход в гараж.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToGarage(id: Long)

    /**
     * Инициализация тулбара.
     */
    fun initializeToolbar(value: String?)

    /**
     * Обновление даты создания.
     */
    fun updateCreatedAt(value: String?)

    /**
     * Обновление статуса.
     */
    fun updateStatus(value: String?)

    /**
     * Скрытие статуса.
     */
    fun hideStatus()

    /**
     * Обновление рейтинга.
     */
    fun updateVotes(value: Float)

    /**
     * Скрытие рейтинга.
     */
    fun hideVotes()

    /**
     * Обновление инфо по комментариям.
     */
    fun updateMessages(value: String?)

    /**
     * Скрытие инфо по комментариям.
     */
    fun hideMessages()

    /**
     * Обновление наименования машины.
     */
    fun updateCarName(value: String?)

    /**
     * Скрытие наименования машины.
     */
    fun hideCarName()

    /**
     * Обновление кода машины.
     */
    fun updateCarCode(value: String?)

    /**
     * Скрытие кода машины.
     */
    fun hideCarCode()

    /**
     * Показ изображения машин.
     */
    fun updateImages(images: List<String>?)

    /**
     * Скрытие изображения.
     */
    fun hideImages()

    /**
     * Показ разделителя.
     */
    fun showDivider()

    /**
     * Скрытие разделителя.
     */
    fun hideDivider()

    /**
     * Показ информации по машине.
     */
    fun updateCarDetails(value: String?)

    /**
     * Скрытие блока информации по машине.
     */
    fun hideCarDetailsBlock()

}
