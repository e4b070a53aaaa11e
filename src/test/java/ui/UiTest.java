package ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipDescription;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.m0_2;

import com.google.android.material.datepicker.k_2;
import com.google.android.material.textfield.TextInputLayout;
import com.meshilogic.onlinetcs.cc.R;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import actionmode.ActionModeWrapper;
import actionmode.SupportActionMode;
import app.core.MultiStateHolder;
import app.events.CallbackHandler;
import app.shared.CamColor;
import app.shared.ColorStateListInflater;
import app.util.ClickListener;
import app.util.CompatAdapter;
import app.util.DialogController;
import app.util.DialogParams;
import app.util.ItemClickListener;
import app.util.ToolbarActionHost;
import appcompat.ActionAdapter;
import emoji.EmojiNode;
import emoji.EmojiTextHelper;
import emojimeta.MetadataList;
import endicon.ClearTextHandler;
import endicon.DropdownMenuHandler;
import endicon.PasswordToggleHandler;
import fontres.FamilyFilesEntry;
import fontres.FileEntry;
import graphics.TypefaceStore;
import input.ContentInfoApi25;
import menu.CascadingPopup;
import menu.MenuEntry;
import menu.MenuModel;
import menu.MenuPresenterCallback;
import menu.PopupMenuInfo;
import provider.FontInfoEntry;
import styles.AttributeValue;
import support.CallbackAdapter;
import viewcompat.InsetsBuilderApi30;
import widget.DropdownPopup;
import widget.ExpandedItemHolder;

