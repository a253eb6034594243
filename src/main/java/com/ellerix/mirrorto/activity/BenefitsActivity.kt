/*
 * Shows the user's benefits as two lists, active and expired, filled from
 * BenefitsViewModel.benefitsData, which is requested again on every onResume. Callbacks from the
 * list rows start a cancel, a renewal or an add-more purchase. A cancel in the iCart flow mails a
 * code and then sends it with permissionId. A renewal or add-more goes to the Google or iCart pay
 * flow in the base class. permissionId is the shared state that links each of these starts to its
 * later result in subscribeCancel or onPaySuccessFul.
 */
package com.ellerix.mirrorto.activity

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter2.BenefitAdapter
import app.adapter2.ClickListener
import app.dialog.BenefitsDialog
import app.dialog.SendCodeDialog
import app.dialog.SubscribeCancelCallback
import app.dialog.fetchCode
import app.feature.FeatureResolver
import app.mirror.task.CancelState
import app.session.UserSession
import app.support.OrderTracker
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.bean.ConfirmOrderBean
import com.ellerix.mirrorto.bean.PermissionBean
import com.ellerix.mirrorto.databinding.ActivityBenefitsBinding
import com.ellerix.mirrorto.vm.BenefitsViewModel
import kotlinx.coroutines.launch

