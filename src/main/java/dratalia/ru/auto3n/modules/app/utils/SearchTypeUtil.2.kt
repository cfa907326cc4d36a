package dratalia.ru.auto3n.modules.app.utils

/**
 * Reading this before it is assigned throws UninitializedPropertyAccessException.
 */
lateinit var searchTypeUtil: SearchTypeUtil
