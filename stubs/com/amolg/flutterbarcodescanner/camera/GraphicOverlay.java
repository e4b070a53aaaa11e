// Replaces the barcode-scanner plug-in's camera overlay view: a View laid over the camera preview
// that draws a set of graphics whose coordinates are in camera preview pixels.
package com.amolg.flutterbarcodescanner.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class GraphicOverlay extends View {
    public final Object mLock = new Object();
    public final Set<Graphic> mGraphics = new HashSet<>();
    public int previewWidth;
    public int previewHeight;

    public GraphicOverlay(Context context) {
        super(context);
    }

    public abstract static class Graphic {
        public final GraphicOverlay overlay;

        public Graphic(GraphicOverlay overlay) {
            this.overlay = overlay;
        }

        public abstract void draw(Canvas canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (mLock) {
            for (Graphic graphic : mGraphics) {
                graphic.draw(canvas);
            }
        }
    }
}
