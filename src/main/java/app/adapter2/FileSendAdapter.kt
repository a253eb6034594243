/*
 * Lists devices as file-send targets, picking a platform icon from each name and marking the
 * device whose name equals FileTransManager.castDeviceName. A tap launches clickCallBackBlock in
 * the fragment's lifecycleScope, which sets the holder's connecting LiveData to true, runs the
 * suspend callback and sets it back to false. Each holder observes its own connecting value,
 * toggling the loading view and the rotation animator that the bind step keeps in that view's tag.
 */
package app.adapter2

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.bean.DeviceInfoBean
import com.ellerix.mirrorto.databinding.ItemDeviceFileTranBinding
import com.ellerix.mirrorto.fragment.FileSendFragment
import filesend.FileTransManager
import kotlinx.coroutines.launch

/**
 * device list
 * @param devices devices to display
 * @param clickCallBack click callback
 */
class FileSendAdapter(
    val fragment: FileSendFragment, val devices: List<DeviceInfoBean>,
    val clickCallBack: FileSendBodyCoroutine,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val objectAnimator by lazy { ObjectAnimator() }


    override fun getItemCount(): Int = devices.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as FileSendViewHolder
        val deviceBean = devices[position]
        // A device with a null name throws here.
        val deviceName = deviceBean.deviceName!!
        // The first matching substring wins, checked in the order Windows, Mac, Android, iOS, and
        // any other name gets the Windows icon.
        when {
            deviceName.contains("win", ignoreCase = true) -> {
                Glide.with(holder.binding.root.context).load(R.drawable.ic_device_win)
                    .into(holder.binding.ivDevicePlatform)
            }

            deviceName.contains("mac", ignoreCase = true) -> {
                Glide.with(holder.binding.root.context).load(R.drawable.ic_device_mac)
                    .into(holder.binding.ivDevicePlatform)
            }

            deviceName.contains("android", ignoreCase = true) -> {
                Glide.with(holder.binding.root.context).load(R.drawable.ic_device_android)
                    .into(holder.binding.ivDevicePlatform)
            }

            deviceName.contains("ios", ignoreCase = true) -> {
                Glide.with(holder.binding.root.context).load(R.drawable.ic_device_ios)
                    .into(holder.binding.ivDevicePlatform)
            }

            else -> {
                Glide.with(holder.binding.root.context).load(R.drawable.ic_device_win)
                    .into(holder.binding.ivDevicePlatform)
            }
        }
        // The matching device shows the mirroring label and takes the dp_0 bottom margin on its
        // name; every other row hides the label and uses dp_6, so a recycled row never keeps the
        // other layout.
        if (FileTransManager.castDeviceName.get() == deviceBean.deviceName) {
            holder.binding.tvMirroing.visibility = View.VISIBLE
            holder.binding.tvDeviceName.updateLayoutParams<ConstraintLayout.LayoutParams> {
                bottomMargin = holder.itemView.context.resources
                    .getDimensionPixelOffset(R.dimen.dp_0)
            }
        } else {
            holder.binding.tvMirroing.visibility = View.GONE
            holder.binding.tvDeviceName.updateLayoutParams<ConstraintLayout.LayoutParams> {
                bottomMargin = holder.itemView.context.resources
                    .getDimensionPixelOffset(R.dimen.dp_6)
            }
        }
        holder.binding.tvDeviceName.text = deviceBean.deviceName
        holder.binding.root.setOnClickListener {
            fragment.lifecycleScope.launch(block = clickCallBackBlock(holder, this, deviceBean))
        }
        (holder.binding.ivLoading.tag as? ObjectAnimator)?.cancel()
        // A recycled holder may still carry the animator from its previous bind; that one is
        // cancelled just above before a fresh one replaces it in the tag, so two animators never
        // drive the same view.
        holder.binding.ivLoading.tag = ObjectAnimator.ofFloat(
            holder.binding.ivLoading, "rotation", 0f, 360f
        ).apply {
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
            // Starts at once only if the loading view is already visible, for example when the
            // holder is rebound while its connection is still running.
            if (holder.binding.ivLoading.visibility == View.VISIBLE) start()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemDeviceFileTranBinding.inflate(LayoutInflater.from(parent.context))
        val holder = FileSendViewHolder(binding)

        // Registered once per holder, tied to the fragment's view lifecycle. LiveData drops it when the
        // fragment's view is destroyed and only delivers changes while it is at least started.
        holder.connecting.observe(fragment.viewLifecycleOwner) { isLoading ->
            holder.binding.ivLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
            (holder.binding.ivLoading.tag as? ObjectAnimator)?.let {
                if (isLoading) {
                    // The isStarted check keeps a running spin from being restarted from zero when
                    // true is delivered again.
                    if (!it.isStarted) it.start()
                } else {
                    it.cancel()
                }
            }
        }
        return holder
    }
}
