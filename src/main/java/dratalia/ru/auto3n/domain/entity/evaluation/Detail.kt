package dratalia.ru.auto3n.domain.entity.evaluation

/**@param brand .... Наименование бренда
 * @param brandAlias Псевдоним бренда
 * @param oem OE-номер детали
 * @param brandId Идентификатор бренда
 * @param detailId Идентификатор детали
 * @param name Наименование детали*/
data class Detail(
    val brand: String? = "",
    val brandAlias: List<String> = listOf(),
    val oem: String = "",
    val brandId: Long = 0L,
    val detailId: Long? = 0L,
    val name: String = ""
)
