/*
 * Packs many unrelated roles into one class. The int kind, fixed by whichever constructor is used,
 * decides what the four untyped slots first to fourth hold, and each method casts those slots to
 * the types its role expects, so a method only works on a holder built for its role. The roles
 * include weighted config selection with expiring exclusions, a dependency graph walk, a fragment
 * store, adapting support action-mode callbacks to the framework ActionMode.Callback, and
 * forwarding child media and DRM events with remapped window, period and times. Others cover a
 * token fetch over a binder, task continuations that retry after a fresh recaptcha token, and a
 * named message channel over a messenger. Most constructors only fill slots; a few also register
 * handlers on a channel or on a coroutine job.
 */
package app.core;

import android.accounts.Account;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStateManager;
import androidx.fragment.app.FragmentManagerViewModel;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.auth.zze;
import com.google.android.gms.internal.firebase_auth_api.zzadr;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.FirebaseAuth;

import io.flutter.embedding.engine.FlutterJNI;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;

import actionmode.ActionModeWrapper;
import actionmode.SupportActionMode;
import actionmode.SupportCallback;
import atomic.AtomicCounter;
import auth.AuthException;
import authutil.AuthUtil;
import authutil.BinderCall;
import callbacks.ChannelHandler;
import channel.DefaultMessageCodec;
import channel.DefaultMethodCodec;
import channel.IncomingHandler;
import channel.MessageEncoder;
import channel.Messenger;
import channel.MethodCallChannel;
import channel.ReplyCallback;
import channel.ReplyForwarder;
import channels.ChannelFactory;
import collect.FixedList;
import collect.IterableUtil;
import collection.CompactArrayMap;
import collection.IndexedArrayMap;
import collection.LongKeyedArray;
import coroutines.JobHandle;
import coroutines.JobKeys;
import coroutines.Scope;
import dart.DartMessenger;
import datastore.CompleteCallback;
import datastore.CompletionHandler;
import datastore.MessageConsumer;
import datastore.UndeliveredHandler;
import drm.DrmEventDispatcher;
import drm.DrmEventListener;
import emoji.EmojiMetadataItem;
import emoji.EmojiNode;
import emojimeta.MetadataList;
import endpoints.WeightedConfig;
import handlers.SharedCallback;
import injection.Injector;
import mediasource.ChildSource;
import mediasource.CompositeSource;
import mediasource.LoadData;
import mediasource.LoadInfo;
import mediasource.MediaEventDispatcher;
import mediasource.MediaEventListener;
import mediasource.PeriodId;
import menu.MenuItemWrapper;
import menu.MenuWrapper;
import menu.SupportMenuBuilder;
import menuitem.CompatMenuItem;
import pools.IndexedVariable;
import app.pool.ObjectPool;
import recaptcha.RecaptchaHelper;
import registry.RegistryEntry;
import sorting.ConfigComparator;
import tasks.HandlerQueue;
import util.CommonUtil;
import wrappers.IncomingWrapper;

/**
 * Holds up to four state slots whose meaning depends on {@link #kind};
 * each constructor sets up one kind.
 */
