/*
 * Gathers thin static wrappers over Android framework calls for view inspection, audio playback
 * capture, codec performance points and executor-based service binding. Each method makes a single
 * framework call and keeps no state. The class is abstract and has only static members, so it is
 * used without creating an instance.
 */
package com.ixdelin.scrcpy;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioAttributes;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.MediaCodecInfo;
import android.media.projection.MediaProjection;
import android.view.inspector.InspectionCompanion;
import android.view.inspector.PropertyMapper;

import java.util.concurrent.Executor;

public abstract class PlatformCompat {
    public static InspectionCompanion.UninitializedPropertyMapException createUninitializedPropertyMapException() {
        return new InspectionCompanion.UninitializedPropertyMapException();
    }

    public static void doNothing() {
    }

    /**
     * Registers the iconPadding integer property for the attribute resId and returns the property
     * id that the mapper assigns.
     */
    public static int mapIconPadding(PropertyMapper propertyMapper, int resId) {
        return propertyMapper.mapInt("iconPadding", resId);
    }

    /**
     * capturePolicy is one of the AudioAttributes ALLOW_CAPTURE_BY_* constants. It decides whether
     * other apps may capture audio played with these attributes.
     */
    public static void setAllowedCapturePolicy(AudioAttributes.Builder audioAttributesBuilder, int capturePolicy) {
        audioAttributesBuilder.setAllowedCapturePolicy(capturePolicy);
    }

    public static AudioPlaybackCaptureConfiguration.Builder createPlaybackCaptureBuilder(
            MediaProjection mediaProjection) {
        // The capture covers audio from other apps and is tied to the given projection.
        return new AudioPlaybackCaptureConfiguration.Builder(mediaProjection);
    }

    public static void addMatchingUsageUnknown(AudioPlaybackCaptureConfiguration.Builder builder) {
        // Only audio whose usage is USAGE_UNKNOWN is matched. Other usages each need their own
        // addMatchingUsage call.
        builder.addMatchingUsage(AudioAttributes.USAGE_UNKNOWN);
    }

    /**
     * Same as createPerformancePoint(1280, 720, 60).
     */
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint720p60() {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int width, int height,
                                                                                           int frameRate) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
    }

    /**
     * The framework overload takes flags and executor before the connection, which is why the
     * arguments are reordered. The connection's callbacks run on the executor, and the call
     * returns false when the service cannot be bound.
     */
    public static boolean bindServiceWithExecutor(Context context, Intent intent, ServiceConnection connection, int flags, Executor executor) {
        return context.bindService(intent, flags, executor, connection);
    }
}
