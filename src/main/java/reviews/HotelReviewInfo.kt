package reviews

/** What guests say of one side of a hotel ([title]): [count] reviews, their [score] and the words they use. */
internal data class HotelReviewInfo(
    val id: Int,
    val title: String,
    val count: Int,
    val score: Double,
    val tags: List<Text>,
    val options: List<Text>,
) {
    /**
     * One word or phrase from [tags] or [options].
     */
    data class Text(val text: String)
}
