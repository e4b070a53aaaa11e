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
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.nio.ByteBuffer;

import vision.barcode.data.Barcode;

public final class zzm {
    private boolean released;

    // Decodes every barcode in the frame; corner points are the corners of the bounds of ZXing's
    // result points, clockwise from the top left.
    public final Barcode[] zza(ByteBuffer buffer, zzs frameInfo) {
        byte[] data = new byte[buffer.remaining()];
        buffer.duplicate().get(data);
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, frameInfo.width, frameInfo.height, 0, 0, frameInfo.width, frameInfo.height, false);
        Result[] results;
        try {
            results = new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(new BinaryBitmap(new HybridBinarizer(source)));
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
            Barcode barcode = new Barcode();
            barcode.rawValue = result.getText();
            barcode.displayValue = result.getText();
            barcode.rawBytes = result.getRawBytes();
            barcode.format = format(result);
            barcode.cornerPoints = new Point[] {
                    new Point(Math.round(left), Math.round(top)), new Point(Math.round(right), Math.round(top)),
                    new Point(Math.round(right), Math.round(bottom)), new Point(Math.round(left), Math.round(bottom))};
            barcodes[i] = barcode;
        }
        return barcodes;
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
