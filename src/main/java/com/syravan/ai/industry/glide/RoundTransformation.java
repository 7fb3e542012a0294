/*
 * Glide transformation that keeps the source's full size and redraws it with rounded corners.
 * roundCrop paints the image through a clamped bitmap shader into a rounded rectangle covering the
 * whole bitmap. The corner radius is a per-instance pixel value, 15 unless given.
 */
package com.syravan.ai.industry.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class RoundTransformation extends BitmapTransformation {

    private Context context;

    private float radius = 15f;

    public RoundTransformation(Context context) {
        this(context, 15f);
    }

    public RoundTransformation(Context context, float radius) {
        super(context);
        this.context = context;
        this.radius = radius;
    }

    /**
     * outWidth and outHeight are ignored, so a 300x200 source stays 300x200.
     */
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(pool, toTransform);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // Same size as the source; a fresh ARGB_8888 bitmap is made when the pool returns null.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        // Only pixels inside the rounded rectangle are painted, so with radius 15 each corner's
        // 15-pixel arc is left unpainted.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}
