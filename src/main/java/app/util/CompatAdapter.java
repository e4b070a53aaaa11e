/*
 * Wraps a single delegate object and exposes it through many unrelated callback and helper
 * interfaces, with each constructor choosing the delegate and a kind code. Each method casts the
 * delegate to the one type it expects, so calling a method on an instance built for another role
 * fails with a ClassCastException; apart from the constructor, only the two menu callbacks branch
 * on kind. The protobuf writers forward to a CodedOutputStream delegate whose wrapper the matching
 * constructor points back here, the cue methods share a list of TimedCues sorted by start time
 * that addCues maintains and the lookups scan, and the font methods pick the closest style and
 * load it through temporary files. Other methods bridge menu hover and selection, barcode
 * detection, web messages, a data-store state cell, profile-install results and remote service
 * calls.
 */
package app.util;

import android.content.ClipDescription;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.datastore.preferences.protobuf.AbstractMessageLite;
import androidx.datastore.preferences.protobuf.Schema;
import androidx.datastore.preferences.protobuf.ByteString;
import androidx.datastore.preferences.protobuf.CodedOutputStream;
import androidx.fragment.app.FragmentMenuProvider;
import androidx.fragment.app.RuntimeRemoteException;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zac;
import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageCallbackBoundaryInterface;

import appcompat.ActionAdapter;
import audio.AudioApi29;
import audio.AudioApi32;
import audio.AudioSettings;
import vision.barcode.data.Barcode;
import collect.ArrayBackedList;
import collect.FixedList;
import collect.IterableUtil;
import coroutines.Marker;
import cue.TimedCues;
import cues.PeriodIndex;
import datastore.Closed;
import datastore.LoadedData;
import datastore.NotLoaded;
import datastore.ReadFailed;
import datastore.StoreState;
import detection.DetectionListener;
import emoji.EmojiTextHelper;
import fileio.FontFiles;
import flow.MutableState;
import flow.StateCell;
import flowinternal.NullMarker;
import fontres.FamilyFilesEntry;
import fontres.FileEntry;
import graphics.StyleExtractor;
import graphics.TypefaceStore;
import inject.Provider;
import input.ContentInfoApi25;
import runtime.KotlinIntrinsics;
import listeners.Listener;
import logging.LogClient;
import logging.LogService;
import m7.ProjectionDelegateProxy;
import mapsmodel.RegionInfo;
import menu.CascadingPopup;
import menu.HoverRunnable;
import menu.MenuEntry;
import menu.MenuModel;
import menu.MenuPresenterCallback;
import menu.PopupMenuInfo;
import media.PlatformUtil;
import detection.DetectionProcessor;
import provider.FontInfoEntry;
import reflect.BoundaryUtil;
import runner.DispatchRunnable;
import scanner.ScanCamera;
import service.ServiceHandle;
import source.SourceHandle;
import support.CallbackAdapter;
import target.TargetHandle;
import viewcompat.InsetsBuilderApi29;
import viewcompat.InsetsBuilderApi30;
import viewcompat.InsetsBuilderBase;
import viewcompat.MenuItemProvider;
import detection.DetectionResults;
import web.MessageCallback;
import web.MessageData;
import webimpl.BoundaryPort;
import webimpl.MessageAdapter;
import widget.ItemHoverListener;
import widget.MenuClickListener;
import widget.OverflowPresenter;
import widget.ToolbarItemListener;

public class CompatAdapter implements ItemHoverListener, MenuPresenterCallback, PeriodIndex, DetectionListener, WebMessageCallbackBoundaryInterface, DetectionProcessor, Listener, OnCompleteListener, com.google.android.gms.common.api.internal.RemoteCall {
  /**
   * Role code, set by each constructor and read again only by onMenuItemSelected and
   * onMenuModeChange, where 3 means an ActionMenuView delegate and any other value a Toolbar.
   */
  public int kind;
  /**
   * The one wrapped object; its runtime type depends on the constructor and kind, and every method
   * casts it to the type it needs.
   */
  public final Object delegate;

