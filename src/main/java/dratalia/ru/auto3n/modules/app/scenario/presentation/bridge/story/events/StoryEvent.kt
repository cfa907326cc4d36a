package dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events

/**
 * Not sealed, so a when over events needs an else branch.
 */
abstract class StoryEvent//SE - story event
