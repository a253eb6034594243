/*
 * Binds a fixed list of devices to item rows: a platform icon chosen from the device name, the
 * name text, and a click that hands the bound device to the callback. Each bound holder observes
 * its device's connecting LiveData with no lifecycle owner. That subscription lasts until the
 * holder is detached from the window, where it is removed and the holder's device cleared.
 */
package app.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.bean.DeviceInfoBean
import com.ellerix.mirrorto.databinding.ItemDeviceBinding

/**
 * device list
 * @param devices devices to display
 * @param clickCallBack click callback
 */
class DeviceAdapter(
    val devices: List<DeviceInfoBean>,
    val clickCallback: (DeviceInfoBean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = devices.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as DeviceViewHolder
        val device = devices[position]
        holder.device = device

        // A device with a null name throws here.
        val deviceName = device.deviceName!!
        // The first matching substring wins, so the order matters: a name such as "Darwin-iOS"
        // contains "win" and gets the Windows icon.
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

        holder.binding.tvDeviceName.text = device.deviceName

        // Paired with connecting?.removeObserver(holder) in onViewDetachedFromWindow, which uses the same holder.
        device.connecting.observeForever(holder)

        holder.binding.root.setOnClickListener { clickCallback(device) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DeviceViewHolder(binding)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder as DeviceViewHolder)
        // Null when the holder was never bound or was already detached, in which case nothing is
        // unsubscribed.
        val device = holder.device
        device?.run {
            connecting?.removeObserver(holder)
        }
        holder.device = null
    }


}
