package dratalia.ru.auto3n.modules.domain.exceptions

/**Элемент данных не найден.*/
data class ItemNotFoundException(override val message: String = "Элемент данных небыл найден.") : DataException()