  public CompatAdapter(int kind) {
    this.kind = kind;
    // Kinds 6, 8, 10, 18 and 19 get a specific container; any other kind falls through to an empty
    // ArrayDeque.
    switch (kind) {
      case 6:
        // Holds FamilyFilesEntry values keyed by a typeface's native handle, filled by
        // createFromFamilyEntry.
        this.delegate = new ConcurrentHashMap();
        return;
      case 8:
        // Picks the richest insets builder the running platform supports: API 30 or later first,
        // then 29, else the base builder.
        this.delegate = Build.VERSION.SDK_INT >= 30 ? new InsetsBuilderApi30() : Build.VERSION.SDK_INT >= 29 ? new InsetsBuilderApi29() : new InsetsBuilderBase();
        return;
      case 10:
        // Starts the state cell at NotLoaded, which setState replaces with whatever state arrives
        // first.
        this.delegate = new StateCell(NotLoaded.INSTANCE);
        return;
      case 18:
        this.delegate = new SparseArray();
        return;
      case 19:
        // Holds TimedCues sorted by start time for the cue methods.
        this.delegate = new ArrayList();
        return;
      default:
        this.delegate = new ArrayDeque();
        return;
    }
  }

  /**
   * Picks the candidate closest to the requested style: weight 400 for regular, 700 when bit 1 is
   * set, italic when bit 2 is set. Weight distance counts double and an italic mismatch adds 1, so
   * weight always wins over slant. Example: for style 3 (bold italic), weight 600 upright scores
   * 100*2+1 = 201, while weight 700 italic scores 0. Ties keep the earlier candidate, and an empty
   * array returns null.
   */
  public static Object selectBest(Object[] candidates, int style, StyleExtractor extractor) {
    // Only the low bit of style picks the weight and the next bit picks slant; higher bits are
    // ignored.
    int targetWeight = (style & 1) == 0 ? 400 : 700;
    boolean italic = (style & 2) != 0;
    Object best = null;
    int bestScore = Integer.MAX_VALUE;
    for (Object candidate : candidates) {
      // Example with regular style 0: weight 500 italic scores 100*2+1 = 201 while weight 300
      // upright scores 200, so the lighter upright face wins.
      int score = (Math.abs(extractor.getWeight(candidate) - targetWeight) * 2) + (extractor.isItalic(candidate) == italic ? 0 : 1);
      if (best == null || bestScore > score) {
        best = candidate;
        bestScore = score;
      }
    }
    return best;
  }

  public final void writeFixed32(int fieldNumber, int value) {
    ((CodedOutputStream) this.delegate).writeFixed32(fieldNumber, value);
  }

  public final void writeFixed64(int fieldNumber, long value) {
    ((CodedOutputStream) this.delegate).writeFixed64(fieldNumber, value);
  }

  /**
   * Writes the raw IEEE 754 bits as a fixed32, so 1.0f goes out as 0x3F800000 and NaN payloads are
   * kept; the value comes before the field number here, unlike the other writers.
   */
  public final void writeFloat(float value, int fieldNumber) {
    CodedOutputStream output = (CodedOutputStream) this.delegate;
    // Forces a NullPointerException up front if the delegate is null.
    output.getClass();
    output.writeFixed32(fieldNumber, Float.floatToRawIntBits(value));
  }

  public final void writeGroup(int fieldNumber, Schema schema, Object value) {
    CodedOutputStream output = (CodedOutputStream) this.delegate;
    AbstractMessageLite message = (AbstractMessageLite) value;
    // start-group tag, fields, end-group tag
    output.writeTag(fieldNumber, 3);
    // The schema writes the message's fields through output.wrapper, which the CodedOutputStream
    // constructor points at this adapter, so nested fields come back through these same write
    // methods.
    schema.writeTo(message, output.wrapper);
    output.writeTag(fieldNumber, 4);
  }

  public final void writeInt32(int fieldNumber, int value) {
    ((CodedOutputStream) this.delegate).writeInt32(fieldNumber, value);
  }

  public final void writeInt64(int fieldNumber, long value) {
    ((CodedOutputStream) this.delegate).writeUInt64(fieldNumber, value);
  }

  /**
   * Unlike writeGroup, the stream itself frames the nested message here, using the given schema
   * for its fields.
   */
  public final void writeMessageField(int fieldNumber, Schema schema, Object value) {
    ((CodedOutputStream) this.delegate).writeMessage(fieldNumber, (AbstractMessageLite) value, schema);
  }

  /**
   * Signed and unsigned fixed32 share the same bits on the wire, so -1 is written as 0xFFFFFFFF.
   */
  public final void writeSFixed32(int fieldNumber, int value) {
    ((CodedOutputStream) this.delegate).writeFixed32(fieldNumber, value);
  }

  public final void writeSFixed64(int fieldNumber, long value) {
    ((CodedOutputStream) this.delegate).writeFixed64(fieldNumber, value);
  }

