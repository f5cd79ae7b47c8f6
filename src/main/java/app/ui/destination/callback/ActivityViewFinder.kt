package app.ui.destination.callback

/**
 * Marks the screens that host a PlaceAutocompleteAdapter of destinations (it keeps its host under
 * this type as onDestinationRemove).
 */
interface ActivityViewFinder
