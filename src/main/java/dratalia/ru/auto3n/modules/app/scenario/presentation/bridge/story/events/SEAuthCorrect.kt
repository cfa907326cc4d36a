/*
 * StoryEvent with no fields; as a plain class, instances compare by identity.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events

class SEAuthCorrect : StoryEvent()
