package dratalia.ru.auto3n.modules.app.scenario.domain.mappers

/**
 * Базовый интерфейс для всех остальных maper-интерфейсов
 */
interface Mapper<From, To> {

    /**
     * Преобразует [from] в [To]
     */
    fun map(from: From): To

}
