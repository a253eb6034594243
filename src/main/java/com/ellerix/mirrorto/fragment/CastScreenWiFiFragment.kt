/*
 * Hosts two casting modes, AdbWifiFragment and QrCodeFragment, as pages in a ViewPager2 with
 * swiping turned off. Only taps on the two labels change the page, by setting currentItem. The
 * page-change callback then restyles the header to match the new page. It swaps the background
 * drawable and marks the active label in the highlight color. The active label is scaled to 1.2
 * and the other is returned to 1.0. The list order fixes the positions: 0 is ADB wireless and 1 is
 * QR code.
 */
package com.ellerix.mirrorto.fragment

import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import app.adapter2.FunctionTypeAdapter
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.databinding.FragmentCastScreenWiFiBinding

class CastScreenWiFiFragment : CPBaseFragment<FragmentCastScreenWiFiBinding>() {

    companion object {
        fun newInstance() = CastScreenWiFiFragment()
    }

    /**
     * The list index is the page position, and both the when branches and the label click
     * listeners depend on it; reordering the list means updating both.
     */
    private val fragments by lazy {
        listOf(
            AdbWifiFragment(),
            QrCodeFragment()
        )
    }

    /**
     * Built from requireActivity(), so it must first be read while the fragment is attached, which
     * initView does.
     */
    val functionTypeAdapter by lazy {
        FunctionTypeAdapter(requireActivity(), fragments)
    }

    override fun initView() {
        vb.viewPager.adapter = functionTypeAdapter
        // With swiping disabled, the label click listeners are the only way to change pages.
        vb.viewPager.isUserInputEnabled = false
        vb.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Only positions 0 and 1 are styled; any other position leaves the header as it
                // was.
                when (position) {
                    0 -> {
                        vb.bgSelectFunction.background =
                            ContextCompat.getDrawable(requireContext(), R.drawable.ic_adb_wifi_cast)
                        vb.tvAdbWireless.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.color_207cfb
                            )
                        )
                        vb.tvQrCode.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.color_8b8b8b
                            )
                        )

                        // Position 0 uses the default animation duration, while position 1 sets
                        // 500 ms explicitly.
                        vb.tvAdbWireless.animate()
                            .scaleX(1.2F)
                            .scaleY(1.2F)
                            .start()

                        vb.tvQrCode.animate()
                            .scaleX(1.0F)
                            .scaleY(1.0F)
                            .start()
                    }

                    1 -> {
                        vb.bgSelectFunction.background =
                            ContextCompat.getDrawable(requireContext(), R.drawable.ic_lan_cast)
                        vb.tvAdbWireless.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.color_8b8b8b
                            )
                        )

                        vb.tvQrCode.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.color_207cfb
                            )
                        )

                        vb.tvAdbWireless.animate()
                            .scaleX(1.0F)
                            .scaleY(1.0F)
                            .setDuration(500)
                            .start()

                        vb.tvQrCode.animate()
                            .scaleX(1.2F)
                            .scaleY(1.2F)
                            .setDuration(500)
                            .start()
                    }
                }
            }
        })

        vb.tvAdbWireless.setOnClickListener {
            // Setting currentItem triggers onPageSelected only when the page actually changes, so
            // tapping the active label does nothing visible.
            vb.viewPager.currentItem = 0
        }

        vb.tvQrCode.setOnClickListener {
            vb.viewPager.currentItem = 1
        }
    }
}
