// Stands in for the camera's native barcode detector (Play services vision): decodes the frame's
// luminance plane (the first width*height bytes of an NV21 buffer) with ZXing.
package com.google.android.gms.internal.vision;

import android.graphics.Point;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.nio.ByteBuffer;

import vision.barcode.data.Barcode;

public final class zzm {
    private boolean released;

    // Decodes every barcode in the frame; corner points are the corners of the code's bounds,
    // clockwise from the top left.
    public final Barcode[] zza(ByteBuffer buffer, zzs frameInfo) {
        byte[] data = new byte[buffer.remaining()];
        buffer.duplicate().get(data);
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, frameInfo.width, frameInfo.height, 0, 0, frameInfo.width, frameInfo.height, false);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        Result[] results;
        BitMatrix dark;
        try {
            results = new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(bitmap);
            dark = bitmap.getBlackMatrix();
        } catch (NotFoundException e) {
            return new Barcode[0];
        }
        Barcode[] barcodes = new Barcode[results.length];
        for (int i = 0; i < results.length; i++) {
            Result result = results[i];
            float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = -Float.MAX_VALUE, bottom = -Float.MAX_VALUE;
            for (ResultPoint point : result.getResultPoints()) {
                left = Math.min(left, point.getX());
                top = Math.min(top, point.getY());
                right = Math.max(right, point.getX());
                bottom = Math.max(bottom, point.getY());
            }
            int[] box = grow(dark, new int[] {Math.round(left), Math.round(top), Math.round(right), Math.round(bottom)});
            Barcode barcode = new Barcode();
            barcode.rawValue = result.getText();
            barcode.displayValue = result.getText();
            barcode.rawBytes = result.getRawBytes();
            barcode.format = format(result);
            barcode.cornerPoints = new Point[] {new Point(box[0], box[1]), new Point(box[2], box[1]), new Point(box[2], box[3]), new Point(box[0], box[3])};
            barcodes[i] = barcode;
        }
        return barcodes;
    }

    // ZXing's result points lie inside the code (finder or guard centres; for a 1D code two points
    // on the scanned row): the box {left, top, right, bottom} grows outwards while a dark line lies
    // within 3.5 modules (a module: the narrowest dark run on its middle row), i.e. up to the quiet zone.
    private static int[] grow(BitMatrix dark, int[] box) {
        int module = box[2] - box[0] + 1, y = (box[1] + box[3]) / 2, start = -1;
        for (int x = box[0]; x <= box[2]; x++) {
            if (dark.get(x, y)) {
                if (x > box[0] && !dark.get(x - 1, y)) start = x;
            } else if (start >= 0) {
                module = Math.min(module, x - start);
                start = -1;
            }
        }
        for (boolean grown = true; grown; ) {
            grown = false;
            for (int side = 0; side < 4; side++) {
                for (int step = module * 7 / 2; step > 0; step--) {
                    int at = box[side] + (side < 2 ? -step : step);
                    if (darkLine(dark, box, side, at)) {
                        box[side] = at;
                        grown = true;
                        break;
                    }
                }
            }
        }
        return box;
    }

    // Whether column (left/right side) or row (top/bottom) at holds a dark pixel within the box.
    private static boolean darkLine(BitMatrix dark, int[] box, int side, int at) {
        boolean column = side % 2 == 0;
        if (at < 0 || at >= (column ? dark.getWidth() : dark.getHeight())) return false;
        for (int i = box[column ? 1 : 0]; i <= box[column ? 3 : 2]; i++) {
            if (column ? dark.get(at, i) : dark.get(i, at)) return true;
        }
        return false;
    }

    // The vision format flags; formats it has none for are 0 (unknown).
    private static int format(Result result) {
        switch (result.getBarcodeFormat()) {
            case CODE_128: return 1;
            case CODE_39: return 2;
            case CODE_93: return 4;
            case CODABAR: return 8;
            case DATA_MATRIX: return 16;
            case EAN_13: return 32;
            case EAN_8: return 64;
            case ITF: return 128;
            case QR_CODE: return 256;
            case UPC_A: return 512;
            case UPC_E: return 1024;
            case PDF_417: return 2048;
            case AZTEC: return 4096;
            default: return 0;
        }
    }

    // Whether the detector is operational, i.e. not yet released.
    public final boolean zzb() {
        return !released;
    }

    public final void zzc() {
        released = true;
    }
}
