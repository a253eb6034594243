/*
 * Reads high-speed video capabilities from the camera characteristics by unwrapping the compat
 * stream configuration map into the platform StreamConfigurationMap. Lazy properties build on each
 * other: the list of high-speed sizes feeds both the ranges for the largest size and the ranges
 * shared by every size. All fps lookups go through getHighSpeedFpsRanges, which turns any failure
 * into an empty list. getFixedFpsRanges adds the rules for one or two surfaces of the same size.
 */
package camera.fps

import android.hardware.camera2.params.StreamConfigurationMap
import android.util.Range
import android.util.Size
import compat.CameraCharacteristics2
import streamconfig.StreamConfigurationMapImpl

class HighSpeedRanges(
    val characteristics: CameraCharacteristics2
) {

    companion object {
        // 固定 120 fps 范围
        @JvmField
        val FIXED_120_RANGE: Range<Int> = Range(120, 120)

        // 求所有列表的交集
        @JvmStatic
        fun intersectAll(lists: List<List<Range<Int>>>): List<Range<Int>> {
            // An empty input returns an empty list rather than failing on first().
            if (lists.isEmpty()) return emptyList()
            val first = lists.first().toMutableList()
            // retainAll uses Range equality, so only ranges with identical bounds in every list
            // remain; e.g. [30,120],[120,120] against [120,120] leaves [120,120].
            lists.drop(1).forEach { other ->
                first.retainAll(other)
            }
            return first
        }
    }

    /// 设备支持的高速录像尺寸
    val highSpeedVideoSizes: List<Size> by lazy {
        try {
            val configMap = (characteristics.getStreamConfigurationMapCompat().impl as StreamConfigurationMapImpl)
                .streamConfigurationMap as StreamConfigurationMap
            configMap.highSpeedVideoSizes.toList()
        } catch (e: Throwable) {
            emptyList()
        }
    }

    /// 最大高速尺寸可用的 fps 范围
    val fixedBigFpsRanges: Array<Range<Int>>? by lazy {
        // Picks the size with the largest area; on a tie the first one wins. With no sizes the
        // property is null.
        val largest = highSpeedVideoSizes.maxByOrNull { it.width * it.height } ?: return@lazy null
        getFixedFpsRanges(listOf(largest))
    }

    /// 所有高速尺寸共同支持的 fps 范围
    val mixedHighSpeedFpsHardware: Array<Range<Int>>? by lazy {
        // With no sizes, intersectAll receives an empty list and returns empty, so the result is
        // null.
        val common = intersectAll(highSpeedVideoSizes.map { getHighSpeedFpsRanges(it) })
        if (common.isEmpty()) null else common.toTypedArray()
    }

    /**
     * 返回给定 surface 尺寸可用的高速 fps 范围：
     * - surface 数量须为 1 或 2，且尺寸全部相同，否则返回 null
     * - 该尺寸没有高速 fps 范围时返回 null
     * - 两个 surface 时只保留固定帧率（lower == upper）的范围
     */
    fun getFixedFpsRanges(surfaceSizes: List<Size>): Array<Range<Int>>? {
        // surface 数量必须为 1 或 2
        if (surfaceSizes.size !in 1..2) return null

        // 所有 surface 必须使用同一尺寸
        if (surfaceSizes.distinct().size != 1) return null

        // 取该尺寸支持的高速 fps 范围，为空则不支持
        val fpsRanges = getHighSpeedFpsRanges(surfaceSizes.first())
        // Only an empty lookup gives null; with two surfaces the filter below can still return an
        // empty array, e.g. when only [30,120] is listed.
        if (fpsRanges.isEmpty()) return null

        // 两个 surface 时只保留固定帧率的范围
        if (surfaceSizes.size == 2) {
            // fps 相同
            return fpsRanges.filter { it.lower == it.upper }.toTypedArray()
        }

        // 单个 surface：返回全部范围
        return fpsRanges.toTypedArray()
    }

    fun getHighSpeedFpsRanges(size: Size): List<Range<Int>> {
        val ranges: Array<Range<Int>>? = try {
            // Any exception from the cast or the lookup, such as a size the map does not list, is
            // caught and becomes an empty list.
            val configMap = (characteristics.getStreamConfigurationMapCompat().impl as StreamConfigurationMapImpl)
                .streamConfigurationMap as StreamConfigurationMap
            configMap.getHighSpeedVideoFpsRangesFor(size)
        } catch (e: Throwable) {
            null
        }
        return ranges?.toList() ?: emptyList()
    }
}
