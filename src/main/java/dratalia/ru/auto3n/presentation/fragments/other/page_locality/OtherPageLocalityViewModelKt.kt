package dratalia.ru.auto3n.presentation.fragments.other.page_locality
