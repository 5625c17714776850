package unnamed

/** One row of the topic list: its one-based number, key, shown label and whether it is picked. */
data class ListOption(
    val number: Int,
    val key: String,
    val label: String,
    var isSelected: Boolean,
    val categoryObj: Category?,
)
