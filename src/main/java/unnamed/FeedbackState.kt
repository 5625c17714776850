/*
 * Maps each answer-option state to three resource ids: a background drawable, a text colour and an
 * optional icon drawable, so one enum value carries the whole look of an option.
 */
package unnamed

import com.landelor.tenminuteenglish.speakanewlanguage.R

/**
 * How an answer option looks: while a question is open (Default, or Selected for the pick) and once
 * it is checked (Correct for the right option, Wrong for a wrong pick). FeedbackTextStyles applies it.
 */
enum class FeedbackState(val backgroundResId: Int, val textColorResId: Int, val iconResId: Int?) {
    /**
     * Default and Selected pass null for the icon, so any reader of iconResId has to handle null
     * for the two states shown before checking.
     */
    Default(R.drawable.bg_lesson_option_default, R.color.ds_on_surface, null),
    Selected(R.drawable.bg_lesson_option_selected, R.color.ds_primary, null),
    Correct(R.drawable.bg_lesson_option_correct, R.color.ds_success_text, R.drawable.ic_check_learn),
    Wrong(R.drawable.bg_lesson_option_wrong, R.color.ds_error_text, R.drawable.ic_close_learn),
}