  /**
   * Example: 0 maps to 0, -1 to (-1) ^ (-2) = 1, 1 to 2 and -2 to 3, so small magnitudes of either
   * sign stay short varints; the arithmetic shift turns the sign bit into an all-ones or all-zeros
   * mask.
   */
  public final void writeSInt32(int fieldNumber, int value) {
    // zigzag encoding
    ((CodedOutputStream) this.delegate).writeUInt32(fieldNumber, value >> 31 ^ (value << 1));
  }

  /**
   * Same mapping on 64 bits, shifting by 63 so the mask is all ones for negative values and zero
   * otherwise.
   */
  public final void writeSInt64(int fieldNumber, long value) {
    // zigzag encoding
    ((CodedOutputStream) this.delegate).writeUInt64(fieldNumber, value >> 63 ^ (value << 1));
  }

  public final void writeUInt32(int fieldNumber, int value) {
    ((CodedOutputStream) this.delegate).writeUInt32(fieldNumber, value);
  }

  public final void writeUInt64(int fieldNumber, long value) {
    ((CodedOutputStream) this.delegate).writeUInt64(fieldNumber, value);
  }

  @Override
  public final FixedList getCuesAtTime(long timeUs) {
    // Index of the first entry starting after timeUs; zero means nothing has started yet.
    int index = findInsertionIndex(timeUs);
    if (index == 0) {
      return ArrayBackedList.EMPTY;
    }
    ArrayList list = (ArrayList) this.delegate;
    int previousIndex = index - 1;
    // The last entry starting at or before timeUs is the only one that can be active.
    TimedCues timedCues = (TimedCues) list.get(previousIndex);
    long endTimeUs = timedCues.endTimeUs;
    // An end equal to -9223372036854775807 is treated as open-ended. Example: entries [0, end
    // 5000] and [8000, open]; at 6000 the first has ended, so the result is empty, while at 3000
    // its cues are returned.
    if (endTimeUs != -9223372036854775807L && timeUs >= endTimeUs) {
      return ArrayBackedList.EMPTY;
    }
    return timedCues.cues;
  }

  @Override
  public final void accept(Object client, Object completion) throws RemoteException {
    // Client and completion arrive untyped from the remote-call interface and are cast to the
    // logging client and a task source.
    com.google.android.gms.common.internal.GmsClient gmsClient = (LogClient) client;
    TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completion;
    zaa service = (LogService) gmsClient.getService();
    com.google.android.gms.common.internal.TelemetryData data = (com.google.android.gms.common.internal.TelemetryData) this.delegate;
    // Sends the telemetry data held as delegate to the logging service inside a parcel, with call
    // code 1.
    Parcel parcel = service.zaa();
    zac.zac(parcel, data);
    service.zad(1, parcel);
    // The task completes with null only after the send returns; a RemoteException from the send
    // propagates and leaves the task without a result.
    taskCompletionSource.setResult(null);
  }

  @Override
  public final long getNextChangeTime(long timeUs) {
    // Long.MIN_VALUE signals that no later change exists.
    if (((ArrayList) this.delegate).isEmpty()) {
      return Long.MIN_VALUE;
    }
    // Before the first entry starts, the next change is that start.
    if (timeUs < ((TimedCues) ((ArrayList) this.delegate).get(0)).startTimeUs) {
      return ((TimedCues) ((ArrayList) this.delegate).get(0)).startTimeUs;
    }
    // Finds the first entry starting after timeUs; the next change is then the previous entry's
    // end when that end lies after timeUs and before this start, otherwise this start.
    for (int i = 1; i < ((ArrayList) this.delegate).size(); i++) {
      TimedCues current = (TimedCues) ((ArrayList) this.delegate).get(i);
      if (timeUs < current.startTimeUs) {
        TimedCues previous = (TimedCues) ((ArrayList) this.delegate).get(i - 1);
        long previousEnd = previous.endTimeUs;
        long currentStart = current.startTimeUs;
        // Example with [0, end 5000] and [8000, open]: at 3000 the previous end 5000 lies between,
        // so 5000 is returned; at 6000 that end has passed, so 8000 is returned.
        return (previousEnd == -9223372036854775807L || previousEnd <= timeUs || previousEnd >= currentStart) ? currentStart : previousEnd;
      }
    }
    TimedCues last = (TimedCues) IterableUtil.last((ArrayList) this.delegate);
    long lastEnd = last.endTimeUs;
    // Past every start, the last entry's end is the only change left, unless it is open-ended or
    // already passed.
    return (lastEnd == -9223372036854775807L || timeUs >= lastEnd) ? Long.MIN_VALUE : lastEnd;
  }

