package dratalia.ru.auto3n.modules.app.mvp.data.repo

import io.reactivex.Observable
import io.reactivex.ObservableSource
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.common.Code
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified.resp.ResponseVinFrameChecker
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified.resp.ResultEmptyByVinFrame
import dratalia.ru.auto3n.modules.web.model.dto.unified.IndexedVehicleResponseDTO
import dratalia.ru.auto3n.modules.web.model.dto.unified.USErrorObject
import dratalia.ru.auto3n.modules.web.model.dto.unified.VehicleModificationGroupDTO

/**
 * Проверка найденных транспортных средств
 * Единица обработки принятия решения по ответу сервера
 *
 * @param code Код транспорта связанный с данным обработчиком результата
 * @param repo Репозиторий с мапперами транспортных средств
 *
 * @see ResponseVinFrameChecker
 * @see USErrorObject
 * @see IndexedVehicleResponseDTO
 * @see ResultEmptyByVinFrame
 */
class CheckerVehicleVariants(
    private val code: Code,
    private val repo: WebRepositoryImpl,
) : Function1<USErrorObject, ObservableSource<out ResponseVinFrameChecker>> {

    /**
     * Функция принятия решения по ответу сервера
     *
     * @param errorObject Ответ от сервера
     */
    override fun invoke(
        errorObject: USErrorObject
    ): ObservableSource<out ResponseVinFrameChecker> {
        // Для проиндексированного ТС остаётся только первая группа с её первой модификацией
        val modifications: List<VehicleModificationGroupDTO> =
            if (errorObject is IndexedVehicleResponseDTO && errorObject.getGroups().isNotEmpty()) listOf(
                VehicleModificationGroupDTO(
                    errorObject.getGroups().first().brand,
                    errorObject.getGroups().first().catalog,
                    errorObject.getGroups().first().title,
                    errorObject.getGroups().first().common,
                    listOfNotNull(
                        errorObject.getGroups().first().modification?.first()
                    )
                )
            ) else errorObject.getGroups()

        // An empty group list always ends in ResultEmptyByVinFrame. Otherwise the groups are
        // mapped to vehicles and CheckerVehicleVariantsSelection picks exactly one result. For an
        // indexed response, 3 groups of 4 modifications each become 1 group with 1 modification. A
        // null modification list gives a group with none.
        return if (modifications.isEmpty()) Observable.just(
            ResultEmptyByVinFrame(
                code,
            )
        ) else Observable.just(
            repo.mapperToEVehicles.map(
                modifications
            )
        ).flatMap(
            CheckerVehicleVariantsSelection(
                code = code,
            )::invoke
        )
    }
}
