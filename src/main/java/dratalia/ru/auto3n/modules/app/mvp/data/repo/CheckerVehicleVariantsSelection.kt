package dratalia.ru.auto3n.modules.app.mvp.data.repo

import io.reactivex.Observable
import io.reactivex.ObservableSource
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.common.Code
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.garage.EVehicle
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified.resp.ResponseVinFrameChecker
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified.resp.ResultFiltrationByVinFrame
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified.resp.ResultVehicleModificationSelection
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified.resp.ResultVehicleSelection

/**
 * Проверка списка транспортных средств на множественность для принятия решения о запрашиваемой информации <br></br>
 * Несколько транспортных средств — выбор транспортного средства, несколько модификаций — выбор модификации,
 * иначе — фильтрация по VIN или FRAME <br></br>
 *
 * @property code Код транспорта связанный с данным обработчиком
 *
 * @see EVehicle
 * @see ResponseVinFrameChecker
 * @see ResultVehicleSelection
 * @see ResultVehicleModificationSelection
 * @see ResultFiltrationByVinFrame
 */
class CheckerVehicleVariantsSelection(
    private val code: Code,
) : Function1<List<EVehicle>, ObservableSource<out ResponseVinFrameChecker>> {

    /**
     * Функция старта принятия решения для указателя данных (обработчика)
     *
     * @param vehicles Список транспортных средств
     *
     * @return Решение принятое обработчиком в зависимости от количества результатов с сервера
     */
    override fun invoke(vehicles: List<EVehicle>): ObservableSource<out ResponseVinFrameChecker> =
        if (vehicles.size > 1) Observable.just(
            ResultVehicleSelection(
                code,
                vehicles,
            )
        ) else if (vehicles.first().modifications.size > 1) {
            // This branch is reached when the list has at most one vehicle and that vehicle has
            // two or more modifications. A single vehicle with zero or one modification goes to
            // filtration by VIN or FRAME. The list must not be empty: with size 0, first() throws
            // NoSuchElementException before any result is emitted.
            Observable.just(
                ResultVehicleModificationSelection(
                    code,
                    vehicles.first(),
                    vehicles.first().modifications
                )
            )
        } else Observable.just(
            ResultFiltrationByVinFrame(
                code,
                vehicles.first(),
            )
        )
}