  @Override
  public final void receiveDetections(DetectionResults detectionResults) {
    // Detections are ignored while the scanner is not in scanning state.
    if (!((ScanCamera) this.delegate).scanning) {
      return;
    }
    SparseArray items = (SparseArray) detectionResults.detectedItems;
    if (items.size() > 0) {
      Camera.Size previewSize = ((ScanCamera) this.delegate).getCamera().getParameters().getPreviewSize();
      // Scale factors map barcode boxes from camera preview-size pixels into the preview view's
      // pixels.
      float scaleX = (float) ((ScanCamera) this.delegate).preview.getWidth() / previewSize.width;
      float scaleY = (float) ((ScanCamera) this.delegate).preview.getHeight() / previewSize.height;
      // The capture frame is centered in the view; for a 1080-wide view and a 600-wide frame, left
      // is (1080 - 600) / 2 = 240.
      int left = (((ScanCamera) this.delegate).preview.getWidth() - ScanCamera.frameWidth) / 2;
      int top = (((ScanCamera) this.delegate).preview.getHeight() - ScanCamera.frameHeight) / 2;
      RectF frame = new RectF(left, top, left + ScanCamera.frameWidth, top + ScanCamera.frameHeight);
      for (int i = 0; i < items.size(); i++) {
        Barcode code = (Barcode) items.valueAt(i);
        RectF codeBounds = new RectF(code.getBoundingBox().left * scaleX, code.getBoundingBox().top * scaleY, code.getBoundingBox().right * scaleX, code.getBoundingBox().bottom * scaleY);
        if (RectF.intersects(frame, codeBounds)) {
          RectF intersection = new RectF();
          intersection.setIntersect(frame, codeBounds);
          // Share of the barcode's scaled area lying inside the frame. Example: a 100 by 50 box
          // with an 80 by 50 overlap gives 4000 / 5000 * 100 = 80, so it is not accepted.
          float percentage = (intersection.width() * intersection.height()) / (codeBounds.width() * codeBounds.height()) * 100.0f;
          System.out.println("Overlap percentage: " + percentage);
          // Only a box wholly inside the frame reaches 100; the first such code is posted to the
          // main thread and the method returns, so at most one code is dispatched per batch.
          if (percentage >= 100.0f) {
            ((ScanCamera) this.delegate).mainHandler.post(new DispatchRunnable(20, this, code));
            return;
          }
        }
      }
    }
  }

  @Override
  public final void clear() {
    ((ArrayList) this.delegate).clear();
  }

  @Override
  public final void onItemHoverEnter(MenuModel menu, MenuEntry item) {
    // Clearing every pending callback cancels any hover action still queued for any menu, not only
    // this one.
    Handler handler = ((CascadingPopup) this.delegate).subMenuHandler;
    handler.removeCallbacksAndMessages(null);
    int size = ((CascadingPopup) this.delegate).showingMenus.size();
    int index = 0;
    // Linear search for the hovered menu among the menus currently shown, ending with -1 when it
    // is absent.
    while (true) {
      if (index >= size) {
        index = -1;
        break;
      } else if (menu == ((PopupMenuInfo) ((CascadingPopup) this.delegate).showingMenus.get(index)).menu) {
        break;
      } else {
        index++;
      }
    }
    // A hover on a menu that is no longer shown is ignored.
    if (index == -1) {
      return;
    }
    int nextIndex = index + 1;
    // The menu shown just after the hovered one, if any, is handed to the runnable together with
    // the item.
    PopupMenuInfo nextInfo = nextIndex < ((CascadingPopup) this.delegate).showingMenus.size() ? (PopupMenuInfo) ((CascadingPopup) this.delegate).showingMenus.get(nextIndex) : null;
    HoverRunnable hoverRunnable = new HoverRunnable(this, nextInfo, item, menu, 0);
    // The runnable fires 200 ms later and is posted with the menu as token, so onItemHoverExit can
    // cancel it by that token.
    long uptimeMillis = SystemClock.uptimeMillis() + 200L;
    ((CascadingPopup) this.delegate).subMenuHandler.postAtTime(hoverRunnable, menu, uptimeMillis);
  }

