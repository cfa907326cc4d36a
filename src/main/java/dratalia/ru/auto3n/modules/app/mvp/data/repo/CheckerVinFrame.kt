package dratalia.ru.auto3n.modules.app.mvp.data.repo

import io.reactivex.Observable
import io.reactivex.ObservableSource
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.common.Code
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified.resp.ResponseVinFrameChecker
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified.resp.ResultIndexationVehicle
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified.resp.ResultIndexationVehicleSelection
import dratalia.ru.auto3n.modules.web.model.dto.unified.USResponse
import dratalia.ru.auto3n.modules.web.model.dto.unified.UnifiedSearchErrorDTO
import dratalia.ru.auto3n.modules.web.model.dto.unified.UnifiedSearchResponseDTO

/**
 * Проверка результата поиска VIN или FRAME номера
 * Единица обработки принятия решения по ответу сервера
 *
 * @param code Код транспорта связанный с данным обработчиком результата
 * @param repo Репозиторий с мапперами транспортных средств
 *
 * @see USResponse
 * @see ResponseVinFrameChecker
 * @see UnifiedSearchErrorDTO
 * @see UnifiedSearchResponseDTO
 * @see ResultIndexationVehicleSelection
 * @see ResultIndexationVehicle
 */
class CheckerVinFrame(
    private val code: Code,
    private val repo: WebRepositoryImpl,
) : Function1<USResponse, ObservableSource<out ResponseVinFrameChecker>> {

    /**
     * Функция принятия решения по ответу сервера
     *
     * @param response Ответ от сервера
     */
    override fun invoke(
        response: USResponse
    ): ObservableSource<out ResponseVinFrameChecker> =
        if (response is UnifiedSearchErrorDTO) {
            // A null errorObject is treated as an empty group list.
            val errorDTO = response.errorObject?.getGroups() ?: listOf()

            // With more than one group, the user is asked to choose a vehicle. With one group,
            // that group is mapped straight to a single vehicle. The list must not be empty,
            // because first() would throw NoSuchElementException.
            if (errorDTO.size > 1) Observable.just(
                ResultIndexationVehicleSelection(
                    code,
                    repo.mapperToEVehicles.map(
                        errorDTO
                    )
                )
            ) else Observable.just(
                ResultIndexationVehicle(
                    code,
                    repo.mapperToEVehicle.map(
                        errorDTO.first()
                    )
                )
            )
        } else if (response is UnifiedSearchResponseDTO) {
            // Any other USResponse subtype falls through to Observable.error, so no result is
            // emitted for it.
            repo.checkerVehicleVariants(
                code,
            )
        } else Observable.error(Throwable("Неизвестный тип ответа от сервера"))
}
