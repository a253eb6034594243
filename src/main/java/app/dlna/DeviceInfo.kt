package app.dlna

import com.google.gson.annotations.SerializedName

/** Output arguments of AVTransport GetPositionInfo, filled by Gson from their UPnP names. */
data class PositionInfo(
    @SerializedName("Track") val track: String = "",
    @SerializedName("TrackDuration") val trackDuration: String = "",
    @SerializedName("TrackMetaData") val trackMetaData: String = "",
    @SerializedName("TrackURI") val trackUri: String = "",
    @SerializedName("RelTime") val relTime: String = "",
    @SerializedName("AbsTime") val absTime: String = ""
)

/** Output arguments of AVTransport GetTransportInfo, filled by Gson from their UPnP names. */
data class TransportInfo2(
    @SerializedName("CurrentTransportState") val currentTransportState: String = "",
    @SerializedName("CurrentTransportStatus") val currentTransportStatus: String = "",
    @SerializedName("CurrentSpeed") val currentSpeed: String = ""
)

/** One poll of the renderer: position and transport state together. */
data class DeviceInfo(
    val trackDuration: String,
    val relTime: String,
    val absTime: String,
    val transportState: String,
    val speed: Int,
    val trackUri: String
) {
    /** Null for a state name that PlaybackState does not hold. */
    val playbackState: PlaybackState? = PlaybackState.values().firstOrNull { it.name == transportState }
    val isStopped: Boolean get() = playbackState == PlaybackState.STOPPED
    val currentText: String get() = formatDurationToStringTime(relTime.parseDuration())
    val finishedText: String get() = formatDurationToStringTime(trackDuration.parseDuration())

    /** Played part of the track, 0..1; 0 while the duration is unknown. */
    val progress: Float
        get() {
            val total = trackDuration.parseDuration()
            return if (total <= 0L) 0f else (relTime.parseDuration().toFloat() / total).coerceIn(0f, 1f)
        }
}
