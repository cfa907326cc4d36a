/*
 * Declares a Moxy view contract with no methods; its annotation sets the replay strategy for any
 * commands it later declares.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.maintenance_catalogs.ui

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface CatalogsMaintenanceView : MvpView