public final class MultiStateHolder
        implements
        SupportCallback,
        MediaEventListener,
        DrmEventListener,
        BinderCall,
        Continuation {
    /**
     * Shared holder handed out by getInstance, created there on first use.
     */
    public static MultiStateHolder instance;
    /**
     * Selects the role; each constructor sets it, and then() branches on it to tell kind 14 from
     * the retry holder it builds.
     */
    public int kind;
    /**
     * Untyped slots whose contents depend on kind; the role table lives in the constructors below.
     */
    public Object first, second, third, fourth;

    /**
     * Synchronized so that concurrent first calls create a single holder. That holder is kind 0,
     * which takes the default branch: three null slots and an empty ArrayDeque in fourth.
     */
    public static synchronized MultiStateHolder getInstance() {
        if (instance == null) {
            instance = new MultiStateHolder(0);
        }
        return instance;
    }

    public MultiStateHolder(int kind) {
        this.kind = kind;
        // Any kind without a case here, 0 included, takes the default branch.
        switch (kind) {
            case 2:
                // Kind 2 fills three pools, each created with 256 and 0, and a 32-entry
                // IndexedVariable array whose entries start null.
                first = new ObjectPool(256, 0);
                second = new ObjectPool(256, 0);
                third = new ObjectPool(256, 0);
                fourth = new IndexedVariable[32];
                break;
            case 3:
                // Kind 3: second is the adjacency map that topologicalVisit reads, and the
                // ArrayList and HashSet types in third and fourth match that method's visited and
                // visiting parameters.
                first = new ObjectPool(10, 1);
                second = new CompactArrayMap();
                third = new ArrayList();
                fourth = new HashSet();
                break;
            case 7:
                // Kind 7 is the fragment store. first holds the added list, second maps who to its
                // state manager, and third maps who to saved state. fourth stays null, so
                // makeInactive on a retained fragment needs fourth set to a
                // FragmentManagerViewModel first.
                first = new ArrayList();
                second = new HashMap();
                third = new HashMap();
                break;
            case 8:
                // Kind 8 is the same layout as the Random constructor, but with a new unseeded
                // Random.
                third = new HashMap();
                fourth = new Random();
                first = new HashMap();
                second = new HashMap();
                break;
            case 10:
                first = new IndexedArrayMap();
                second = new SparseArray();
                third = new LongKeyedArray();
                fourth = new IndexedArrayMap();
                break;
            case 11:
                second = null;
                third = new ArrayList();
                fourth = null;
                first = "";
                break;
            default:
                first = null;
                second = null;
                third = null;
                fourth = new ArrayDeque();
                break;
        }
    }

    /**
     * Kind 1 adapts support action-mode calls to a framework callback. first is the callback that
     * every onXxx forwards to, and second is the Context given to each wrapper. third caches
     * ActionModeWrapper objects, and fourth maps each support menu to its MenuWrapper.
     */
    public MultiStateHolder(Context context, ActionMode.Callback callback) {
        this.kind = 1;
        this.second = context;
        this.first = callback;
        this.third = new ArrayList();
        this.fourth = new CompactArrayMap();
    }

    /**
     * Kind 6 builds an emoji lookup. fourth keeps the typeface, first the metadata list, and third
     * a tree of codepoint sequences filled from every metadata item.
     */
    public MultiStateHolder(Typeface typeface, MetadataList metadata) {
        super();
        this.kind = 6;
        this.fourth = typeface;
        this.first = metadata;
        this.third = new EmojiNode(1024);
        // Two chars are reserved per item, because one code point needs at most a surrogate pair.
        // For example, a list of 3 items gets a 6-char array.
        this.second = new char[((MetadataList) this.first).listLength() * 2];
        int codepointsInUse = ((MetadataList) this.first).listLength();
        for (int i = 0; i < codepointsInUse; ++i) {
            final EmojiMetadataItem emojiMetadata = new EmojiMetadataItem(this, i);
            // Item i writes its id at index 2i, so item 2 of 3 starts at index 4. An id outside
            // the supplementary range fills only the first char of its pair.
            Character.toChars(emojiMetadata.getId(), (char[]) this.second, i * 2);
            // A length of zero or less throws IllegalArgumentException before the put below, which
            // uses length minus one as the last index.
            Preconditions.checkArgument(emojiMetadata.getCodepointsLength() > 0, "invalid metadata codepoint length");
            ((EmojiNode) this.third).put(emojiMetadata, 0, emojiMetadata.getCodepointsLength() - 1);
        }
    }

    /**
     * Kind 14 holds the action, auth instance, tenant id and continuation that then() reads back
     * when the first task completes.
     */
    public MultiStateHolder(RecaptchaAction action, FirebaseAuth auth, String tenantId, SharedCallback continuation) {
        this.kind = 14;
        this.second = action;
        this.third = auth;
        this.first = tenantId;
        this.fourth = continuation;
    }

    /**
     * Kind 4 keeps the scope in first, the consumer in second, an effectively unbounded channel in
     * third and a counter in fourth.
     */
    public MultiStateHolder(Scope scope, CompleteCallback onComplete, MessageConsumer consumeMessage) {
        UndeliveredHandler onUndelivered = UndeliveredHandler.INSTANCE;
        this.kind = 4;
        this.first = scope;
        this.second = consumeMessage;
        this.third = ChannelFactory.create(Integer.MAX_VALUE, null, 6);
        this.fourth = new AtomicCounter();
        // The completion hook is registered only when the scope's context carries a job. Without a
        // job, onComplete is never attached by this constructor.
        JobHandle job = (JobHandle) ((Scope) this.first).getContext().get(JobKeys.KEY);
        if (job != null) {
            job.invokeOnCompletion(new CompletionHandler(onComplete, this, onUndelivered, 0));
        }
    }

    /**
     * Generic slot filler, used by then() for the retry holder. With a String second argument, the
     * overload below is chosen instead, since it is more specific.
     */
    public MultiStateHolder(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Chosen for calls whose second argument is a String. That argument goes into first, so the
     * channel name ends up in first and the messenger in second.
     */
    public MultiStateHolder(Object second, String first, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Kind 20 stores the entry in third and the extra string in fourth, the reverse of the
     * parameter order.
     */
    public MultiStateHolder(String label, String[] values, String extra, RegistryEntry entry) {
        this.kind = 20;
        this.first = label;
        this.second = values;
        this.fourth = extra;
        this.third = entry;
    }

    /**
     * Kind 8 for weighted picks: first and second are expiry maps for filterAvailable, third
     * caches pickWeightedItem choices, and fourth is the Random. Passing a seeded Random makes the
     * picks repeatable.
     */
    public MultiStateHolder(Random random) {
        this.kind = 8;
        this.third = new HashMap();
        this.fourth = random;
        this.first = new HashMap();
        this.second = new HashMap();
    }

    /**
     * Kind 9 forwards events for one child of a composite source. first is the child, second the
     * media dispatcher, third the DRM dispatcher, and fourth the composite that does the
     * remapping.
     */
    public MultiStateHolder(CompositeSource compositeMediaSource, ChildSource child) {
        this.kind = 9;
        this.fourth = compositeMediaSource;
        this.second = compositeMediaSource.createEventDispatcher(null);
        // Starts at window 0 with no period. refreshEventState replaces either dispatcher once an
        // event maps to a different window or period.
        this.third = new DrmEventDispatcher(compositeMediaSource.drmEventDispatcher.listeners, 0, null);
        this.first = child;
    }

    /**
     * Kind 18 serves the deferred-component method channel kept in first. Calls reach the handler
     * in fourth, which holds this holder, and third starts as an empty map.
     */
    public MultiStateHolder(DartMessenger messenger) {
        this.kind = 18;
        ChannelHandler handler = new ChannelHandler(this, 1);
        this.fourth = handler;
        MethodCallChannel channel = new MethodCallChannel(messenger, "flutter/deferredcomponent", DefaultMethodCodec.INSTANCE, null);
        this.first = channel;
        // The handler is attached after first is assigned, so the holder it refers to already has
        // its channel.
        channel.setCallHandler(handler);
        Injector.instance();
        this.second = null;
        this.third = new HashMap();
    }

    /**
     * Kind 19 serves the process-text method channel and keeps the PackageManager in second for
     * the handler.
     */
    public MultiStateHolder(DartMessenger messenger, PackageManager packageManager) {
        this.kind = 19;
        ChannelHandler handler = new ChannelHandler(this, 8);
        this.fourth = handler;
        this.second = packageManager;
        MethodCallChannel channel = new MethodCallChannel(messenger, "flutter/processtext", DefaultMethodCodec.INSTANCE, null);
        this.first = channel;
        channel.setCallHandler(handler);
    }

    /**
     * Kind 17: first is a kind 21 message channel for accessibility, second is the FlutterJNI that
     * the dispatch methods call, and fourth is the handler for incoming messages.
     */
    public MultiStateHolder(DartMessenger messenger, FlutterJNI flutterJNI) {
        this.kind = 17;
        SharedCallback handler = new SharedCallback(this, 19);
        this.fourth = handler;
        MultiStateHolder channel = new MultiStateHolder(messenger, "flutter/accessibility", DefaultMessageCodec.INSTANCE);
        this.first = channel;
        // The nested channel has a null fourth, so setListener registers the handler directly
        // rather than on a task queue.
        channel.setListener(handler);
        this.second = flutterJNI;
    }

    /**
     * Resolves to the String overload, giving second = messenger, first = name, third = codec and
     * fourth = null (no task queue), kind 21.
     */
    public MultiStateHolder(Messenger messenger, String name, MessageEncoder codec) {
        this(messenger, name, codec, null, 21);
    }

    /**
     * Drops every entry whose expiry time is at or before now. For example, with now = 5000, an
     * entry expiring at 5000 is removed and one at 5001 stays.
     */
    public static void evictExpired(long now, Map<?, Long> responses) {
        ArrayList<Object> toRemove = new ArrayList<>();
        for (Map.Entry<?, Long> entry : responses.entrySet()) {
            if (entry.getValue().longValue() <= now) {
                toRemove.add(entry.getKey());
            }
        }
        // Keys are removed in a second pass, because removing while iterating entrySet would throw
        // ConcurrentModificationException.
        for (int i = 0; i < toRemove.size(); ++i) {
            responses.remove(toRemove.get(i));
        }
    }

    /**
     * Returns the configs that are not currently excluded, in input order. The first map excludes
     * by location and the second by priority; both map keys to elapsedRealtime expiry times, and
     * expired entries are purged first.
     */
    public final ArrayList<WeightedConfig> filterAvailable(FixedList<WeightedConfig> configs) {
        long now = SystemClock.elapsedRealtime();
        evictExpired(now, (Map<?, Long>) this.first);
        evictExpired(now, (Map<?, Long>) this.second);
        ArrayList<WeightedConfig> availableConfigs = new ArrayList<>();
        int i;
        for (i = 0; i < configs.size(); ++i) {
            WeightedConfig config = configs.get(i);
            if (((Map) this.first).containsKey(config.location)
                    || ((Map) this.second).containsKey(config.priority)) continue;
            availableConfigs.add(config);
        }
        return availableConfigs;
    }

    /**
     * Picks one config from the leading priority group, by weight. The choice is cached in third
     * per group composition, so later calls with the same group return the same config until the
     * set of available configs changes.
     */
    public final WeightedConfig pickWeightedItem(FixedList<WeightedConfig> configs) {
        List<WeightedConfig> availableConfigs = this.filterAvailable(configs);
        // With zero candidates this returns null, and with one it returns that config, without
        // sorting or drawing a random number.
        if (availableConfigs.size() < 2) {
            return (WeightedConfig) IterableUtil.firstOrDefault(availableConfigs, null);
        }
        Collections.sort(availableConfigs, new ConfigComparator(
                1));
        // After sorting, the first config sets the group priority, and the loop collects the run
        // of configs that share it.
        int leadingPriority = availableConfigs.get(0).priority;
        ArrayList<Pair<String, Integer>> key = new ArrayList<Pair<String, Integer>>();
        for (int i = 0; i < availableConfigs.size(); ++i) {
            WeightedConfig item = availableConfigs.get(i);
            // For priorities [1, 2], the run ends at index 1 with one entry, so the first config
            // is returned with no caching. For [1, 1, 2], it ends with two entries and breaks; for
            // [1, 1, 1], the loop ends with all three.
            if (leadingPriority != item.priority) {
                if (key.size() != 1) break;
                return availableConfigs.get(0);
            }
            key.add(new Pair<String, Integer>(item.location, item.weight));
        }
        // The key is a list of (location, weight) pairs. List and Pair compare by content, so an
        // equal group built on a later call finds the cached choice.
        WeightedConfig config = (WeightedConfig) ((Map) third).get(key);
        if (config == null) {
            List<WeightedConfig>
                    group =
                    availableConfigs.subList(0, key.size());
            // Random.nextInt needs a positive bound, so the group's weights must sum to more than
            // zero.
            int totalWeight = 0;
            for (int i = 0; i < group.size(); ++i) {
                totalWeight += group.get(i).weight;
            }
            int random = ((Random) this.fourth).nextInt(totalWeight);
            int currWeight = 0;
            // Cumulative draw: weights 3 and 1 give a total of 4. Draws 0 to 2 fall below 3 and
            // pick the first config; draw 3 falls below 4 and picks the second.
            for (int i = 0; i < group.size(); ++i) {
                WeightedConfig candidate = group.get(i);
                currWeight += candidate.weight;
                if (random < currWeight) {
                    config = candidate;
                    break;
                }
            }
            // Fallback to the last config of the group if no cumulative sum exceeded the draw.
            if (config == null) {
                config = (WeightedConfig) IterableUtil.last(group);
            }
            ((Map) this.third).put(key, config);
            return config;
        }
        return config;
    }

    /**
     * Depth-first walk over the adjacency map in second. A node is appended to visited only after
     * all its neighbours, so dependencies come before their dependents. For A→[B] and B→[C],
     * visiting A yields [C, B, A].
     */
    public final void topologicalVisit(
            Object node,
            ArrayList visited,
            HashSet visiting
    ) {
        if (visited.contains(node)) {
            return;
        }
        // A node still in visiting has been reached again along its own path, as in A→B→A, which
        // means a cycle.
        if (visiting.contains(node)) {
            throw new RuntimeException(
                    "This graph contains cyclic dependencies"
            );
        }
        visiting.add(node);
        ArrayList<Object> neighbors = (ArrayList<Object>) ((CompactArrayMap) second).getOrDefault(
                node,
                null
        );
        if (neighbors != null) {
            for (int i = 0, listSize = neighbors.size();
                    i < listSize;
                    ++i) {
                Object neighbor = neighbors.get(i);
                topologicalVisit(neighbor, visited, visiting);
            }
        }
        // Removal from visiting comes before adding to visited, so a node reached again later
        // returns at the first check.
        visiting.remove(node);
        visited.add(node);
    }

    /**
     * Registers the state manager under the fragment's who key unless a non-null manager is
     * already there. A key that maps to null is filled again.
     */
    public final void makeActive(FragmentStateManager stateManager) {
        Fragment fragment = stateManager.fragment;
        if (((HashMap) this.second).get(fragment.who) != null) {
            return;
        }
        ((HashMap) this.second).put(fragment.who, stateManager);
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Log.v("FragmentManager", "Added fragment to active set " + fragment);
        }
    }

    /**
     * Deactivation keeps the key but maps it to null, so getActiveFragments can report null
     * entries while the other lookups skip them.
     */
    public final void makeInactive(FragmentStateManager stateManager) {
        Fragment fragment = stateManager.fragment;
        // A retained fragment is removed from the view model even when the identity check below
        // returns early.
        if (fragment.retainInstance) {
            ((FragmentManagerViewModel) this.fourth).removeRetainedFragment(fragment);
        }
        // Compared by identity: a different manager registered under the same who is left in
        // place.
        if (((HashMap) this.second).get(fragment.who) != stateManager) {
            return;
        }
        // The previous value is this same manager, so the verbose log is reached after a normal
        // removal.
        if (((HashMap) this.second).put(fragment.who, null) == null) {
            return;
        }
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Log.v("FragmentManager", "Removed fragment from active set " + fragment);
        }
    }

    /**
     * The duplicate check runs outside the lock, and the add runs under it; a duplicate throws
     * IllegalStateException before the added flag is touched.
     */
    public final void addFragment(Fragment fragment) {
        if (((ArrayList) this.first).contains(fragment)) {
            throw new IllegalStateException("Fragment already added: " + fragment);
        }
        synchronized ((ArrayList) this.first) {
            ((ArrayList) this.first).add(fragment);
        }
        fragment.added = true;
    }

    /**
     * A fragment that is not in the list is ignored by remove, but its added flag is still
     * cleared.
     */
    public final void removeFragment(Fragment fragment) {
        synchronized ((ArrayList) this.first) {
            ((ArrayList) this.first).remove(fragment);
        }
        fragment.added = false;
    }

    /**
     * A non-null bundle replaces the stored state and a null bundle deletes it. Either way, the
     * previous bundle for who, or null, is returned.
     */
    public final Bundle setSavedState(String who, Bundle bundle) {
        return (Bundle) (bundle != null ? ((HashMap) this.third).put(who, bundle) : ((HashMap) this.third).remove(who));
    }

    /**
     * Looks only at this store's active map, not at child fragment managers.
     */
    public final Fragment findActiveFragment(String who) {
        FragmentStateManager stateManager = (FragmentStateManager) ((HashMap) this.second).get(who);
        if (stateManager != null) {
            return stateManager.fragment;
        }
        return null;
    }

    /**
     * Depth-first search: each active fragment that is not the match has its own child store
     * searched before the next entry is tried. Null entries left by makeInactive are skipped.
     */
    public final Fragment findFragmentByWho(String who) {
        for (FragmentStateManager stateManager : (Collection<FragmentStateManager>) ((HashMap) this.second).values()) {
            if (stateManager != null) {
                Fragment fragment = stateManager.fragment;
                if (!who.equals(fragment.who)) {
                    fragment = fragment.childFragmentManager.fragmentStore.findFragmentByWho(who);
                }
                if (fragment != null) {
                    return fragment;
                }
            }
        }
        return null;
    }

    /**
     * Collects only non-null managers, leaving out keys cleared by makeInactive.
     */
    public final ArrayList getActiveStateManagers() {
        ArrayList list = new ArrayList();
        for (FragmentStateManager stateManager : (Collection<FragmentStateManager>) ((HashMap) this.second).values()) {
            if (stateManager != null) {
                list.add(stateManager);
            }
        }
        return list;
    }

    /**
     * Keeps one slot per key, with null for cleared keys.
     */
    public final ArrayList getActiveFragments() {
        ArrayList list = new ArrayList();
        for (FragmentStateManager stateManager : (Collection<FragmentStateManager>) ((HashMap) this.second).values()) {
            list.add(stateManager != null ? stateManager.fragment : null);
        }
        return list;
    }

    /**
     * An empty list returns the immutable empty list without locking. Otherwise a copy is made
     * under the lock, so callers can iterate it while fragments are added or removed.
     */
    public final List getAddedFragments() {
        if (((ArrayList) this.first).isEmpty()) {
            return Collections.emptyList();
        }
        synchronized ((ArrayList) this.first) {
            return new ArrayList((ArrayList) this.first);
        }
    }

    /**
     * second holds the FlutterJNI only for kind 17.
     */
    public final void dispatchSemanticsAction(int id, io.flutter.view.SemanticsAction action) {
        ((FlutterJNI) this.second).dispatchSemanticsAction(id, action);
    }

    public final void dispatchSemanticsActionWithArgs(int id, io.flutter.view.SemanticsAction action, Serializable args) {
        ((FlutterJNI) this.second).dispatchSemanticsAction(id, action, args);
    }

    /**
     * The permission result is cached in second on the first call, and later calls reuse it
     * whatever context they pass.
     */
    public final boolean checkWakeLockPermission(Context context) {
        if (second == null) {
            second =
                    Boolean.valueOf(
                            context
                                            .checkCallingOrSelfPermission(
                                                    "android.permission.WAKE_LOCK"
                                            )
                                    ==
                                    PackageManager.PERMISSION_GRANTED
                    );
        }
        // When the permission is missing, the debug message is logged on every call, not only the
        // first.
        if (
                !(Boolean) second
                        &&
                        Log.isLoggable(
                                "FirebaseMessaging",
                                Log.DEBUG
                        )) {
            Log.d(
                    "FirebaseMessaging",
                    "Missing Permission: android.permission.WAKE_LOCK this should normally be " +
                            "included by the manifest merger, but may needed to be manually added to your manifest"
            );
        }
        return (Boolean) second;
    }

    /**
     * Same pattern as checkWakeLockPermission, caching the network-state permission result in
     * third.
     */
    public final boolean checkNetworkPermission(Context context) {
        if (third == null) {
            third =
                    Boolean.valueOf(
                            context
                                            .checkCallingOrSelfPermission(
                                                    "android.permission.ACCESS_NETWORK_STATE"
                                            )
                                    ==
                                    PackageManager.PERMISSION_GRANTED
                    );
        }
        if (
                !(Boolean) third
                        &&
                        Log.isLoggable(
                                "FirebaseMessaging",
                                Log.DEBUG
                        )) {
            Log.d(
                    "FirebaseMessaging",
                    "Missing Permission: android.permission.ACCESS_NETWORK_STATE this should " +
                            "normally be included by the manifest merger, but may needed to be manually added to your manifest"
            );
        }
        return (Boolean) third;
    }

    /**
     * Finds the wrapper for mode by a linear scan over the cache, or creates and appends one, so
     * each support mode maps to a single framework wrapper.
     */
    public final ActionModeWrapper getActionModeWrapper(SupportActionMode mode) {
        int count = ((ArrayList) this.third).size();
        for (int i = 0; i < count; ++i) {
            ActionModeWrapper wrapper = (ActionModeWrapper) ((ArrayList) this.third).get(i);
            // Matches by identity with the support mode, and skips null entries.
            if (wrapper == null || wrapper.supportMode != mode) {
                continue;
            }
            return wrapper;
        }
        ActionModeWrapper wrapper = new ActionModeWrapper((Context) this.second, mode);
        ((ArrayList) this.third).add(wrapper);
        return wrapper;
    }

    /**
     * Reuses the MenuWrapper cached for this support menu, or creates and stores one on first use.
     */
    public final Menu getMenu(SupportMenuBuilder supportMenu) {
        Menu menu = (Menu) ((CompactArrayMap) this.fourth).getOrDefault(supportMenu, null);
        if (menu == null) {
            menu = new MenuWrapper((Context) this.second, supportMenu);
            ((CompactArrayMap) this.fourth).put(supportMenu, menu);
        }
        return menu;
    }

    /**
     * Each callback wraps its arguments through the two caches above and forwards them to the
     * framework callback in first, returning its result unchanged.
     */
    @Override
    public final boolean onCreateActionMode(SupportActionMode mode, SupportMenuBuilder menu) {
        return ((ActionMode.Callback) this.first).onCreateActionMode(getActionModeWrapper(mode), getMenu(menu));
    }

    @Override
    public final boolean onPrepareActionMode(SupportActionMode mode, SupportMenuBuilder menu) {
        return ((ActionMode.Callback) this.first).onPrepareActionMode(getActionModeWrapper(mode), getMenu(menu));
    }

    /**
     * The menu item gets a new wrapper on each call rather than a cached one.
     */
    @Override
    public final boolean onActionItemClicked(SupportActionMode mode, MenuItem item) {
        return ((ActionMode.Callback) this.first).onActionItemClicked(getActionModeWrapper(mode),
                new MenuItemWrapper((Context) this.second, (CompatMenuItem) item));
    }

    @Override
    public final void onDestroyActionMode(SupportActionMode mode) {
        ((ActionMode.Callback) this.first).onDestroyActionMode(getActionModeWrapper(mode));
    }

    /**
     * Every event method follows one pattern: refreshEventState maps the ids, and returns false to
     * drop events for periods the child does not own. Load data also has its times remapped before
     * dispatch.
     */
    @Override
    public final void notifyDataLoaded(
            int windowIndex,
            PeriodId periodId,
            LoadInfo loadInfo,
            LoadData loadData
    ) {
        if (refreshEventState(windowIndex, periodId)) {
            MediaEventDispatcher dispatcher = (MediaEventDispatcher) this.second;
            dispatcher.dispatchDataLoaded(loadInfo, offsetEventTimes(loadData, periodId));
        }
    }

    /**
     * Maps start and end through the composite for child first. If neither time changes, the same
     * LoadData is returned, so no copy is made.
     */
    public final LoadData offsetEventTimes(
            LoadData loadData,
            PeriodId periodId
    ) {
        long startMs = ((CompositeSource) this.fourth).mapMediaTime(first, loadData.startTimeMs);
        long endMs = ((CompositeSource) this.fourth).mapMediaTime(first, loadData.endTimeMs);
        return (startMs == loadData.startTimeMs && endMs == loadData.endTimeMs) ? loadData : new LoadData(
                loadData.dataType,
                loadData.trackType,
                loadData.trackFormat,
                loadData.selectionReason,
                loadData.selectionData,
                startMs,
                endMs
        );
    }

    @Override
    public final void notifyLoadProgress(
            int windowIndex,
            PeriodId periodId,
            LoadInfo loadInfo,
            LoadData loadData
    ) {
        if (refreshEventState(windowIndex, periodId)) {
            MediaEventDispatcher dispatcher = (MediaEventDispatcher) this.second;
            dispatcher.dispatchLoadProgress(loadInfo, offsetEventTimes(loadData, periodId));
        }
    }

    @Override
    public final void notifyLoadFinished(
            int windowIndex,
            PeriodId periodId,
            LoadInfo loadInfo,
            LoadData loadData
    ) {
        if (refreshEventState(windowIndex, periodId)) {
            MediaEventDispatcher dispatcher = (MediaEventDispatcher) this.second;
            dispatcher.dispatchLoadFinished(loadInfo, offsetEventTimes(loadData, periodId));
        }
    }

    @Override
    public final void notifyLoadStarted(int windowIndex, PeriodId periodId) {
        if (refreshEventState(windowIndex, periodId)) {
            DrmEventDispatcher dispatcher = (DrmEventDispatcher) this.third;
            dispatcher.dispatchLoadStarted();
        }
    }

    /** Rebuilds the event dispatchers when the window index or child period id has changed. */
    public final boolean refreshEventState(
            int windowIndex,
            PeriodId periodId
    ) {
        PeriodId childId;
        // A null period id stays null, and the window index is still mapped and dispatched.
        if (periodId != null) {
            childId = ((CompositeSource) this.fourth).mapChildPeriodId(first, periodId);
            // An unmapped period means the event does not belong to this child, so no dispatcher
            // is touched.
            if (childId == null) {
                return false;
            }
        } else {
            childId = null;
        }
        int newIndex = ((CompositeSource) this.fourth).mapWindowIndex(
                windowIndex,
                first
        );
        MediaEventDispatcher dispatcher = (MediaEventDispatcher) this.second;
        // Each dispatcher is rebuilt from the composite's listeners only when its window or period
        // differs, so repeated events for one period reuse the same dispatcher.
        if (dispatcher.windowIndex != newIndex
                || !CommonUtil.areEqual(dispatcher.mediaPeriodId, childId)) {
            MediaEventDispatcher source = ((CompositeSource) this.fourth).eventDispatcher;
            this.second = new MediaEventDispatcher(source.listeners, newIndex, childId);
        }
        DrmEventDispatcher drmDispatcher = (DrmEventDispatcher) this.third;
        if (drmDispatcher.windowIndex != newIndex
                || !CommonUtil.areEqual(drmDispatcher.mediaPeriodId, childId)) {
            DrmEventDispatcher source = ((CompositeSource) this.fourth).drmEventDispatcher;
            this.third = new DrmEventDispatcher(source.listeners, newIndex, childId);
        }
        // Reaching this point means the event should be dispatched, with second and third now
        // matching the mapped window and period.
        return true;
    }

    @Override
    public final void notifyLoadError(
            int windowIndex,
            PeriodId periodId,
            LoadInfo loadInfo,
            LoadData loadData,
            IOException
            error,
            boolean wasCanceled
    ) {
        if (refreshEventState(windowIndex, periodId)) {
            MediaEventDispatcher dispatcher = (MediaEventDispatcher) this.second;
            dispatcher.dispatchLoadError(loadInfo, offsetEventTimes(loadData, periodId), error, wasCanceled);
        }
    }

    /**
     * Not-data events from here on go through the DRM dispatcher in third, with no time remapping.
     */
    @Override
    public final void notifyLoadFailed(
            int windowIndex,
            PeriodId periodId,
            Exception error
    ) {
        if (refreshEventState(windowIndex, periodId)) {
            DrmEventDispatcher dispatcher = (DrmEventDispatcher) this.third;
            dispatcher.dispatchLoadFailed(error);
        }
    }

    @Override
    public final void notifyDrmSessionAcquired(
            int windowIndex,
            PeriodId periodId,
            int state
    ) {
        if (refreshEventState(windowIndex, periodId)) {
            DrmEventDispatcher dispatcher = (DrmEventDispatcher) this.third;
            dispatcher.dispatchSessionAcquired(state);
        }
    }

    @Override
    public final void notifyDrmSessionReleased(int windowIndex, PeriodId periodId) {
        if (refreshEventState(windowIndex, periodId)) {
            DrmEventDispatcher dispatcher = (DrmEventDispatcher) this.third;
            dispatcher.dispatchSessionReleased();
        }
    }

    @Override
    public final void notifyLoadCompleted(
            int windowIndex,
            PeriodId periodId,
            LoadData loadData
    ) {
        if (refreshEventState(windowIndex, periodId)) {
            MediaEventDispatcher dispatcher = (MediaEventDispatcher) this.second;
            dispatcher.dispatchLoadCompleted(offsetEventTimes(loadData, periodId));
        }
    }

    @Override
    public final void notifyLoadCanceled(int windowIndex, PeriodId periodId) {
        if (refreshEventState(windowIndex, periodId)) {
            DrmEventDispatcher dispatcher = (DrmEventDispatcher) this.third;
            dispatcher.dispatchLoadCanceled();
        }
    }

    @Override
    public final void notifyLoadRetried(int windowIndex, PeriodId periodId) {
        if (refreshEventState(windowIndex, periodId)) {
            DrmEventDispatcher dispatcher = (DrmEventDispatcher) this.third;
            dispatcher.dispatchLoadRetried();
        }
    }

    @Override
    public final void notifyLoadDiscarded(
            int windowIndex,
            PeriodId periodId,
            LoadData loadData
    ) {
        if (refreshEventState(windowIndex, periodId)) {
            MediaEventDispatcher dispatcher = (MediaEventDispatcher) this.second;
            dispatcher.dispatchLoadDiscarded(offsetEventTimes(loadData, periodId));
        }
    }

    /**
     * Reads the slots as laid out by the generic constructor: first the scope, second the Account,
     * third the extras Bundle and fourth the Context.
     */
    @Override
    public final Object fetchTokenFromBinder(IBinder binder) throws AuthException,
            RemoteException, IOException {
        final Account account = (Account) second;
        final String scope = (String) first;
        final Bundle extras = (Bundle) third;
        final Context ctx = (Context) fourth;
        String[] accountTypes = AuthUtil.accountTypes;
        Bundle bundle = zze.zzb(binder).zze(account, scope, extras);
        // A null reply is turned into IOException; otherwise the context and bundle are handed to
        // AuthUtil.readTokenResult.
        if (bundle == null) {
            throw new IOException("Service call returned null");
        }
        return AuthUtil.readTokenResult(ctx, bundle);
    }

    /**
     * Kind 14 handles the first attempt; any other kind, such as the kind 15 retry holder, handles
     * a possible second attempt.
     */
    @Override
    public final Object then(Task task) {
        switch (kind) {
            case 14: {
                RecaptchaAction action = (RecaptchaAction) this.second;
                FirebaseAuth auth = (FirebaseAuth) this.third;
                String tenantId = (String) this.first;
                Continuation continuation = (Continuation) this.fourth;
                Task result;
                // A successful task is passed on as a new completed task holding the same result.
                if (task.isSuccessful()) {
                    result = Tasks.forResult(task.getResult());
                } else {
                    Exception exception = task.getException();
                    Preconditions.checkNotNull(exception);
                    // Only failures that zzadr.zzd accepts get the fallback path; any other
                    // failure is logged and returned as a failed task.
                    if (zzadr.zzd(exception)) {
                        if (Log.isLoggable("RecaptchaCallWrapper", Log.INFO)) {
                            Log.i("RecaptchaCallWrapper",
                                    "Falling back to recaptcha enterprise flow for action "
                                            .concat(String.valueOf(action)));
                        }
                        // The helper is created lazily, and auth is locked only while it is
                        // assigned. Two racing callers may each build one, and the getter call
                        // below then reads whichever was stored.
                        if (auth.getRecaptchaHelper() == null) {
                            RecaptchaHelper helper = new RecaptchaHelper(auth.app, auth);
                            synchronized (auth) {
                                auth.recaptchaHelper = helper;
                            }
                        }
                        RecaptchaHelper helper = auth.getRecaptchaHelper();
                        // Fetches a token with FALSE, reruns the original continuation, then
                        // passes the outcome to a kind 15 holder built with first = tenantId,
                        // second = helper, third = action and fourth = continuation.
                        Task tokenTask = helper.fetchToken(tenantId, Boolean.FALSE, action);
                        MultiStateHolder retry = new MultiStateHolder(tenantId, helper, action, continuation, 15);
                        result = tokenTask.continueWithTask(continuation).continueWithTask(retry);
                    } else {
                        Log.e("RecaptchaCallWrapper",
                                "Initial task failed for action " + action + "with exception - " + exception.getMessage());
                        result = Tasks.forException(exception);
                    }
                }
                return result;
            }
            default:
                // A successful task, or a failure that zzadr.zzc rejects, is returned unchanged.
                if (!task.isSuccessful()) {
                    Exception exception = task.getException();
                    Preconditions.checkNotNull(exception);
                    if (zzadr.zzc(exception)) {
                        if (Log.isLoggable("RecaptchaCallWrapper", Log.INFO)) {
                            Log.i("RecaptchaCallWrapper",
                                    "Invalid token - Refreshing Recaptcha Enterprise config and fetching new token for tenant "
                                            + this.first);
                        }
                        // Fetches a new token with TRUE for the same tenant and action, and runs
                        // the continuation once more. Any failure from this second attempt is
                        // returned as it is.
                        task = ((RecaptchaHelper) this.second).fetchToken((String) this.first, Boolean.TRUE, (RecaptchaAction) this.third)
                                .continueWithTask((Continuation) this.fourth);
                    }
                }
                return task;
        }
    }

    /**
     * Registers the handler on the channel named in first. A non-null fourth is a task queue that
     * receives the registration too; with null fourth the plain setHandler is used.
     */
    public final void setListener(IncomingHandler messageHandler) {
        if (fourth != null) {
            ((Messenger) this.second).setHandlerOnQueue(
                    (String) this.first, messageHandler == null
                    ? null
                    : new IncomingWrapper(this, messageHandler),
                    (HandlerQueue) fourth
            );
        } else {
            ((Messenger) this.second).setHandler(
                    (String) this.first, messageHandler == null
                    ? null
                    : new IncomingWrapper(this, messageHandler)
            );
        }
    }

    /**
     * Encodes message with the codec in third and sends it on the channel in first. A null
     * callback sends without a reply forwarder; otherwise the reply goes to a ReplyForwarder
     * holding this holder and the callback.
     */
    public final void requestRaw(Object message, ReplyCallback callback) {
        ((Messenger) second).send(
                (String) first,
                ((MessageEncoder) third).encode(message),
                callback == null
                        ? null
                        : new ReplyForwarder(this, callback)
        );
    }
}
