/*
 * Shows the signed-in user's account screen and drives its logout and account-deletion flows.
 * Tapping delete account asks the view model to sync the login status. A null reply shows a
 * no-network toast. Otherwise the reply picks state 0 or 1 on the view model's state LiveData. The
 * observer maps each state to one of four lazily built dialogs, showing it and dismissing the
 * other three. The tip and confirm dialogs move the state on to 2 and then 3 through their
 * callbacks. The logout dialog's confirm clears the session and opens the login guide.
 */
package com.ellerix.mirrorto.activity

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.dialog.ClickConfirmCancelCallback
import app.dialog.DeleteConfirmDialog
import app.dialog.DeleteSuccessDialog
import app.dialog.DeleteTipDialog
import dialog.HasRightDialog
import dialog.LogoutDialog
import app.session.AppStorage
import app.session.UserSession
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.databinding.ActivityUserInfoBinding
import com.ellerix.mirrorto.vm.UserInfoViewModel

class UserInfoActivity : BasicActivity<ActivityUserInfoBinding>() {

    private val hasRightDialog by lazy { HasRightDialog(this) }
    /**
     * The callback sets state 2, so the observer swaps this dialog for the confirm dialog; nothing
     * here dismisses it directly.
     */
    private val deleteTipDialog by lazy {
        DeleteTipDialog(this) {
            vm.setState(2)
        }
    }
    /**
     * The callback sets state 3, so the observer replaces this dialog with the success dialog.
     */
    private val deleteConfirmDialog by lazy {
        DeleteConfirmDialog(this) {
            vm.setState(3)
        }
    }
    private val deleteSuccessDialog by lazy {
        DeleteSuccessDialog(this)
    }
    /**
     * The view model is scoped to this activity, so the deletion state survives recreation such as
     * rotation.
     */
    private val vm by lazy { ViewModelProvider(this)[UserInfoViewModel::class.java] }
    /**
     * Lazy creation lets the cancel callback refer back to this same property, which is already
     * initialised when a click arrives.
     */
    private val logoutDialog by lazy { createLogoutDialog() }

    private fun createLogoutDialog(): LogoutDialog {
        return LogoutDialog(this, object : ClickConfirmCancelCallback {
            override fun clickCancel() {
                logoutDialog.dismiss()
            }

            override fun clickConfirm() {
                // The session is cleared before the login guide starts, and this screen is
                // finished so it is not left behind it.
                UserSession.logout()
                finish()
                val database = AppStorage.database
                val intent = Intent(this@UserInfoActivity, LoginGuideActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
        })
    }

    override fun initView() {
        binding.tvLogOut.setOnClickListener { onLogoutClicked() }
        binding.ivBack.setOnClickListener { onBackClicked() }
        // LiveData delivers states only while the activity is started and re-delivers the latest
        // one after recreation, so the matching dialog reappears.
        vm.stateLiveData.observe(this, ::onDialogStateChanged)
        binding.tvDeleteAccount.setOnClickListener { onSyncClicked() }
    }

    // 0: account still has rights, 1: delete tip, 2: delete confirm, 3: deleted
    private fun onDialogStateChanged(integer: Int?) {
        // A null or any value outside 0 to 3 matches no branch and leaves every dialog as it is.
        when (integer) {
            0 -> {
                // Both branches reuse one dialog and rewrite its two texts. Only the isVip branch
                // shows the view-benefits link.
                if (UserSession.isVip()) {
                    val dialog = hasRightDialog
                    dialog.binding.tvTip1.text =
                        dialog.context.resources.getString(R.string.your_account_still_has_valid_rights)
                    dialog.binding.tvTip2.text =
                        dialog.formatTip(dialog.context.getString(R.string.tip_email_has_rights))
                    dialog.binding.tvViewBenefits.visibility = View.VISIBLE
                    dialog.show()
                } else {
                    val dialog = hasRightDialog
                    dialog.binding.tvTip1.text =
                        dialog.context.getString(R.string.other_product_has_right)
                    dialog.binding.tvTip2.text =
                        dialog.formatTip(dialog.context.getString(R.string.your_account_has_other_products_right))
                    dialog.binding.tvViewBenefits.visibility = View.GONE
                    dialog.show()
                }
                // Each branch dismisses the other three dialogs, so at most one deletion dialog is
                // visible at a time.
                deleteTipDialog.dismiss()
                deleteConfirmDialog.dismiss()
                deleteSuccessDialog.dismiss()
            }
            1 -> {
                hasRightDialog.dismiss()
                deleteTipDialog.show()
                deleteConfirmDialog.dismiss()
                deleteSuccessDialog.dismiss()
            }
            2 -> {
                hasRightDialog.dismiss()
                deleteTipDialog.dismiss()
                deleteConfirmDialog.show()
                deleteSuccessDialog.dismiss()
            }
            3 -> {
                hasRightDialog.dismiss()
                deleteTipDialog.dismiss()
                deleteConfirmDialog.dismiss()
                deleteSuccessDialog.show()
            }
        }
    }

    fun onSyncClicked() {
        vm.syncLoginStatus {
            Log.e(TAG, "initListener: ${it?.isPermission_status != null}")
            val response = it
            // A null response counts as a network failure: a toast appears and the state is
            // unchanged, so no dialog opens.
            if (response == null) {
                toast(getString(R.string.not_network))
                return@syncLoginStatus
            }
            // Example: isPermission_status true gives state 0, the rights dialog, in place of the
            // delete tip. False gives state 1, which starts the tip, confirm and success sequence.
            if (response.isPermission_status) {
                vm.setState(0)
            } else {
                vm.setState(1)
            }
        }
    }

    fun onBackClicked() {
        finish()
    }

    fun onLogoutClicked() {
        logoutDialog.show()
    }


    override fun getViewBinding(): ActivityUserInfoBinding {
        return ActivityUserInfoBinding.inflate(
            layoutInflater
        )
    }

    companion object {
        private const val TAG = "UserInfoActivity"
    }

}
