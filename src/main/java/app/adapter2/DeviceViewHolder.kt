package app.adapter2

import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.bean.DeviceInfoBean
import com.ellerix.mirrorto.databinding.ItemDeviceBinding

/**
 * Device item; spins the start icon while the device is connecting
 */
class DeviceViewHolder(
    val binding: ItemDeviceBinding
) : RecyclerView.ViewHolder(binding.root), Observer<Boolean> {


    /**
     * One animator per holder, reused across rebinds instead of created on each state change.
     */
    private val rotationAnimator: ObjectAnimator =
        ObjectAnimator.ofFloat(binding.ivStart, "rotation", 0f, 360f).apply {
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            interpolator = LinearInterpolator()
        }


    var device: DeviceInfoBean? = null
    /**
     * Rotation is reset and the animator cancelled first, so
     * a repeated true never stacks spins and false leaves the icon upright.
     */
    override fun onChanged(value: Boolean) {
        binding.ivStart.rotation = 0f
        binding.ivStart.setImageResource(
            if (value) R.drawable.ic_device_connecting else R.drawable.ic_start
        )
        rotationAnimator.cancel()
        if (value) {
            rotationAnimator.start()
        }
    }

}
