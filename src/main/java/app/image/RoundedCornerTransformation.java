package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import i4.n_2;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import app.media3.C_2;

/**
 * RoundedCornerTransformation.java
 * <p>
 * This class transforms bitmap into bitmap with round corner.
 */
public final class RoundedCornerTransformation implements n_2 {
    public l4.a_2 bitmapPool;
    public float topLeftRadius;
    public float topRightRadius;
    public float bottomLeftRadius;
    public float bottomRightRadius;

    /**
     * Bitmap transformation effect. Input bitmap is not changed.
     * <p>
     * Creates a new bitmap cropped from the center of the input to the aspect
     * ratio of the output size, with a rounded rectangle mask. The corner radii
     * are scaled by the cropped height over the output height.
     *
     * @param context       Context of the request.
     * @param resource      Input resource which need to transform.
     * @param outputWidth   Target output bitmap width.
     * @param outputHeight  Target output bitmap height.
     * @return Transformed bitmap.
     */
    @Override
    public final C_2 a(Context context, C_2 resource, int outputWidth, int outputHeight) {
        Bitmap source = (Bitmap) resource.get();
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();

        int finalWidth;
        int finalHeight;
        // Crops the source to the output's aspect ratio, as large as fits. Source 1000x800 with
        // output 400x200 gives widthScale 0.5, so the crop is 1000x500, which fits inside the
        // height of 800.
        if (outputWidth > outputHeight) {
            // Horizontal
            float widthScale = (float) outputHeight / outputWidth;
            finalWidth = sourceWidth;
            finalHeight = (int) (sourceWidth * widthScale);
            // The crop would be taller than the source, so height is capped and width is derived
            // from the output ratio instead.
            if (finalHeight > sourceHeight) {
                finalHeight = sourceHeight;
                finalWidth = (int) (sourceHeight * ((float) outputWidth / outputHeight));
            }
        } else if (outputWidth < outputHeight) {
            // Vertical
            float widthScale = (float) outputWidth / outputHeight;
            finalHeight = sourceHeight;
            finalWidth = (int) (sourceHeight * widthScale);
            if (finalWidth > sourceWidth) {
                finalWidth = sourceWidth;
                finalHeight = (int) (sourceWidth * ((float) outputHeight / outputWidth));
            }
        } else {
            // A square output uses the shorter source side for both sides.
            finalWidth = Math.min(sourceWidth, sourceHeight);
            finalHeight = finalWidth;
        }

        // Radii are given in output pixels and the crop is later scaled to the output size. In the
        // 1000x500 crop for a 200-high output the factor is 2.5, so a radius of 8 becomes 20.
        float radiusScale = (float) finalHeight / outputHeight;
        float scaledTopLeft = topLeftRadius * radiusScale;
        float scaledTopRight = topRightRadius * radiusScale;
        float scaledBottomLeft = bottomLeftRadius * radiusScale;
        float scaledBottomRight = bottomRightRadius * radiusScale;

        Bitmap.Config outConfig = Bitmap.Config.ARGB_8888;
        // A pooled bitmap is reused when one is available; a new one is allocated only when the
        // pool returns null.
        Bitmap outBitmap = bitmapPool.k(finalWidth, finalHeight, outConfig);
        if (outBitmap == null) {
            outBitmap = Bitmap.createBitmap(finalWidth, finalHeight, outConfig);
        }
        Canvas canvas = new Canvas(outBitmap);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Offsets that centre the crop inside the source; for the 1000x800 source with a 1000x500
        // crop, dx is 0 and dy is 150.
        int dx = (source.getWidth() - finalWidth) / 2;
        int dy = (source.getHeight() - finalHeight) / 2;
        // With no offset, the shader's default identity matrix already lines up the crop.
        if (dx != 0 || dy != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);

        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        // Path.addRoundRect takes x and y radius pairs clockwise from the top-left, so
        // bottom-right comes before bottom-left.
        float[] radii = {scaledTopLeft, scaledTopLeft, scaledTopRight, scaledTopRight,
                scaledBottomRight, scaledBottomRight, scaledBottomLeft, scaledBottomLeft};
        Path path = new Path();
        path.addRoundRect(rectF, radii, Path.Direction.CW);
        canvas.drawPath(path, paint);

        return r4.c_2.a(outBitmap, bitmapPool);
    }

    // Adds the class name and corner radii to the cache key.
    @Override
    public final void b(MessageDigest messageDigest) {
        messageDigest.update(getClass().getName().getBytes(StandardCharsets.UTF_8));
        messageDigest.update(ByteBuffer.allocate(16).putFloat(topLeftRadius).putFloat(topRightRadius)
                .putFloat(bottomLeftRadius).putFloat(bottomRightRadius).array());
    }
}
