/*
 * Holds three loosely typed public fields (`trackers`, `position`, `items`) that each group of
 * methods casts to its own types. The caller must build the instance with the constructor that
 * matches the methods it will call. `receiveDetections` and `release` treat `trackers` as a
 * `SparseArray` of `TrackedBarcode` keyed by barcode id, and `position` as the number of missed
 * frames allowed. `putItem` and `valueAtOrBefore` treat `items` as a key-ordered `SparseArray` and
 * `position` as a lookup cursor. `findSyncPosition` and `seek` treat `items` as `StreamInfo`,
 * `trackers` as `PositionHolder` and `position` as a 16-bit sync word. The array constructor
 * validates and copies colors and stop positions.
 */
package app.shared;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.amolg.flutterbarcodescanner.camera.GraphicOverlay;
import com.google.android.gms.common.internal.Preconditions;

import java.util.HashSet;

import vision.barcode.data.Barcode;

import detection.DetectionResults;

import extractor.Extractor;
import extractor.ExtractorInput;
import extractor.PositionHolder;
import extractor.SeekResult;
import extractor.StreamInfo;

import media.TypedEntry;

import scanner.BarcodeGraphic;
import scanner.BarcodeUpdateListener;
import scanner.TrackingTask;

import support.ByteArrayBuffer;
import support.PacketSyncUtil;
import support.ValueCallback;

import timeline.TimestampedItem;

import detection.DetectionProcessor;
import tracking.TrackedBarcode;

public final class BarcodeTrackingSet implements Extractor, DetectionProcessor {
    /**
     * Each field's type depends on the constructor used, and every method casts it without
     * checking, so a mismatched constructor surfaces as a `ClassCastException` or
     * `NullPointerException`.
     */
    public Object trackers;
    public int position;
    public Object items;

    public BarcodeTrackingSet(int kind) {
        // Any other `kind` leaves every field at its default (null and zero). With `kind` 7,
        // `items` also stays null until assigned from outside, and `receiveDetections` needs it.
        if (kind != 7) {
            return;
        }
        // barcode tracking: tracker per barcode id, dropped after three missed frames
        trackers = new SparseArray<>();
        position = 3;
    }

    // Appends a value for a key; a value replaced under the same last key goes to the callback.
    public final void putItem(int index, TimestampedItem item) {
        // A cursor of -1 marks an unused array: the first insert checks that `items` is empty and
        // then moves the cursor to index 0.
        if (position == -1) {
            Preconditions.checkState(((SparseArray) items).size() == 0);
            position = 0;
        }
        if (((SparseArray) items).size() > 0) {
            SparseArray spans = (SparseArray) items;
            int lastIndex = spans.keyAt(spans.size() - 1);
            // Keys must never decrease, or `checkArgument` throws. With keys 10 and 20 stored,
            // `putItem(15, …)` throws, while `putItem(20, x)` hands the old value at 20 to the
            // callback and then replaces it.
            Preconditions.checkArgument(index >= lastIndex);
            if (lastIndex == index) {
                ValueCallback callback = (ValueCallback) trackers;
                SparseArray current = (SparseArray) items;
                callback.accept(current.valueAt(current.size() - 1));
            }
        }
        ((SparseArray) items).append(index, item);
    }

