package dratalia.ru.auto3n.modules.domain.exceptions

import java.util.Date

/**Исключение, связанное с типами.*/
abstract class TypesException(
        val date: Date = Date(),
        override val message: String
) : Throwable(message)
