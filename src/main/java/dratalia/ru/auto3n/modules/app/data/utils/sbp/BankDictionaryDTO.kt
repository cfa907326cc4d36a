package dratalia.ru.auto3n.modules.app.data.utils.sbp

/**
 * Gson root object whose dictionary field holds the bank entries.
 */
data class BankDictionaryDTO(

    var dictionary: List<BankAppDTO>
)