    // Peeks forward to the next frame whose header matches the sync word and returns its sample number,
    // or the stream's total when the end is reached.
    public final long findSyncPosition(ExtractorInput input) {
        // The loop stops six bytes short of the input length, so it needs a known stream length.
        while (input.getPeekPosition() < input.getLength() - 6L) {
            StreamInfo streamInfo = (StreamInfo) items;
            int syncWord = position;
            PositionHolder positionHolder = (PositionHolder) trackers;
            long startPosition = input.getPeekPosition();
            byte[] scratch = new byte[2];
            int peeked = 0;
            input.peekFully(scratch, 0, 2);
            // The two peeked bytes are read big-endian and compared with the sync word held in
            // `position`. For example, bytes FF F8 give 0xFFF8.
            if (((scratch[0] & 0xFF) << 8 | scratch[1] & 0xFF) == syncWord) {
                ByteArrayBuffer frameStartMarker = new ByteArrayBuffer(16);
                System.arraycopy(scratch, 0, frameStartMarker.data, 0, 2);
                byte[] frameStartMarkerData = frameStartMarker.data;

                // Peeks up to 14 more bytes after the two sync bytes, into a 16-byte buffer, and
                // stops early at end of input when `peek` returns -1.
                while (peeked < 14) {
                    int bytesRead = input.peek(frameStartMarkerData, 2 + peeked, 14 - peeked);
                    if (bytesRead == -1) break;
                    peeked += bytesRead;
                }
                frameStartMarker.setLimit(peeked);
                input.resetPeekPosition();
                // Rewinds the peek position to the candidate's start, so a matching header leaves
                // the peek position on the frame's first byte when the loop breaks.
                input.advancePeekPosition((int) (startPosition - input.getPosition()));
                if (PacketSyncUtil.checkFrameHeader(frameStartMarker, streamInfo, syncWord, positionHolder)) {
                    break;
                }
            } else {
                // `peekFully` moved the peek position two bytes ahead, so this rewinds to the
                // start before the one-byte step below.
                input.resetPeekPosition();
                input.advancePeekPosition((int) (startPosition - input.getPosition()));
            }
            input.advancePeekPosition(1);
        }
        // When no header matched before the tail, the peek position is moved to the end of input
        // and the stream's total sample count is returned in place of a frame position.
        if (input.getPeekPosition() >= input.getLength() - 6L) {
            input.advancePeekPosition((int) (input.getLength() - input.getPeekPosition()));
            return ((StreamInfo) items).totalSamples;
        }
        // Returns the `position` field of the same holder that was passed to the header check.
        return ((PositionHolder) trackers).position;
    }

