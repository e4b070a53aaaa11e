/*
 * Robolectric unit tests that drive the app's click, menu, dialog, action-mode, resource, emoji
 * and font helpers against a live Activity and check what they do through assertions. Each test
 * builds widgets or models directly, sets their public fields by hand, calls a listener or adapter
 * picked by an integer kind, and then runs the main looper with idle before asserting. JUnit makes
 * a new instance for every test method, so each test starts with a fresh activity and an empty
 * seen list. Callbacks append strings or objects to seen, and the final list comparisons check
 * both which callbacks ran and their order.
 */
package ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.content.res.*;
import android.graphics.*;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.*;
import android.widget.*;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentMenuProvider;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.textfield.TextInputLayout;
import com.meshilogic.onlinetcs.cc.R;
import java.io.*;
import java.util.*;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.AttributeSetBuilder;
import org.robolectric.annotation.GraphicsMode;
import org.xmlpull.v1.XmlPullParserException;
import actionmode.*;
import app.core.MultiStateHolder;
import app.events.CallbackHandler;
import app.shared.*;
import app.util.*;
import app.util.DialogController.ManagedDialog;
import appcompat.ActionAdapter;
import emoji.*;
import emojimeta.MetadataList;
import endicon.*;
import fontres.*;
import input.ContentInfoApi25;
import menu.*;
import provider.FontInfoEntry;
import styles.AttributeValue;
import support.CallbackAdapter;
import viewcompat.InsetsBuilderApi30;
import widget.*;

@RunWith(RobolectricTestRunner.class)
public class UiTest {
    /**
     * setup() takes the activity through create, start and resume, so views and dialogs built on
     * it behave as they would on screen.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * A record of callback results, in the order they ran, that the tests compare as a whole.
     */
    private final List<Object> seen = new ArrayList<>();