class BenefitsActivity : BaseICartActivity<ActivityBenefitsBinding>(), ClickListener,
    View.OnClickListener, SubscribeCancelCallback {

    private val vm: BenefitsViewModel by lazy { BenefitsViewModel() }
    private var isShowExpire: Boolean = true
    /**
     * These two lists are the same instances the two adapters hold, so the observer changes them
     * in place and must call notifyDataSetChanged afterwards.
     */
    private val list: MutableList<PermissionBean> = mutableListOf()
    private val listExpire: MutableList<PermissionBean> = mutableListOf()
    private val adapter: BenefitAdapter by lazy { BenefitAdapter(this, list) }
    private val adapterExpire: BenefitAdapter by lazy { BenefitAdapter(this, listExpire) }
    /**
     * googleDialog and cancelSuccessDialog are separate BenefitsDialog instances, so the notice
     * text and the success text never overwrite each other.
     */
    private val googleDialog: BenefitsDialog by lazy { BenefitsDialog(this) }
    private val unSubScribeDialog: SendCodeDialog by lazy { SendCodeDialog(this) }
    private val cancelSuccessDialog: BenefitsDialog by lazy { BenefitsDialog(this) }
    /**
     * Set by disSubscribeForICart, renewGoogle, renewICart and addMore, and read by
     * subscribeCancel and onPaySuccessFul.
     */
    var permissionId: String = ""

    /** Set once the cancel code was mailed for the open code dialog; closing the dialog clears it. */
    var sendDissCode = false
    override fun getViewBinding(): ActivityBenefitsBinding {
        return ActivityBenefitsBinding.inflate(layoutInflater)
    }

    /**
     * observeData is registered before showLoading. The first fetch comes from onResume, and the
     * benefitsData observer is what hides the loading dialog again.
     */
    override fun initView() {
        setTranslucentStatus()
        mBinding.recycleView.layoutManager = LinearLayoutManager(this)
        mBinding.recycleView.adapter = adapter
        adapter.activity = this
        mBinding.recycleViewExpire.layoutManager = LinearLayoutManager(this)
        mBinding.recycleViewExpire.adapter = adapterExpire
        adapterExpire.activity = this
        observeData()
        unSubScribeDialog.activity = this
        mBinding.tvMore.setOnClickListener { v: View ->
            val intent = Intent(this, BuyProductActivity::class.java)
            startActivity(intent)
        }

        mBinding.tvExpiresStatus.setOnClickListener(this)
        mBinding.ivDown.setOnClickListener(this)
        mBinding.ivBack.setOnClickListener { v: View ->
            finish()
        }
        connection()
        showLoading()
    }

    private fun observeData() {
        // Entries are split by isActive, and the expired list is reversed. Null or empty data
        // clears both lists. The views are shown or hidden to match the current lists.
        vm.benefitsData.observe(this) { data: List<PermissionBean>? ->
            hideLoading()
            // Example: data [A active, B expired, C expired] gives list [A] and listExpire [C, B].
            // Both lists are non-empty, so layEmpty is hidden and both sections are shown.
            list.clear()
            listExpire.clear()
            if (!data.isNullOrEmpty()) {
                data.forEach {
                    if (it.isActive) {
                        list.add(it)
                    } else {
                        listExpire.add(it)
                    }
                }
                listExpire.reverse()
            }
            mBinding.layEmpty.visibility =
                if (list.isNotEmpty() || listExpire.isNotEmpty()) View.GONE else View.VISIBLE
            mBinding.recycleView.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
            mBinding.layExpired.visibility =
                if (listExpire.isNotEmpty()) View.VISIBLE else View.GONE
            adapter.notifyDataSetChanged()
            adapterExpire.notifyDataSetChanged()
        }
        vm.expiryData.observe(this) { state: CancelState ->
            hideLoading()
            // Type 0 means the cancel succeeded: the code dialog closes, a success notice is shown
            // and the benefits are loaded again so the cancelled entry moves.
            if (state.type == 0) {
                unSubScribeDialog.dismiss()
                cancelSuccessDialog.binding.tvTitle.visibility = View.VISIBLE
                cancelSuccessDialog.binding.tvValue.text =
                    getString(R.string.cancel_successful)
                cancelSuccessDialog.show()
                showLoading()
                vm.getFunctions()
            } else {
                // On any other type the code dialog stays open with an error tip, so the user can
                // type the code again and retry.
                unSubScribeDialog.binding.tvTip.text = getString(R.string.cancel_error)
                unSubScribeDialog.binding.tvTip.visibility = View.VISIBLE
                toast(getString(R.string.cancel_error))
            }
        }
    }

    /**
     * This also runs on the way back from BuyProductActivity or a dialog, so the lists always
     * reflect the latest server data.
     */
    override fun onResume() {
        super.onResume()
        vm.getFunctions()
    }

    override fun disSubscribeForGoogle(channel: String) {
        googleDialog.binding.tvConfirm.text = getString(R.string.ok)
        // Only channel "18" selects the Google store name; any other value, including null,
        // selects the Apple one. The dialog only shows instructions and sends no cancel request.
        val name =
            if ("18".equals(channel))
                getString(R.string.google)
            else
                getString(R.string.apple)
        val content =
            String.format(getString(R.string.dissubscribe_google_title), *arrayOf(name))
        googleDialog.binding.tvValue.text = content
        googleDialog.show()
    }

    override fun disSubscribeForICart(skuId: String, permissionName: String) {
        permissionId = skuId
        unSubScribeDialog.binding.tvSkuName.text = permissionName
        unSubScribeDialog.show()
        // The code that confirms the cancel is mailed to the account once per opening.
        if (!sendDissCode) {
            sendDissCode = true
            lifecycleScope.launch { unSubScribeDialog.fetchCode() }
        }
    }

    /** Send in the code dialog: cancels the subscription with the code typed there. */
    fun verifyCode() {
        subscribeCancel(unSubScribeDialog.binding.etCode.text.toString())
    }

    /**
     * Uses the permissionId stored by the last disSubscribeForICart. The loading dialog is hidden
     * by the expiryData observer when the result arrives.
     */
    override fun subscribeCancel(code: String) {
        showLoading()
        vm.cancelSubscribe(permissionId, code)

    }

    override fun renewGoogle(skuId: String, skuType: Int, permissionId: String) {
        // The parameter shadows the field, so the assignment needs `this.` to store it for
        // onPaySuccessFul.
        this.permissionId = permissionId
        goGooglePay(
            skuId,
            skuType,
            permissionId,
            UserSession.getEmail(),
            UserSession.getToken()
        )
    }

    override fun renewICart(url: String, permissionId: String) {
        this.permissionId = permissionId
        goICartPay(
            url,
            permissionId,
            UserSession.getEmail(),
            UserSession.getToken()
        )
    }

    fun addMore(
        url: String?,
        permissionId: String?,
        detailId: String?,
        pay_channel: String?,
        skuId: String?
    ) {
        // Returns silently if any of these four values is null. A null pay_channel is not checked
        // here and falls to the iCart branch.
        if (url == null || permissionId == null || detailId == null || skuId == null) return
        this.permissionId = permissionId
        // Channel "18" pays through Google with skuType fixed at 1. The two pay overloads take
        // detailId in different argument positions.
        if (pay_channel == "18") {
            goGooglePay(
                skuId,
                1,
                permissionId,
                UserSession.getEmail(),
                UserSession.getToken(),
                detailId
            )
        } else {
            goICartPay(
                url,
                permissionId,
                detailId,
                UserSession.getEmail(),
                UserSession.getToken()
            )
        }
    }

    /**
     * The order is tracked with the stored permissionId before the success screen starts. finish()
     * does not end this method, so FeatureResolver.resolve still runs afterwards with this
     * activity.
     */
    override fun onPaySuccessFul(orderBean: ConfirmOrderBean) {
        val intent = Intent(this, PaySuccessActivity::class.java)
        OrderTracker.trackOrder(orderBean, permissionId)
        intent.putExtra("data", orderBean)
        startActivity(intent)
        finish()
        FeatureResolver.resolve(
            this,
            orderBean,
            permissionId
        )
    }

    override fun onPayFailed() {
        super.onPayFailed()
        toast(getString(R.string.pay_cancel))
    }

    /**
     * tvExpiresStatus and ivDown share this handler, which toggles the expired list. isShowExpire
     * starts true, so the first click hides the list and the second shows it again.
     */
    override fun onClick(v: View?) {
        if (isShowExpire) {
            mBinding.recycleViewExpire.visibility = View.GONE
            isShowExpire = false
        } else {
            mBinding.recycleViewExpire.visibility = View.VISIBLE
            isShowExpire = true
        }
    }

    override fun onClick(position: Int) {

    }


}
