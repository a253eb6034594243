package dialog

import android.content.Context
import android.content.Intent
import app.dialog.BaseDialog
import app.dialog.openStorePage
import app.session.AppStorage
import com.ellerix.mirrorto.activity.FeedbackActivity
import com.ellerix.mirrorto.databinding.DialogGradeBinding

/**
 * Asks for a rating of one to five stars. Four or five open the app's Play Store page, fewer open
 * the feedback screen; either way the app counts as graded (AppStorage.markGraded). When
 * [fromHome] is true (the prompt HomePageFragment shows by itself), closing it stores the time in
 * KEY_CLOSE_GRADE so that it waits three days before asking again.
 */
class GradeDialog(context: Context, private val fromHome: Boolean) : BaseDialog<DialogGradeBinding>(context) {

    override fun createBinding(): DialogGradeBinding = DialogGradeBinding.inflate(layoutInflater)

    override fun setupViews() {
        binding.ivClose.setOnClickListener {
            if (fromHome) {
                AppStorage.editor.putLong("KEY_CLOSE_GRADE", System.currentTimeMillis()).apply()
            }
            dismiss()
        }
        val stars = listOf(binding.ivStar1, binding.ivStar2, binding.ivStar3, binding.ivStar4, binding.ivStar5)
        stars.forEachIndexed { index, star ->
            star.setOnClickListener {
                stars.forEachIndexed { i, s -> s.isSelected = i <= index }
                onRated(index + 1)
            }
        }
    }

    private fun onRated(stars: Int) {
        AppStorage.markGraded()
        if (stars >= 4) {
            context.openStorePage()
        } else {
            context.startActivity(Intent(context, FeedbackActivity::class.java))
        }
        dismiss()
    }
}
