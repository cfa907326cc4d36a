package dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.catalogs

interface EResourceItem {

    /**
     * The local icon id is an Int, separate from the String image fields.
     */
    fun getLocalIconID(): Int

    fun getName(): String

    fun getOriginal(): String

    fun getPng96(): String

    fun getType(): String
}
