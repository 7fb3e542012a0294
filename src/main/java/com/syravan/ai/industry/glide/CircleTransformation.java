/*
 * Glide transformation that crops an image to its centred square and paints it as a circle inside
 * a thin coloured ring. transform hands off to roundCrop, which sizes everything from the source
 * alone. The ring colour is fixed per instance: white from resources by default, or the value
 * passed in.
 */
package com.syravan.ai.industry.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.syravan.ai.industry.R;

import java.security.MessageDigest;

public class CircleTransformation extends BitmapTransformation {

  private Context context;

  private int color;

  public CircleTransformation(Context context) {
    super(context);
    this.context = context;
    // The default ring colour is read from the white colour resource once, at construction.
    this.color = context.getResources().getColor(R.color.white);
  }

    public CircleTransformation(Context context, int color) {
        super(context);
        this.context = context;
        this.color = color;
    }

    /**
     * The requested outWidth and outHeight are not used; output size comes only from the shorter
     * side of the source.
     */
    @Override
  protected Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
    return roundCrop(pool, bitmap);
  }

  private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
    if (source == null) return null;

    // Output is the centre square of the shorter side: 200x300 gives 200x200, r = 100, stroke 1.25.
    int size = Math.min(source.getWidth(), source.getHeight());
    Bitmap squared = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
    // Reuses a pooled size by size bitmap when one is available, otherwise allocates a new one.
    Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
    if (result == null) {
      result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
    }
    Canvas canvas = new Canvas(result);
    float r = size / 2f;
        // Ring width is 1.25 percent of the radius, so it scales with the image.
        float stroke = r * 0.0125f;

    // outer ring in the border color
    Paint ringPaint =new Paint();
    ringPaint.setColor(color);
    ringPaint.setStyle(Paint.Style.STROKE);
    ringPaint.setStrokeWidth(stroke);
    ringPaint.setAntiAlias(true);
    // Centring the stroke at r minus half a stroke makes the ring span exactly from r - stroke out
    // to r, keeping it inside the bitmap edge.
    canvas.drawCircle(r, r, r - stroke / 2f, ringPaint);

    Paint paint = new Paint();

    paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    paint.setAntiAlias(true);
    // The image circle stops at r - stroke, the ring's inner edge, so photo and ring meet without
    // overlap; with r = 100 that radius is 98.75.
    canvas.drawCircle(r, r, r - stroke, paint);

    return result;
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

  }
}
