package dratalia.ru.auto3n.modules.domain.exceptions

/**Невозможно привести объект к определённому типу.*/
data class NotCorrectTypeException(
        val srcType: String,
        val castType: String,
        val placeName: String = ""
) : TypesException(
        message = if (placeName.isNotEmpty()) "Невозможно привести объект типа $srcType к объекту типа $castType. Место исключения $placeName" else "Невозможно привести объект типа $srcType к объекту типа $castType."
)
