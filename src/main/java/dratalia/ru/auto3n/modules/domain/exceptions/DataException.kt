package dratalia.ru.auto3n.modules.domain.exceptions

import java.util.Date

/**Исключение с данными.*/
abstract class DataException(val date: Date = Date()) : Throwable()
