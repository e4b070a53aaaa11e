package scanner;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.amolg.flutterbarcodescanner.camera.GraphicOverlay;

import vision.barcode.data.Barcode;

// Draws a tracked barcode's bounds and value on the overlay.
public final class BarcodeGraphic extends GraphicOverlay.Graphic {
    public static final int[] COLOR_CHOICES = {Color.BLUE, Color.CYAN, Color.GREEN};
    /**
     * This index is static and shared by every graphic. For example, at index 0 a new graphic gets
     * COLOR_CHOICES[1] (cyan), and at index 2 it wraps round to blue.
     */
    public static int currentColorIndex = 0;
    /**
     * Volatile because the barcode is replaced while draw may be running. draw reads it only once.
     */
    public volatile Barcode barcode;
    private final Paint rectPaint = new Paint();
    private final Paint textPaint = new Paint();

    public BarcodeGraphic(GraphicOverlay overlay) {
        super(overlay);
        // The tracker advances currentColorIndex just after constructing the graphic: this is the
        // colour it selects for it.
        int color = COLOR_CHOICES[(currentColorIndex + 1) % COLOR_CHOICES.length];
        rectPaint.setColor(color);
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setStrokeWidth(4.0f);
        textPaint.setColor(color);
        textPaint.setTextSize(36.0f);
    }

    @Override
    public final void draw(Canvas canvas) {
        // Read once into a local so that a concurrent update cannot swap it between the null check
        // and its use.
        Barcode barcode = this.barcode;
        if (barcode == null) {
            return;
        }
        // Bounds are in camera preview pixels; the overlay may be sized differently.
        float scaleX = (float) overlay.getWidth() / overlay.previewWidth;
        float scaleY = (float) overlay.getHeight() / overlay.previewHeight;
        Rect box = barcode.getBoundingBox();
        RectF rect = new RectF(box.left * scaleX, box.top * scaleY, box.right * scaleX, box.bottom * scaleY);
        canvas.drawRect(rect, rectPaint);
        // The text's baseline sits on the box's bottom edge, starting at its left side.
        canvas.drawText(barcode.rawValue, rect.left, rect.bottom, textPaint);
    }
}