  @Override
  public final long getPreviousChangeTime(long timeUs) {
    // An empty list or a time before the first start yields the open sentinel
    // -9223372036854775807.
    if (!((ArrayList) this.delegate).isEmpty() && timeUs >= ((TimedCues) ((ArrayList) this.delegate).get(0)).startTimeUs) {
      for (int i = 1; i < ((ArrayList) this.delegate).size(); i++) {
        long startTimeUs = ((TimedCues) ((ArrayList) this.delegate).get(i)).startTimeUs;
        // A time landing exactly on a later entry's start is itself the previous change.
        if (timeUs == startTimeUs) {
          return startTimeUs;
        }
        if (timeUs < startTimeUs) {
          TimedCues previous = (TimedCues) ((ArrayList) this.delegate).get(i - 1);
          long previousEnd = previous.endTimeUs;
          // Example with [0, end 5000] and [8000, open]: at 6000 the first entry has ended, so
          // 5000 is returned; at 3000 it is still active, so its start 0 is returned.
          return (previousEnd == -9223372036854775807L || previousEnd > timeUs) ? previous.startTimeUs : previousEnd;
        }
      }
      TimedCues last = (TimedCues) IterableUtil.last((ArrayList) this.delegate);
      long lastEnd = last.endTimeUs;
      // After the last start, the previous change is the last entry's end once it has passed,
      // otherwise its start.
      return (lastEnd == -9223372036854775807L || timeUs < lastEnd) ? last.startTimeUs : lastEnd;
    }
    return -9223372036854775807L;
  }