@RunWith(RobolectricTestRunner.class)
public class UiTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Object> seen = new ArrayList<>();

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    @Test
    public void dialogButtonSendsCopyThenDismiss() {
        DialogController.ManagedDialog dialog = new DialogController.ManagedDialog(activity);
        DialogController controller = new DialogController(dialog);
        controller.secondButton = new View(activity);
        controller.secondButtonMessage = controller.handler.obtainMessage(DialogInterface.BUTTON_NEGATIVE, (DialogInterface.OnClickListener) (d, which) -> seen.add(which));
        ClickListener click = new ClickListener(controller, 0);
        for (int i = 0; i < 2; i++) {
            dialog.show();
            click.onClick(controller.secondButton);
            idle(0);
            assertFalse(dialog.isShowing());
        }
        dialog.show();
        click.onClick(new View(activity));
        idle(0);
        assertEquals(List.of(-2, -2), seen);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void widgetClicks() {
        Toolbar toolbar = new Toolbar(activity);
        new ClickListener(toolbar, 1).onClick(null);
        MenuModel menu = new MenuModel(activity);
        toolbar.c0 = menu.expandedItemHolder = new ExpandedItemHolder(toolbar);
        MenuEntry search = menu.add(0, 1, 0, "Search");
        search.setActionView(new View(activity));
        assertTrue(search.expandActionView());
        assertSame(toolbar, search.actionView.getParent());
        new ClickListener(toolbar, 1).onClick(null);
        assertFalse(search.isActionViewExpanded());
        assertNull(search.actionView.getParent());

        k_2 calendar = new k_2(new View(activity), new View(activity));
        new ClickListener(calendar, 3).onClick(null);
        assertEquals(2, calendar.l0);
        assertEquals(View.VISIBLE, calendar.yearFrame.getVisibility());
        new ClickListener(calendar, 3).onClick(null);
        assertEquals(View.VISIBLE, calendar.dayFrame.getVisibility());

        TextInputLayout layout = new TextInputLayout(activity);
        EditText field = new EditText(activity);
        layout.addView(field);
        field.setText("secret");
        layout.r0.setImageDrawable(new ColorDrawable(Color.RED));
        layout.t0 = new ColorStateList(new int[][]{{android.R.attr.state_focused}, {}}, new int[]{Color.BLUE, Color.GRAY});
        new ClickListener(new ClearTextHandler(layout), 4).onClick(layout.r0);
        assertEquals("", field.getText().toString());
        assertEquals(Color.GRAY, layout.r0.getImageTintList().getDefaultColor());

        field.setText("secret");
        field.setTransformationMethod(PasswordTransformationMethod.getInstance());
        field.setSelection(3);
        ClickListener toggle = new ClickListener(new PasswordToggleHandler(layout), 2);
        toggle.onClick(layout.r0);
        assertNull(field.getTransformationMethod());
        assertEquals(3, field.getSelectionEnd());
        toggle.onClick(layout.r0);
        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);

        TextInputLayout dropdownLayout = new TextInputLayout(activity);
        AutoCompleteTextView choices = new AutoCompleteTextView(activity);
        choices.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"a", "b"}));
        dropdownLayout.addView(choices);
        activity.setContentView(dropdownLayout);
        ClickListener dropdown = new ClickListener(new DropdownMenuHandler(dropdownLayout), 5);
        dropdown.onClick(dropdownLayout.r0);
        assertTrue(choices.isPopupShowing());
        dropdown.onClick(dropdownLayout.r0);
        assertFalse(choices.isPopupShowing());
    }

    @Test
    public void listAndDropdownItems() {
        DialogController.ManagedDialog dialog = new DialogController.ManagedDialog(activity);
        DialogParams params = new DialogParams();
        params.itemClickListener = (d, index) -> seen.add(index);
        dialog.show();
        params.keepOpen = true;
        new ItemClickListener(0, params, new DialogController(dialog)).onItemClick(null, null, 2, 2);
        assertTrue(dialog.isShowing());
        params.keepOpen = false;
        new ItemClickListener(0, params, new DialogController(dialog)).onItemClick(null, null, 1, 1);
        assertFalse(dialog.isShowing());

        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"a", "b", "c"});
        Spinner spinner = new Spinner(activity);
        spinner.setAdapter(adapter);
        DropdownPopup popup = new DropdownPopup(activity, spinner);
        popup.setAdapter(adapter);
        new ItemClickListener(1, popup, null).onItemClick(null, null, 1, 1);
        assertEquals(1, spinner.getSelectedItemPosition());
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, index, id) -> seen.add("clicked " + index));
        popup = new DropdownPopup(activity, list);
        popup.setAdapter(adapter);
        new ItemClickListener(1, popup, null).onItemClick(null, null, 2, 2);
        assertEquals(List.of(2, 1, "clicked 2"), seen);
        assertFalse(popup.isShowing());
    }

    @Test
    public void menuHoverOpensSubmenuAfterDelay() {
        MenuModel root = new MenuModel(activity);
        MenuEntry more = (MenuEntry) root.addSubMenu(0, 1, 0, "More").getItem();
        MenuEntry plain = root.add(0, 2, 0, "Plain");
        CascadingPopup popup = new CascadingPopup(root);
        PopupMenuInfo shown = new PopupMenuInfo(new MenuModel(activity));
        popup.showingMenus.add(shown);
        CompatAdapter hover = new CompatAdapter(popup, 2);
        hover.onItemHoverEnter(root, more);
        hover.onItemHoverExit(root, more);
        idle(300);
        assertEquals(2, popup.showingMenus.size());
        hover.onItemHoverEnter(root, plain);
        hover.onItemHoverEnter(root, more);
        idle(199);
        assertSame(shown, popup.showingMenus.get(1));
        idle(1);
        assertEquals(2, popup.showingMenus.size());
        assertSame(more.subMenu, popup.showingMenus.get(1).menu);
        hover.onItemHoverEnter(new MenuModel(activity), more);
        idle(300);
        assertEquals(2, popup.showingMenus.size());
    }

    @Test
    public void menuCallbacksReachToolbar() {
        Toolbar toolbar = new Toolbar(activity);
        MenuModel menu = new MenuModel(activity);
        MenuEntry item = menu.add(0, 7, 0, "Share");
        Window.Callback window = (Window.Callback) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{Window.Callback.class},
                (proxy, method, args) -> seen.add(method.getName() + " " + ((MenuItem) args[1]).getItemId()));
        toolbar.a.N = new CallbackAdapter(toolbar);
        menu.callback = new CompatAdapter(toolbar.a, 3);
        assertFalse(menu.performIdentifierAction(7, 0));
        toolbar.V = new ActionAdapter(new ToolbarActionHost(window), 0);
        assertTrue(menu.performIdentifierAction(7, 0));
        boolean[] fragmentsTakeItems = {true};
        toolbar.T.b.add(new m0_2(new m0_2.FragmentMenus() {
            public void t() {
                seen.add("prepare");
            }

            public boolean onOptionsItemSelected() {
                return fragmentsTakeItems[0];
            }
        }));
        assertTrue(menu.performIdentifierAction(7, 0));
        assertEquals(List.of("onMenuItemSelected 7"), seen);

        MenuPresenterCallback owner = new MenuPresenterCallback() {
            public boolean onMenuItemSelected(MenuModel m, MenuItem i) {
                return seen.add("owner selected");
            }

            public void onMenuModeChange(MenuModel m) {
                seen.add("owner mode");
            }
        };
        toolbar.e0 = owner;
        toolbar.a.I = owner;
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.callback = new CompatAdapter(toolbar, 4);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        toolbar.a.G = () -> true;
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        assertTrue(menu.performIdentifierAction(7, 0));
        assertEquals(List.of("onMenuItemSelected 7", "owner mode", "prepare", "owner mode", "owner mode", "owner selected"), seen);
    }

    @Test
    public void actionModeCallbackSeesSameWrappers() {
        ActionMode.Callback callback = new ActionMode.Callback() {
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return seen.add(mode) && seen.add(menu);
            }

            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return seen.add(mode) && seen.add(menu);
            }

            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return seen.add(item.getItemId());
            }

            public void onDestroyActionMode(ActionMode mode) {
                seen.add(mode);
            }
        };
        MultiStateHolder holder = new MultiStateHolder(activity, callback);
        MenuModel menu = new MenuModel(activity);
        SupportActionMode mode = new SupportActionMode(menu, holder);
        assertTrue(holder.onCreateActionMode(mode, menu));
        ((Menu) seen.get(1)).add(0, 5, 0, "Copy");
        mode.invalidate();
        assertTrue(holder.onActionItemClicked(mode, menu.findItem(5)));
        mode.finish();
        ActionModeWrapper wrapper = (ActionModeWrapper) seen.get(0);
        assertSame(mode, wrapper.supportMode);
        assertEquals(List.of(wrapper, seen.get(1), wrapper, seen.get(1), 5, wrapper), seen);
        wrapper.setTitle("Selecting");
        assertEquals("Selecting", mode.title);
        assertEquals(1, menu.size());
    }

    @Test
    public void colorStateListFromXml() throws Exception {
        Resources res = activity.getResources();
        ColorStateList list = ColorStateListInflater.createFromXml(res, res.getXml(R.color.ui_state_tint), activity.getTheme());
        assertEquals(0x800000FF, list.getColorForState(new int[]{android.R.attr.state_pressed}, 0));
        assertEquals(Color.GREEN, list.getColorForState(new int[]{android.R.attr.state_enabled}, 0));
        CamColor adjusted = CamColor.fromColor(list.getColorForState(new int[0], 0));
        CamColor red = CamColor.fromColor(Color.RED);
        assertEquals(50.0, 116.0 * Math.cbrt(Color.luminance(list.getColorForState(new int[0], 0))) - 16.0, 0.5);
        assertEquals(red.hue, adjusted.hue, 2.0f);
        try {
            ColorStateListInflater.createFromXml(res, res.getXml(R.xml.ui_custom_attributes), null);
            fail();
        } catch (XmlPullParserException e) {
            assertTrue(e.getMessage().endsWith("invalid color state list tag attributes"));
        }
    }

    @Test
    public void customAttributes() throws Exception {
        XmlResourceParser xml = activity.getResources().getXml(R.xml.ui_custom_attributes);
        HashMap<String, AttributeValue> values = new HashMap<>();
        for (int type = xml.next(); type != XmlPullParser.END_DOCUMENT; type = xml.next()) {
            if (type == XmlPullParser.START_TAG && xml.getName().equals("CustomAttribute")) {
                AttributeValue.parseAttributes(activity, xml, values);
            }
        }
        AttributeValue color = values.get("BackgroundColor");
        assertEquals(3, color.valueType);
        assertEquals(0xFF112233, color.refIntValue);
        AttributeValue fade = values.get("setFade");
        assertTrue(fade.hasTag);
        assertEquals(0.25f, fade.floatValue, 0f);
        assertEquals(7, new AttributeValue(color, 7).refIntValue);
        fade.setValue(0.5f);
        assertEquals(0.5f, fade.floatValue, 0f);
        assertEquals(2, values.size());
    }

    @Test
    public void emojiTrie() {
        MetadataList metadata = new MetadataList(new int[]{0x1F600, 0x2764}, new int[][]{{0x1F600}, {0x2764, 0xFE0F}});
        MultiStateHolder repository = new MultiStateHolder(Typeface.DEFAULT, metadata);
        EmojiNode root = (EmojiNode) repository.third;
        assertEquals(0x1F600, root.children.get(0x1F600).data.getId());
        assertNull(root.children.get(0x2764).data);
        assertEquals(1, root.children.get(0x2764).children.get(0xFE0F).data.index);
        assertEquals("\uD83D\uDE00\u2764", new String((char[]) repository.second, 0, 3));
        try {
            new MultiStateHolder(Typeface.DEFAULT, new MetadataList(new int[]{1}, new int[][]{{}}));
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("invalid metadata codepoint length", e.getMessage());
        }
        TextView text = new TextView(activity);
        assertSame(text, ((EmojiTextHelper) new CompatAdapter(text).delegate).textView);
        assertThrows(NullPointerException.class, () -> new CompatAdapter((TextView) null));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void typefacesLoadFontFiles() throws Exception {
        Resources res = activity.getResources();
        FileEntry semiBold = new FileEntry("ui_font.ttf", 600, false, R.font.ui_font);
        FileEntry boldItalic = new FileEntry("ui_font.ttf", 700, true, R.font.ui_font);
        assertSame(boldItalic, CompatAdapter.selectBest(new Object[]{semiBold, boldItalic}, 3, new CallbackAdapter(null)));
        assertSame(semiBold, CompatAdapter.selectBest(new Object[]{semiBold, boldItalic}, 0, new CallbackAdapter(null)));
        assertNull(CompatAdapter.selectBest(new Object[0], 0, new CallbackAdapter(null)));

        CompatAdapter typefaces = new CompatAdapter(6);
        assertNotNull(typefaces.createFromFamilyEntry(activity, new FamilyFilesEntry(new FileEntry[]{semiBold, boldItalic}), res, 1));
        assertEquals(1, ((Map) typefaces.delegate).size());
        assertNotNull(TypefaceStore.cache.get(TypefaceStore.createResourceUid(res, R.font.ui_font, "ui_font.ttf", 0, 1)));
        assertNull(typefaces.createFromFamilyEntry(activity, new FamilyFilesEntry(new FileEntry[0]), res, 0));
        assertNull(typefaces.createFromResources(activity, res, 0x7f7f0000, "missing.ttf", 0));

        Uri uri = Uri.parse("content://fonts/ui_font");
        InputStream font = res.openRawResource(R.font.ui_font);
        shadowOf(activity.getContentResolver()).registerInputStream(uri, font);
        assertNotNull(typefaces.createFromFontInfo(activity, new FontInfoEntry[]{new FontInfoEntry(uri, 400, false)}, 0));
        assertNull(typefaces.createFromFontInfo(activity, new FontInfoEntry[0], 0));
        InputStream broken = new InputStream() {
            public int read() throws IOException {
                throw new IOException("gone");
            }
        };
        assertNull(typefaces.createFromInputStream(activity, broken));
        assertNull(typefaces.createFromInputStream(activity, new ByteArrayInputStream(new byte[]{1, 2, 3})));
        assertEquals(0, activity.getCacheDir().list().length);
    }

    @Test
    public void insetsBuilderAndContentInfoForSdk() {
        assertTrue(new CompatAdapter(8).delegate instanceof InsetsBuilderApi30);
        Uri content = Uri.parse("content://images/1");
        ContentInfoApi25 info = (ContentInfoApi25) new CompatAdapter(content, new ClipDescription("image", new String[]{"image/png"}), null).delegate;
        assertEquals(content, info.info.getContentUri());
        assertEquals("image/png", info.info.getDescription().getMimeType(0));
    }

    @Test
    public void viewMatching() {
        CallbackHandler matcher = new CallbackHandler(new Class[]{ImageView.class, ListView.class}, 0);
        assertTrue(matcher.isInstanceOfAny(new ImageView(activity)));
        assertFalse(matcher.isInstanceOfAny(new TextView(activity)));
        assertFalse(matcher.isInstanceOfAny(null));
        assertFalse(new CallbackHandler(new Class[0], 0).isInstanceOfAny(new TextView(activity)));
    }
}