    /**
     * Moves the paused main looper's clock forward by millis and runs every task due by then;
     * idle(0) runs only tasks that are already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    /**
     * Three rows, "a", "b" and "c" at positions 0 to 2, so item clicks at 1 and 2 land on real
     * rows.
     */
    private ArrayAdapter<String> adapter() {
        return new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"a", "b", "c"});
    }

    @Test
    public void dialogButtons() {
        ManagedDialog dialog = new ManagedDialog(activity);
        DialogController buttons = new DialogController(dialog);
        View no = buttons.secondButton = new View(activity);
        // The listener travels in a message with what -2 from the controller's handler, so it runs
        // only when the looper is idled. The recorded "true" shows the dialog is still showing
        // when the listener runs, so the dismissal comes after it.
        buttons.secondButtonMessage = buttons.handler.obtainMessage(-2, (DialogInterface.OnClickListener) (d, which) -> seen.add(which + " " + dialog.isShowing()));
        ClickListener click = new ClickListener(buttons, 0);
        // Two clicks on the registered second button and one on a view that is no button; seen
        // ends with two entries, so the last click dismisses the dialog without a callback.
        for (View view : new View[]{no, no, new View(activity)}) {
            dialog.show();
            click.onClick(view);
            idle(0);
            assertFalse(dialog.isShowing());
        }
        assertEquals(List.of("-2 true", "-2 true"), seen);
    }

    @Test
    public void widgetClicks() {
        Toolbar toolbar = new Toolbar(activity);
        ClickListener collapse = new ClickListener(toolbar, 1);
        // No menu has been set yet, so expandedMenuPresenter is still null; this click checks that
        // collapsing then does nothing and does not throw.
        collapse.onClick(null);
        MenuModel menu = new MenuModel(activity);
        View searchView = new EditText(activity);
        MenuItem search = menu.add(0, 3, 0, "Search").setActionView(searchView);
        toolbar.setMenu(menu);
        // Without SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW the item refuses to expand.
        assertFalse(search.expandActionView());
        search.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        assertTrue(search.expandActionView());
        assertSame(toolbar, searchView.getParent());
        assertSame(search, toolbar.expandedMenuPresenter.expandedItem);
        // The second collapse undoes all three effects of the expansion: the item's expanded flag,
        // the presenter's expanded item and the search view's parent.
        collapse.onClick(null);
        assertFalse(search.isActionViewExpanded());
        assertNull(toolbar.expandedMenuPresenter.expandedItem);
        assertNull(searchView.getParent());
        MaterialCalendar picker = new MaterialCalendar(new View(activity), new View(activity));
        ClickListener mode = new ClickListener(picker, 3);
        // Kind 3 flips calendarSelector, giving 2 on the first click and 1 on the next.
        mode.onClick(null);
        assertEquals(2, picker.calendarSelector);
        mode.onClick(null);
        assertEquals(1, picker.calendarSelector);
        TextInputLayout layout = new TextInputLayout(activity);
        AutoCompleteTextView field = new AutoCompleteTextView(activity);
        field.setAdapter(adapter());
        layout.addView(field);
        activity.setContentView(layout);
        field.setText("secret");
        field.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // The cursor is placed at 3 so that the toggle can be checked to keep the selection end
        // after swapping the transformation.
        field.setSelection(3);
        ClickListener toggle = new ClickListener(new PasswordToggleHandler(layout), 2);
        toggle.onClick(layout.endIconView);
        assertNull(field.getTransformationMethod());
        assertEquals(3, field.getSelectionEnd());
        toggle.onClick(layout.endIconView);
        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        // The icon gets a drawable and the layout a gray tint list, so the clear handler can be
        // checked to apply endIconTintList to the icon.
        layout.endIconView.setImageDrawable(new ColorDrawable());
        layout.endIconTintList = ColorStateList.valueOf(Color.GRAY);
        new ClickListener(new ClearTextHandler(layout), 4).onClick(layout.endIconView);
        assertEquals("", field.getText().toString());
        assertEquals(Color.GRAY, layout.endIconView.getImageTintList().getDefaultColor());
        // Kind 5 toggles the field's dropdown: the first click shows the adapter's popup and the
        // second hides it.
        ClickListener dropdown = new ClickListener(new DropdownMenuHandler(layout), 5);
        dropdown.onClick(layout.endIconView);
        assertTrue(field.isPopupShowing());
        dropdown.onClick(layout.endIconView);
        assertFalse(field.isPopupShowing());
    }

    @Test
    public void listItems() {
        ManagedDialog dialog = new ManagedDialog(activity);
        DialogParams params = new DialogParams();
        params.itemClickListener = (d, index) -> seen.add(index);
        // With keepOpen set, an item click records its index and leaves the dialog open; once it
        // is cleared, the next click closes the dialog.
        params.keepOpen = true;
        dialog.show();
        ItemClickListener item = new ItemClickListener(0, params, new DialogController(dialog));
        item.onItemClick(null, null, 2, 2);
        assertTrue(dialog.isShowing());
        params.keepOpen = false;
        item.onItemClick(null, null, 1, 1);
        assertFalse(dialog.isShowing());
        ListView list = new ListView(activity);
        list.setAdapter(adapter());
        activity.setContentView(list);
        DropdownPopup popup = new DropdownPopup(activity, list);
        popup.setAdapter(list.getAdapter());
        popup.show();
        // While the list has no item-click listener, a click in the popup only moves the list's
        // selection, here to row 1, and adds nothing to seen.
        popup.getListView().performItemClick(null, 1, 1);
        assertEquals(1, list.getSelectedItemPosition());
        list.setOnItemClickListener((parent, view, index, id) -> seen.add("clicked " + index));
        popup.show();
        // Once the list has a listener, the popup passes the click on to it as "clicked 2" and
        // then closes.
        popup.getListView().performItemClick(null, 2, 2);
        assertEquals(List.of(2, 1, "clicked 2"), seen);
        assertFalse(popup.isShowing());
    }

    @Test
    public void menuHover() {
        MenuModel root = new MenuModel(activity);
        MenuEntry more = (MenuEntry) root.addSubMenu(0, 1, 0, "More").getItem();
        CascadingPopup popup = new CascadingPopup(root);
        MenuEntry plain = root.add(0, 2, 0, "Plain");
        PopupMenuInfo shown = new PopupMenuInfo(new MenuModel(activity));
        // The popup already holds one menu, so shown lands at index 1.
        popup.showingMenus.add(shown);
        CompatAdapter hover = new CompatAdapter(popup, 2);
        hover.onItemHoverEnter(root, more);
        hover.onItemHoverExit(root, more);
        // Hover exit cancels the pending submenu open, so after 300 ms shown is still in place.
        idle(300);
        assertSame(shown, popup.showingMenus.get(1));
        hover.onItemHoverEnter(root, more);
        hover.onItemHoverEnter(root, plain);
        // Hovering a plain item in the same menu closes the deeper menu and cancels the pending
        // submenu, leaving one entry.
        idle(300);
        assertEquals(1, popup.showingMenus.size());
        hover.onItemHoverEnter(root, more);
        // The submenu opens exactly 200 ms after hover enter: nothing at 199 ms, then the
        // submenu's menu at index 1 one millisecond later.
        idle(199);
        assertEquals(1, popup.showingMenus.size());
        idle(1);
        assertSame(more.subMenu, popup.showingMenus.get(1).menu);
        // A hover in a menu that is not among the showing menus changes nothing.
        hover.onItemHoverEnter(new MenuModel(activity), plain);
        idle(300);
        assertEquals(2, popup.showingMenus.size());
    }

    public static class OptionsActivity extends Activity {
        List<Object> seen;

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            // add returns true, so every selection that reaches the window counts as handled and
            // records "window", the item id and its condensed title.
            return seen.add("window " + item.getItemId() + " " + item.getTitleCondensed());
        }
    }

    @Test
    public void menuCallbacks() {
        class Calls implements MenuPresenterCallback, FragmentMenuProvider.FragmentMenus {
            /**
             * The result the fragment menus give for an options selection, switched on partway
             * through the test.
             */
            boolean take;
            public boolean onMenuItemSelected(MenuModel m, MenuItem i) { return seen.add("selected " + i.getItemId()); }
            public void onMenuModeChange(MenuModel m) { seen.add("mode"); }
            public void prepareOptionsMenu() { seen.add("prepare"); }
            public boolean onOptionsItemSelected() { return take; }
        }
        Calls calls = new Calls();
        OptionsActivity window = Robolectric.buildActivity(OptionsActivity.class).setup().get();
        window.seen = seen;
        Toolbar toolbar = new Toolbar(activity);
        MenuModel menu = new MenuModel(activity);
        menu.add(0, 7, 0, "Share");
        menu.callback = new CompatAdapter(toolbar.menuView, 3);
        toolbar.menuView.onMenuItemClickListener = new CallbackAdapter(toolbar);
        toolbar.menuHostHelper.providers.add(new FragmentMenuProvider(calls));
        // With no toolbar item listener set, the item click is not handled.
        assertFalse(menu.performIdentifierAction(7, 0));
        toolbar.onMenuItemClickListener = new ActionAdapter(new ToolbarActionHost(window), 0);
        // The toolbar listener now routes the item to the window's onOptionsItemSelected, which
        // records "window 7 Share".
        assertTrue(menu.performIdentifierAction(7, 0));
        calls.take = true;
        // With take set, seen gets no second "window" entry, so the fragment provider answers
        // first and its true stops the dispatch.
        assertTrue(menu.performIdentifierAction(7, 0));
        toolbar.menuView.menuBuilderCallback = toolbar.menuBuilderCallback = calls;
        menu.callback.onMenuModeChange(menu);
        menu.callback = new CompatAdapter(toolbar, 4);
        // The kind-4 adapter over the toolbar, here and on the next mode change, adds "prepare",
        // "mode", "mode"; setting presenter returns true for the second call.
        menu.callback.onMenuModeChange(menu);
        toolbar.menuView.presenter = () -> true;
        menu.callback.onMenuModeChange(menu);
        // With the toolbar's callbacks set, the item goes to onMenuItemSelected, which records
        // "selected 7".
        assertTrue(menu.performIdentifierAction(7, 0));
        assertEquals(List.of("window 7 Share", "mode", "prepare", "mode", "mode", "selected 7"), seen);
    }

    @Test
    public void actionMode() {
        ActionMode.Callback callback = new ActionMode.Callback() {
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                menu.add(0, 5, 0, "Copy").setIcon(new ColorDrawable()).setCheckable(true).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                return seen.add(mode) && seen.add(menu);
            }
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) { return seen.add(mode) && seen.add(menu); }
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) { return seen.add(item.getItemId() + " " + item.setChecked(!item.isChecked()).isChecked()); }
            public void onDestroyActionMode(ActionMode mode) { seen.add(mode); }
        };
        MultiStateHolder holder = new MultiStateHolder(activity, callback);
        MenuModel menu = new MenuModel(activity);
        SupportActionMode mode = new SupportActionMode(menu, holder);
        assertTrue(holder.onCreateActionMode(mode, menu));
        mode.invalidate();
        assertTrue(holder.onActionItemClicked(mode, menu.findItem(5)));
        mode.finish();
        // The callback receives an ActionModeWrapper, not the SupportActionMode itself, and the
        // same wrapper and menu come back in create, prepare and destroy.
        ActionModeWrapper wrapper = (ActionModeWrapper) seen.get(0);
        assertEquals(List.of(wrapper, seen.get(1), wrapper, seen.get(1), "5 true", wrapper), seen);
        // The show-as-action flag and icon set through the wrapped menu land on the underlying
        // MenuModel item.
        assertEquals(MenuItem.SHOW_AS_ACTION_ALWAYS, menu.findItem(5).showAsAction);
        assertNotNull(menu.findItem(5).getIcon());
    }

    @Test
    public void colorStateList() throws Exception {
        Resources res = activity.getResources();
        ColorStateList list = ColorStateListInflater.createFromXml(res, res.getXml(R.color.ui_state_tint), activity.getTheme());
        assertEquals(0x800000FF, list.getColorForState(new int[]{android.R.attr.state_pressed}, 0));
        assertEquals(Color.GREEN, list.getColorForState(new int[]{android.R.attr.state_enabled}, 0));
        // An empty state set falls through to the default entry, which is checked by its lightness
        // and hue rather than by an exact value.
        int dark = list.getColorForState(new int[0], 0);
        // 116·cbrt(Y) − 16 is CIE L* from relative luminance; for example Y ≈ 0.184 gives cbrt
        // 0.569, times 116 is 66.0, minus 16 is about 50.
        assertEquals(50.0, 116.0 * Math.cbrt(Color.luminance(dark)) - 16.0, 0.2);
        assertEquals(CamColor.fromColor(Color.RED).hue, CamColor.fromColor(dark).hue, 1f);
        // A layout resource whose root tag is TextView is rejected with a parse error naming that
        // tag; a null theme is accepted for this call.
        XmlPullParserException e = assertThrows(XmlPullParserException.class, () -> ColorStateListInflater.createFromXml(res, res.getLayout(android.R.layout.simple_list_item_1), null));
        assertTrue(e.getMessage().endsWith("invalid color state list tag TextView"));
    }

    /**
     * attrs alternates attribute ids and string values. parseAttributes fills values keyed by the
     * attribute's name, and the built set is also an XmlResourceParser.
     */
    private AttributeValue parse(String key, Object... attrs) {
        AttributeSetBuilder xml = Robolectric.buildAttributeSet();
        for (int i = 0; i < attrs.length; i += 2) {
            xml.addAttribute((Integer) attrs[i], (String) attrs[i + 1]);
        }
        HashMap<String, AttributeValue> values = new HashMap<>();
        AttributeValue.parseAttributes(activity, (XmlResourceParser) xml.build(), values);
        return values.get(key);
    }

    @Test
    public void customAttributes() {
        // attributeName "backgroundColor" is stored under "BackgroundColor", with a color value of
        // type 3.
        AttributeValue color = parse("BackgroundColor", R.attr.attributeName, "backgroundColor", R.attr.customColorValue, "#FF112233");
        assertEquals(3, color.valueType);
        assertEquals(0xFF112233, color.refIntValue);
        // When methodName is given, the entry is keyed by the method name and hasTag is set.
        AttributeValue fade = parse("setFade", R.attr.attributeName, "alpha", R.attr.methodName, "setFade", R.attr.customFloatValue, "0.25");
        assertTrue(fade.hasTag);
        assertEquals(0.25f, fade.floatValue, 0f);
        // Without attributeName nothing is stored, so the lookup finds nothing.
        assertNull(parse(null, R.attr.customFloatValue, "1"));
        // The copy constructor keeps the source entry but takes the new int value, 9.
        assertEquals(9, new AttributeValue(color, 9).refIntValue);
    }

    @Test
    public void emojiTrie() {
        // The holder builds a codepoint trie in its third slot; each sequence is a path of child
        // nodes, and the last node's data holds that entry's metadata index.
        EmojiNode root = (EmojiNode) new MultiStateHolder(Typeface.DEFAULT,
                new MetadataList(new int[]{0x1F600, 0x2764}, new int[][]{{0x1F600}, {0x2764, 0xFE0F}})).third;
        assertEquals(0x1F600, root.children.get(0x1F600).data.getId());
        assertEquals(1, root.children.get(0x2764).children.get(0xFE0F).data.index);
        // An empty codepoint sequence is rejected.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> new MultiStateHolder(Typeface.DEFAULT, new MetadataList(new int[]{1}, new int[][]{{}})));
        assertEquals("invalid metadata codepoint length", e.getMessage());
        TextView text = new TextView(activity);
        // The TextView constructor wraps the view in an EmojiTextHelper, and a null view throws.
        assertSame(text, ((EmojiTextHelper) new CompatAdapter(text).delegate).textView);
        assertThrows(NullPointerException.class, () -> new CompatAdapter((TextView) null));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void typefaces() {
        Resources res = activity.getResources();
        FileEntry semiBold = new FileEntry("ui_font.ttf", 600, false, R.font.ui_font);
        FileEntry boldItalic = new FileEntry("ui_font.ttf", 700, true, R.font.ui_font);
        FileEntry[] both = {semiBold, boldItalic};
        // Style 3 is bold italic, so the 700-weight italic entry wins over the 600-weight upright
        // one.
        assertSame(boldItalic, CompatAdapter.selectBest(both, 3, new CallbackAdapter(null)));
        CompatAdapter fonts = new CompatAdapter(6);
        assertNotNull(fonts.createFromFamilyEntry(activity, new FamilyFilesEntry(both), res, 1));
        // The adapter's map gains one entry for the family it created.
        assertEquals(1, ((Map) fonts.delegate).size());
        assertNull(fonts.createFromFamilyEntry(activity, new FamilyFilesEntry(new FileEntry[0]), res, 0));
        // An unknown resource id yields null instead of an exception.
        assertNull(fonts.createFromResources(activity, res, 0x7f7f0000, "missing.ttf", 0));
        Uri uri = Uri.parse("content://fonts/ui_font");
        // The resolver serves the bundled font's bytes at this URI, so loading from font info has
        // real data to read.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, res.openRawResource(R.font.ui_font));
        assertNotNull(fonts.createFromFontInfo(activity, new FontInfoEntry[]{new FontInfoEntry(uri, 400, false)}, 0));
        assertNull(fonts.createFromFontInfo(activity, new FontInfoEntry[0], 0));
        // An unconnected pipe fails on read, and a three-byte stream is not a font; both yield
        // null.
        assertNull(fonts.createFromInputStream(activity, new PipedInputStream()));
        assertNull(fonts.createFromInputStream(activity, new ByteArrayInputStream(new byte[]{1, 2, 3})));
        // The cache directory ends empty, so the temporary font files are removed on both success
        // and failure.
        assertEquals(0, activity.getCacheDir().list().length);
    }

    @Test
    public void insetsAndContentInfo() {
        assertTrue(new CompatAdapter(8).delegate instanceof InsetsBuilderApi30);
        Uri content = Uri.parse("content://images/1");
        // A null link URI is accepted, and the wrapper keeps the content URI.
        ContentInfoApi25 info = (ContentInfoApi25) new CompatAdapter(content, new ClipDescription("image", new String[]{"image/png"}), null).delegate;
        assertEquals(content, info.info.getContentUri());
    }

    @Test
    public void viewMatching() {
        CallbackHandler matcher = new CallbackHandler(new Class[]{ImageView.class, ListView.class}, 0);
        assertTrue(matcher.isInstanceOfAny(new ImageView(activity)));
        assertFalse(matcher.isInstanceOfAny(new TextView(activity)));
        // A null view matches none of the classes.
        assertFalse(matcher.isInstanceOfAny(null));
    }
}