  @Override
  public final boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
    int kind = this.kind;
    boolean handled = false;
    // Kind 3 wraps an ActionMenuView; every other kind wraps a Toolbar.
    switch (kind) {
      case 3:
        MenuClickListener listener = ((ActionMenuView) this.delegate).onMenuItemClickListener;
        if (listener != null) {
          CallbackAdapter adapter = (CallbackAdapter) listener;
          // The toolbar's menu host gets the item first; only if it declines is the toolbar's own
          // item listener asked, through its host's window callback with feature id 0.
          if (!((Toolbar) adapter.target).menuHostHelper.onMenuItemSelected()) {
            ToolbarItemListener itemListener = ((Toolbar) adapter.target).onMenuItemClickListener;
            if (itemListener == null || !((ToolbarActionHost) ((ActionAdapter) itemListener).host).windowCallback.onMenuItemSelected(0, menuItem)) {
              return handled;
            }
          }
          // Reached when either the menu host or the window callback handled the item.
          handled = true;
        }
        return handled;
      default:
        MenuPresenterCallback callback = ((Toolbar) this.delegate).menuBuilderCallback;
        // Without a builder callback on the toolbar the item counts as unhandled.
        return callback != null && callback.onMenuItemSelected(menu, menuItem) ? true : handled;
    }
  }

  @Override
  public final boolean addCues(TimedCues timedCues, long timeUs) {
    long startTimeUs = timedCues.startTimeUs;
    // A start equal to the open sentinel is rejected with IllegalArgumentException.
    Preconditions.checkArgument(startTimeUs != -9223372036854775807L);
    boolean activeNow;
    // The new cues are active at timeUs when they have started and either have no end or end after
    // timeUs.
    if (startTimeUs <= timeUs) {
      long endTimeUs = timedCues.endTimeUs;
      activeNow = endTimeUs == -9223372036854775807L || timeUs < endTimeUs;
    } else {
      activeNow = false;
    }
    // Scans from the end for the last entry starting at or before the new start and inserts just
    // after it, keeping the list sorted and equal starts in arrival order.
    for (int i = ((ArrayList) this.delegate).size() - 1; i >= 0; i--) {
      if (startTimeUs >= ((TimedCues) ((ArrayList) this.delegate).get(i)).startTimeUs) {
        ((ArrayList) this.delegate).add(i + 1, timedCues);
        return activeNow;
      }
      // A later-starting entry that has already begun by timeUs takes over as the active one.
      // Example: starts [0, 4000], adding an open-ended 2000 at timeUs 5000 passes 4000 <= 5000,
      // so it is inserted at index 1 and false is returned.
      if (((TimedCues) ((ArrayList) this.delegate).get(i)).startTimeUs <= timeUs) {
        activeNow = false;
      }
    }
    ((ArrayList) this.delegate).add(0, timedCues);
    return activeNow;
  }

  @Override
  public final Object get() {
    // Reads the package name from the context the wrapped provider returns, refusing to hand out
    // null.
    String packageName = ((Context) ((Provider) this.delegate).get()).getPackageName();
    if (packageName != null) {
      return packageName;
    }
    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final String[] getSupportedFeatures() {
    // Names the single optional callback feature this adapter reports to the web-message boundary.
    return new String[]{"WEB_MESSAGE_CALLBACK_ON_MESSAGE"};
  }

  @Override
  public final void discardCuesBefore(long timeUs) {
    // Drops every entry that starts at or before timeUs. Example: starts [0, 4000, 8000] and
    // timeUs 5000 give index 2, so the first two entries are removed.
    int index = findInsertionIndex(timeUs);
    if (index > 0) {
      ((ArrayList) this.delegate).subList(0, index).clear();
    }
  }

  public Typeface createFromFamilyEntry(Context context, FamilyFilesEntry familyEntry, Resources resources, int style) {
    // Extracts weight and slant from each FileEntry for selectBest.
    CallbackAdapter extractor = new CallbackAdapter(this);
    FileEntry fileEntry = (FileEntry) selectBest(familyEntry.entries, style, extractor);
    // An empty family yields no match and no typeface.
    if (fileEntry == null) {
      return null;
    }
    int resourceId = fileEntry.resourceId;
    String fileName = fileEntry.fileName;
    // Loads through the shared implementation and caches the result under a uid built from
    // resources, id, file name and style.
    Typeface typeface = TypefaceStore.impl.createFromResources(context, resources, resourceId, fileName, style);
    if (typeface != null) {
      TypefaceStore.cache.put(TypefaceStore.createResourceUid(resources, resourceId, fileName, 0, style), typeface);
    }
    long nativeInstance = 0;
    if (typeface != null) {
      try {
        // Reads Typeface's private native_instance field by reflection to get a key for the family
        // map; any failure is logged and leaves the key at 0.
        Field declaredField = Typeface.class.getDeclaredField("native_instance");
        declaredField.setAccessible(true);
        nativeInstance = ((Number) declaredField.get(typeface)).longValue();
      } catch (IllegalAccessException e) {
        Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
      } catch (NoSuchFieldException e) {
        Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
      }
    }
    // A zero key means no handle was found, so the family is not recorded, though the typeface is
    // still returned.
    if (nativeInstance != 0) {
      ((ConcurrentHashMap) this.delegate).put(Long.valueOf(nativeInstance), familyEntry);
    }
    return typeface;
  }

  @Override
  public final void onMenuModeChange(MenuModel menu) {
    switch (this.kind) {
      case 3:
        // Forwards mode changes to the ActionMenuView's own callback when one is set.
        MenuPresenterCallback callback = ((ActionMenuView) this.delegate).menuBuilderCallback;
        if (callback != null) {
          callback.onMenuModeChange(menu);
        }
        return;
      default:
        OverflowPresenter presenter = ((Toolbar) this.delegate).menuView.presenter;
        // While the overflow menu is closed, each registered menu provider re-prepares its options
        // menu; iterating the copy-on-write list reads a snapshot, so providers added meanwhile
        // are not visited.
        if (presenter == null || !presenter.isOverflowMenuShowing()) {
          for (MenuItemProvider provider : (CopyOnWriteArrayList<MenuItemProvider>) ((Toolbar) this.delegate).menuHostHelper.providers) {
            ((FragmentMenuProvider) provider).menus.prepareOptionsMenu();
          }
        }
        // Then the toolbar's builder callback, if set, is told of the change.
        MenuPresenterCallback toolbarCallback = ((Toolbar) this.delegate).menuBuilderCallback;
        if (toolbarCallback != null) {
          toolbarCallback.onMenuModeChange(menu);
        }
        return;
    }
  }

  public Typeface createFromFontInfo(Context context, FontInfoEntry[] fonts, int style) {
    // No candidate fonts means no typeface.
    if (fonts.length < 1) {
      return null;
    }
    // Picks the entry closest to the requested weight and slant.
    FontInfoEntry font = selectFontFile(style, fonts);
    InputStream inputStream = null;
    try {
      // An IOException from opening the content URI ends in null, and the finally block closes the
      // stream in every case.
      inputStream = context.getContentResolver().openInputStream(font.uri);
      return createFromInputStream(context, inputStream);
    } catch (IOException e) {
      return null;
    } finally {
      FontFiles.closeQuietly(inputStream);
    }
  }

  public Typeface createFromInputStream(Context context, InputStream inputStream) {
    // Typeface loads fonts from a file path, so the stream is first copied into a temporary file;
    // with no temp file available the result is null.
    File tempFile = FontFiles.getTempFile(context);
    if (tempFile == null) {
      return null;
    }
    try {
      try {
        if (!FontFiles.copyToFile(tempFile, inputStream)) {
          return null;
        }
        // A font file the platform cannot parse surfaces as a RuntimeException and becomes null.
        return Typeface.createFromFile(tempFile.getPath());
      } catch (RuntimeException e) {
        return null;
      }
    } finally {
      // The temp file is deleted after the typeface has been created, on success and failure
      // alike.
      tempFile.delete();
    }
  }

  public Typeface createFromResources(Context context, Resources resources, int resourceId, String fileName, int style) {
    File tempFile = FontFiles.getTempFile(context);
    if (tempFile == null) {
      return null;
    }
    try {
      try {
        // Same temp-file route as createFromInputStream, but copying the raw resource by id; a
        // failed copy gives null.
        if (!FontFiles.copyResourceToFile(tempFile, resources, resourceId)) {
          return null;
        }
        return Typeface.createFromFile(tempFile.getPath());
      } catch (RuntimeException e) {
        return null;
      }
    } finally {
      tempFile.delete();
    }
  }

  /**
   * Cancels only the hover callbacks that onItemHoverEnter posted with this menu as token.
   */
  @Override
  public final void onItemHoverExit(MenuModel menu, MenuItem menuItem) {
    ((CascadingPopup) this.delegate).subMenuHandler.removeCallbacksAndMessages(menu);
  }

  /**
   * Each completed task, successful or not, releases one count of the wrapped latch.
   */
  @Override
  public final void onComplete(Task task) {
    ((CountDownLatch) this.delegate).countDown();
  }

  @Override
  public final void onMessage(InvocationHandler portHandler, InvocationHandler messageHandler) {
    // Converts the boundary message into the library's message type; messages that convert to null
    // are dropped, and the port is wrapped for the callback.
    MessageData message = MessageAdapter.fromBoundary((WebMessageBoundaryInterface) BoundaryUtil.castTo(WebMessageBoundaryInterface.class, messageHandler));
    if (message != null) {
      ((MessageCallback) this.delegate).onMessage(new BoundaryPort(portHandler), message);
    }
  }

  public FontInfoEntry selectFontFile(int style, FontInfoEntry[] fonts) {
    // Delegates to selectBest with an extractor built around this adapter.
    return (FontInfoEntry) selectBest(fonts, style, new ActionAdapter(this, 6));
  }

  public final StoreState getCurrentState() {
    // The cell stores a marker in place of null; reading it raw and mapping the marker back gives
    // the real state.
    MutableState mutableState = (MutableState) this.delegate;
    StateCell cell = (StateCell) mutableState;
    cell.getClass();
    Marker nullMarker = NullMarker.NULL;
    Object current = StateCell.stateUpdater.get(cell);
    if (current == nullMarker) {
      current = null;
    }
    return (StoreState) current;
  }

  @Override
  public final void onProfileCompressed() {
    Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
  }

  @Override
  public final void release() {
  }

  public final int findInsertionIndex(long timeUs) {
    for (int i = 0; i < ((ArrayList) this.delegate).size(); i++) {
      if (timeUs < ((TimedCues) ((ArrayList) this.delegate).get(i)).startTimeUs) {
        return i;
      }
    }
    return ((ArrayList) this.delegate).size();
  }

  public final RegionInfo fetchParcelable() {
    try {
      zza proxy = (ProjectionDelegateProxy) this.delegate;
      Parcel reply = proxy.zzJ(3, proxy.zza());
      RegionInfo regionInfo = (RegionInfo) zzc.zza(reply, RegionInfo.CREATOR);
      reply.recycle();
      return regionInfo;
    } catch (RemoteException e) {
      throw new RuntimeRemoteException(e);
    }
  }

  public final void setState(StoreState newState) {
    // Rejects a null state with a parameter-named exception before touching the cell.
    KotlinIntrinsics.checkNotNullParameter(newState, "newState");
    MutableState mutableState = (MutableState) this.delegate;
    StateCell cell;
    Object replacement;
    Object current;
    // Compare-and-set loop: reads the current state, decides what to store, and retries if another
    // writer changed the cell in between.
    do {
      cell = (StateCell) mutableState;
      cell.getClass();
      replacement = NullMarker.NULL;
      current = StateCell.stateUpdater.get(cell);
      if (current == replacement) {
        current = null;
      }
      StoreState state = (StoreState) current;
      // NotLoaded and ReadFailed are replaced by the new state unconditionally.
      if (!(state instanceof ReadFailed) && !KotlinIntrinsics.areEqual(state, NotLoaded.INSTANCE)) {
        if (!(state instanceof LoadedData)) {
          // A Closed store keeps its state; any other state type throws.
          if (!(state instanceof Closed)) {
            throw new RuntimeRemoteException();
          }
        } else {
          int currentVersion = state.version;
          // Loaded data is replaced only by a strictly newer version. Example: current version 3
          // stays for an incoming 3 and is replaced by 4.
          if (newState.version > currentVersion) {
            state = newState;
          }
        }
      } else {
        state = newState;
      }
      // The compare must use exactly what the cell holds, so a null read is turned back into the
      // null marker.
      if (current == null) {
        current = replacement;
      }
      // The chosen state becomes the value to store; the loop ends once the cell swaps current for
      // it.
      if (state != null) {
        replacement = state;
      }
    } while (!cell.updateState(current, replacement));
  }

  public final void writeBool(int fieldNumber, boolean value) {
    ((CodedOutputStream) this.delegate).writeBool(fieldNumber, value);
  }

  public final void writeBytes(int fieldNumber, ByteString value) {
    ((CodedOutputStream) this.delegate).writeBytes(fieldNumber, value);
  }

  @Override
  public final void onResultReceived(int code, Object data) {
    String str;
    // Maps result codes to log labels; codes without a label, such as 9 or anything above 11, log
    // an empty message.
    switch (code) {
      case 1:
        str = "RESULT_INSTALL_SUCCESS";
        break;
      case 2:
        str = "RESULT_ALREADY_INSTALLED";
        break;
      case 3:
        str = "RESULT_UNSUPPORTED_ART_VERSION";
        break;
      case 4:
        str = "RESULT_NOT_WRITABLE";
        break;
      case 5:
        str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
        break;
      case 6:
        str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
        break;
      case 7:
        str = "RESULT_IO_EXCEPTION";
        break;
      case 8:
        str = "RESULT_PARSE_EXCEPTION";
        break;
      case 10:
        str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
        break;
      case 11:
        str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
        break;
      default:
        str = "";
        break;
    }
    // Codes 6, 7 and 8 are failures logged as errors with data as the Throwable, so for them data
    // must be a Throwable or null.
    if (code != 6 && code != 7 && code != 8) {
      Log.d("ProfileInstaller", str);
    } else {
      Log.e("ProfileInstaller", str, (Throwable) data);
    }
    ((ProfileInstallReceiver) this.delegate).setResultCode(code);
  }

  public final void writeDouble(int fieldNumber, double value) {
    CodedOutputStream output = (CodedOutputStream) this.delegate;
    // Raw IEEE 754 bits as a fixed64, so 1.0 goes out as 0x3FF0000000000000.
    output.getClass();
    output.writeFixed64(fieldNumber, Double.doubleToRawLongBits(value));
  }

  /**
   * Enum values go out as their int32 number.
   */
  public final void writeEnum(int fieldNumber, int value) {
    ((CodedOutputStream) this.delegate).writeInt32(fieldNumber, value);
  }

  public CompatAdapter(Uri contentUri, ClipDescription description, Uri linkUri) {
    this.kind = 9;
    // API 25 and later use the platform-backed content info; older releases use ContentInfoAdapter
    // with kind 5.
    this.delegate = Build.VERSION.SDK_INT >= 25 ? new ContentInfoApi25(contentUri, description, linkUri) : new ContentInfoAdapter(contentUri, description, linkUri, 5);
  }

  public CompatAdapter(TextView view) {
    this.kind = 13;
    // Fails fast on a null view before the emoji helper is built.
    if (view == null) {
      throw new NullPointerException("textView cannot be null");
    }
    this.delegate = new EmojiTextHelper(view);
  }

  public CompatAdapter(CodedOutputStream output) {
    this.kind = 11;
    if (output == null) {
      throw new NullPointerException("output");
    }
    this.delegate = output;
    // Points the stream back at this adapter so writeGroup's schema writes nested fields through
    // these methods.
    output.wrapper = this;
  }

  public CompatAdapter(SourceHandle source) {
    this(source, 16);
  }

  public CompatAdapter(ServiceHandle service) {
    this.kind = 5;
    this.delegate = service;
  }

  public CompatAdapter(TargetHandle target) {
    this(target, 17);
  }

  public CompatAdapter(Object delegate, int kind) {
    this.kind = kind;
    this.delegate = delegate;
  }

  public CompatAdapter(AudioSettings settings) {
    this.kind = 15;
    // Builds the platform audio attributes once from the settings' content type, flags and usage.
    AudioAttributes.Builder builder = new AudioAttributes.Builder().setContentType(settings.contentType).setFlags(settings.flags)
        .setUsage(settings.usage);
    int sdkInt = PlatformUtil.sdkInt;
    // Capture policy is applied only on API 29 and later and spatialization only on 32 and later,
    // with the SDK level read from PlatformUtil.
    if (sdkInt >= 29) {
      AudioApi29.setAllowedCapturePolicy(builder, settings.allowedCapturePolicy);
    }
    if (sdkInt >= 32) {
      AudioApi32.setSpatializationBehavior(builder, settings.spatializationBehavior);
    }
    this.delegate = builder.build();
  }

  public CompatAdapter(AudioSettings settings, int kind) {
    this(settings);
  }
}
