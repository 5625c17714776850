package unnamed

/** One row of the home's category list: the category's words in the target language and how many are learned or known. */
data class CategoryItem(
    val id: Int,
    val totalWords: Int,
    val learnedWords: Int,
    val resources: CategoryCatalog.CategoryResources,
) {
    /** Rounds down: 7 of 30 gives 23; an empty category gives 0. */
    val percent: Int get() = if (totalWords > 0) learnedWords * 100 / totalWords else 0
}