    /**
     * Runs three passes over the detected barcodes and the existing trackers. Example with the
     * threshold of 3 set by the `kind` 7 constructor: an id missing for two frames is hidden but
     * kept, and a third miss deletes it. If it reappears earlier, the third pass shows it again
     * with its miss count back at 0.
     */
    @Override
    public final void receiveDetections(DetectionResults detections) {
        SparseArray barcodes = (SparseArray) detections.detectedItems;
        for (int i = 0; i < barcodes.size(); i++) {
            int key = barcodes.keyAt(i);
            Object item = barcodes.valueAt(i);
            if (((SparseArray) trackers).get(key) == null) {
                TrackedBarcode trackedBarcode = new TrackedBarcode();
                trackedBarcode.mBarcodeDisappearCount = 0;
                // `items` is read as another `BarcodeTrackingSet` whose fields hold the overlay,
                // the hosting `Context` and the tracking mode.
                BarcodeTrackingSet trackingModel = (BarcodeTrackingSet) items;
                Barcode barcode = (Barcode) item;
                GraphicOverlay mOverlay = (GraphicOverlay) trackingModel.items;
                BarcodeGraphic barcodeGraphic = new BarcodeGraphic(mOverlay);
                // cycle through the available colors for each new graphic
                int currentColorIndex = BarcodeGraphic.currentColorIndex = (BarcodeGraphic.currentColorIndex + 1) % 3;
                int selectedColor = BarcodeGraphic.COLOR_CHOICES[currentColorIndex];
                Paint rectPaint = new Paint();
                rectPaint.setColor(selectedColor);
                rectPaint.setStyle(Paint.Style.STROKE);
                rectPaint.setStrokeWidth(4.0f);

                Paint textPaint = new Paint();
                textPaint.setColor(selectedColor);
                textPaint.setTextSize(36.0f);

                GraphicOverlay taskOverlay = (GraphicOverlay) trackingModel.items;
                Context context = (Context) trackingModel.trackers;
                int mode = trackingModel.position;
                TrackingTask task = new TrackingTask();
                task.active = false;
                task.overlay = taskOverlay;
                task.graphic = barcodeGraphic;
                task.mode = mode;

                Looper looper = Looper.getMainLooper();
                task.handler = new Handler(looper);
                // The hosting context must implement `BarcodeUpdateListener`, otherwise creating
                // the first tracker throws.
                if (!(context instanceof BarcodeUpdateListener)) {
                    throw new RuntimeException("Hosting activity must implement BarcodeUpdateListener");
                }
                task.listener = (BarcodeUpdateListener) context;

                trackedBarcode.tracker = task;

                // The new tracker gets its first update before it is registered under its id.
                task.update(barcode);

                ((SparseArray) trackers).append(key, trackedBarcode);
            }
        }
        SparseArray barcodeIds = (SparseArray) detections.detectedItems;
        HashSet<Integer> expiredBarcodeIds = new HashSet<>();

        // The miss count rises for every tracked id absent from this frame, and its graphic is
        // removed from the overlay under the overlay's lock. Only ids that reach the threshold are
        // marked for deletion.
        for (int i = 0; i < ((SparseArray) trackers).size(); i++) {
            int key = ((SparseArray) trackers).keyAt(i);
            if (barcodeIds.get(key) == null) {
                TrackedBarcode trackedBarcode = (TrackedBarcode) ((SparseArray) trackers).valueAt(i);
                if (++trackedBarcode.mBarcodeDisappearCount >= position) {
                    TrackingTask task = trackedBarcode.tracker;
                    GraphicOverlay mOverlay = (GraphicOverlay) task.overlay;
                    BarcodeGraphic barcodeGraphic = (BarcodeGraphic) task.graphic;
                    synchronized (mOverlay.mLock) {
                        mOverlay.mGraphics.remove(barcodeGraphic);
                    }
                    mOverlay.postInvalidate();
                    expiredBarcodeIds.add(key);
                } else {
                    TrackingTask task = trackedBarcode.tracker;
                    GraphicOverlay mOverlay = (GraphicOverlay) task.overlay;
                    BarcodeGraphic barcodeGraphic = (BarcodeGraphic) task.graphic;
                    synchronized (mOverlay.mLock) {
                        mOverlay.mGraphics.remove(barcodeGraphic);
                    }
                    mOverlay.postInvalidate();
                }
            }
        }
        // Deletion waits until after the index loop above, because deleting entries during it
        // would shift the indices still to be visited.
        for (Integer key : expiredBarcodeIds) {
            ((SparseArray) trackers).delete(key);
        }
        // Every detected id has a tracker by now, either from the first pass or an earlier frame,
        // so the lookup result is used without a null check.
        SparseArray detectedBarcodes = (SparseArray) detections.detectedItems;
        for (int i = 0; i < detectedBarcodes.size(); i++) {
            int key = detectedBarcodes.keyAt(i);
            Object item = detectedBarcodes.valueAt(i);
            TrackedBarcode trackedBarcode = (TrackedBarcode) ((SparseArray) trackers).get(key);
            // Being seen resets the miss count, and the graphic is added back to the overlay with
            // the new barcode before the tracker update.
            trackedBarcode.mBarcodeDisappearCount = 0;
            TrackingTask task = trackedBarcode.tracker;
            Barcode barcode = (Barcode) item;
            GraphicOverlay mOverlay = (GraphicOverlay) task.overlay;
            BarcodeGraphic barcodeGraphic = (BarcodeGraphic) task.graphic;
            synchronized (mOverlay.mLock) {
                mOverlay.mGraphics.add(barcodeGraphic);
            }
            mOverlay.postInvalidate();

            barcodeGraphic.barcode = barcode;
            ((GraphicOverlay) barcodeGraphic.overlay).postInvalidate();

            task.update(barcode);
        }
    }

