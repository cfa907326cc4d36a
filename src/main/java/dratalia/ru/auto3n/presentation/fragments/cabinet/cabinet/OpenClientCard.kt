/*
 * Carries a non-null agentId string for the OpenClientCard state.
 */
package dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet

class OpenClientCard(val agentId: String) : CabinetState()
