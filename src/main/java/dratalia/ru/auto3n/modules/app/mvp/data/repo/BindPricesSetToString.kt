package dratalia.ru.auto3n.modules.app.mvp.data.repo

import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToStringFromLongSetMapper

/**
 * Привязка маппера из множества чисел в строку
 * для указателя метода в потоке данных <br></br>
 *
 * @property mapper Задействуемый маппер для входных данных
 * @see ToStringFromLongSetMapper
 */
class BindPricesSetToString(private val mapper: ToStringFromLongSetMapper) : (Set<Long>) -> String {

    /**
     * Функция вызова маппера данных в строку
     *
     * @param values Множество чисел на входе
     *
     * @return Строка, полученная маппером
     */
    override fun invoke(values: Set<Long>): String = mapper.map(values)
}
