/*
 * Fills the view with a white, anti-aliased triangle pointing down: its base runs along the top
 * edge and its apex touches the bottom at the horizontal centre.
 */
package com.syravan.ai.industry.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/*
* 三角形向下
* */
public class TriangleDown extends View {
    Paint paint;

    public TriangleDown(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(Color.parseColor("#ffffff"));
        paint.setAntiAlias(true);
    }

    public TriangleDown(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawn after super.draw so the triangle sits on top of any background.
        super.draw(canvas);
        int width = getWidth();
        int height=getHeight();
        Path path = new Path();
        path.moveTo(0, 0);
        // Integer division places the apex; a width of 101 puts it at x=50.
        path.lineTo(width / 2, height);
        path.lineTo(width, 0);
        path.close();

        canvas.drawPath(path, paint);
    }
}