    // Returns the value stored under the greatest key not above the given one, starting from the last lookup.
    public final Object valueAtOrBefore(int timeUs) {
        // The cursor persists between calls, so lookups with nearby keys walk only a few steps. At
        // least one item must be stored.
        if (position == -1) {
            position = 0;
        }
        // Walks back while the cursor's key is after the target, then forward while the next key
        // is still at or before it. Example with keys 0, 100 and 200 and the cursor at 0: a time
        // of 150 moves the cursor to index 1 and returns the value at 100. A time earlier than the
        // first key returns the first value.
        while (position > 0 && timeUs < ((SparseArray) items).keyAt(position)) {
            position--;
        }
        while (position < ((SparseArray) items).size() - 1 && timeUs >= ((SparseArray) items).keyAt(position + 1)) {
            position++;
        }
        return ((SparseArray) items).valueAt(position);
    }

    /**
     * Finds the frame at or after the current position, skips at least `max(6, minFrameSize)`
     * bytes, and finds the next one. Example with frames starting at samples 1000 and 5096: a
     * target of 3000 falls between them, so the first frame's byte offset is returned. A target of
     * 6000 returns the second frame, and a target of 500 returns the first frame with the original
     * position.
     */
    @Override
    public final SeekResult seek(ExtractorInput extractorInput, long targetPosition) {
        long initialPosition = extractorInput.getPosition();
        long initialFramePosition = this.findSyncPosition(extractorInput);
        // The peek position is read right after the first search, which leaves it on the first
        // frame's start byte.
        long initialPeekPosition = extractorInput.getPeekPosition();
        extractorInput.advancePeekPosition(Math.max(6, ((StreamInfo) items).minFrameSize));
        long nextFramePosition = this.findSyncPosition(extractorInput);
        long endOfNextFramePosition = extractorInput.getPeekPosition();
        if (initialFramePosition <= targetPosition && nextFramePosition > targetPosition) {
            return new SeekResult(0, -9223372036854775807L, initialPeekPosition);
        } else if (nextFramePosition <= targetPosition) {
            return new SeekResult(-2, nextFramePosition, endOfNextFramePosition);
        } else {
            return new SeekResult(-1, initialFramePosition, initialPosition);
        }
    }

    @Override
    public final void release() {
        // Removes every tracker's graphic from its overlay under the overlay's lock before
        // emptying the map.
        for (int i = 0; i < ((SparseArray) trackers).size(); i++) {
            TrackingTask task = ((TrackedBarcode) ((SparseArray) trackers).valueAt(i)).tracker;
            GraphicOverlay mOverlay = (GraphicOverlay) task.overlay;
            BarcodeGraphic barcodeGraphic = (BarcodeGraphic) task.graphic;
            synchronized (mOverlay.mLock) {
                mOverlay.mGraphics.remove(barcodeGraphic);
            }
            mOverlay.postInvalidate();
        }
        ((SparseArray) trackers).clear();
    }

    public BarcodeTrackingSet(int position, Object items, Object trackers) {
        this.items = items;
        this.trackers = trackers;
        this.position = position;
    }

    public BarcodeTrackingSet(TypedEntry items, int position, String trackers) {
        this.items = items;
        this.position = position;
        this.trackers = trackers;
    }

    /**
     * Colors and stop positions must have equal, nonzero length, and positions must rise strictly:
     * {0, 0.5, 0.5} throws. Both arrays are copied into new arrays, so later changes to the
     * caller's arrays have no effect here, and `alpha` is kept in `position`.
     */
    public BarcodeTrackingSet(int[] colors, float[] positions, int alpha) {
        if (colors.length != positions.length) {
            throw new IllegalArgumentException("colors and startPoints should be same length");
        } else if (colors.length == 0) {
            throw new IllegalArgumentException("No colors have been defined");
        } else {
            for(int i = 1; i < positions.length; ++i) {
                if (positions[i] <= positions[i - 1]) {
                    throw new IllegalArgumentException("startPoints should be in increasing order");
                }
            }

            this.position = alpha;
            this.items = new int[colors.length];
            this.trackers = new float[positions.length];
            System.arraycopy(colors, 0, this.items, 0, colors.length);
            System.arraycopy(positions, 0, (float[])this.trackers, 0, positions.length);
        }
    }

    public BarcodeTrackingSet() {
    }
}
