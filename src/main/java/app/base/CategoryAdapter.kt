package app.base

/**
 * Holds ModelBase, the base of list models whose row expands to show child items.
 */
class CategoryAdapter {

    /**
     * isExpanded is stored with the model (current_projects keeps it as 0 or 1).
     */
    abstract class ModelBase<T> {
        var isExpanded: Boolean = false

        abstract val expandingItems: List<T>
    }
}
