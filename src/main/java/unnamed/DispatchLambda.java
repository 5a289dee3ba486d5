/*
 * Packs many unrelated two-argument callbacks into one Function2: the constructor stores a target
 * object and a byte kind, and invoke switches on kind to decide how to cast target and both
 * arguments and what work to run. Many kinds are Compose content lambdas that take a Composer and
 * changed flags. Others write window-insets rulers, compare rectangles, check saved lists, forward
 * snapshot changes, check flow emission context or search characters. Several kinds walk
 * open-addressing hash tables directly through their metadata words. Both fields are final, so an
 * instance runs the same branch on every call.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;

import fr.jaldevik.mytags.shared.model.AniTagItem;
import fr.jaldevik.mytags.shared.model.MyTagItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

/**
 * A single two-argument function whose body is chosen by kind. target is cast to the type each
 * kind expects, so a mismatched target fails with ClassCastException only when invoke runs. Any kind
 * outside 0 to 28, including negative byte values, takes the default branch and needs a char[]
 * target.
 */
public final class DispatchLambda implements Function2 {
    /**
     * Selects the branch in invoke. Values 0 to 28 each have their own case, and every other byte
     * value, negatives included, reaches the default character search.
     */
    public final byte kind;
    /**
     * The captured object that each kind casts to its own type. Kind 11 never reads it, and kind
     * 14 calls it as another Function2 to build the list it checks.
     */
    public final Object target;

    /**
     * Takes target first and kind second. Nothing here ties the type of target to kind, so the
     * pairing is only exercised when invoke runs.
     */
    public DispatchLambda(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte kind = this.kind;
        // These locals are shared by several cases, so each must start at null or zero. result is
        // what kinds 14, 23, 26 and default return or resume, pending holds the entry kind 26
        // resumes, and index is the loop counter in kinds 16 and 23.
        PendingCall pending = null;
        Object result = null;
        int index = 0;
        switch (kind) {
            case 0: {
                t content = (t) this.target;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // The low two bits of changed feed shouldExecute. When it returns false only
                // skipToGroupEnd runs and the body is not emitted. The other kinds with this shape
                // follow the same rule.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The body gets 0 as its changed flags, whatever flags this call received.
                    content.b(0, composer);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ScrollableNode node = (ScrollableNode) this.target;
                float floatValue = (Float) obj;
                float floatValue2 = (Float) obj2;
                // Passes node.A0(), two nulls, a ScrollByTask built from the node and both floats,
                // and 3 to nq.y. Boolean.TRUE is returned straight away, whatever that call does.
                nq.y(node.A0(), null, null, new ScrollByTask(node, floatValue, floatValue2, null), 3);
                return Boolean.TRUE;
            }
            case 2: {
                InsetsHostView view = (InsetsHostView) this.target;
                RulerValueBuilder builder = (RulerValueBuilder) obj;
                RulerScope scope = (RulerScope) obj2;
                // InsetsRulers is built on first use and cached in view.t, so later calls reuse
                // it. requireNonNull throws NullPointerException when the view has no insets
                // watcher at that moment.
                if (view.t == null) {
                    view.t = new InsetsRulers(Objects.requireNonNull(view.w.getInsetsWatcher()));
                }
                InsetsRulers insetsRulers = view.t;

                // fallback starts as InsetsValue.e and is overwritten by the cutout's value when
                // one exists. Only InsetsRulerTypes.j entries and the cutout stage below write it.
                InsetsValue fallback = InsetsValue.e;
                InsetsWatcher watcher = insetsRulers.a;
                InsetsTypeMap typeMap = InsetsRulers.e;
                int[] keys = typeMap.b;
                Object[] values = typeMap.c;
                long[] metadata = typeMap.a;
                // The walk visits metadata words 0 through length minus 2. For example, with five
                // words lastGroup is 3 and groups 0 to 3 are visited. With fewer than two words
                // nothing is visited and control goes straight to the cutout stage.
                int lastGroup = metadata.length + -2;
                search:
                {
                    // Any ruler that gets accepted leaves this labeled block through break search,
                    // which skips the cutout stage at the end. The cutout stage therefore runs
                    // only when no entry of the type map had an accepted ruler.
                    if (lastGroup >= 0) {
                        int group = 0;
                        // walk the occupied slots of the hash map, eight per metadata word
                        while (true) {
                            long word = metadata[group];
                            // The slots of a word are read only when the word fails this mask
                            // comparison. A word that passes it is skipped as a whole, eight slots
                            // at a time.
                            if (((~word << 7) & word & -9187201950435737472L) != -9187201950435737472L) {
                                // Gives 8 for every group before lastGroup and 7 for lastGroup
                                // itself. With lastGroup 3, group 1 gives ~(1-3) = 1, shifted to
                                // 0, so 8 slots. Group 3 gives ~0 = -1, shifted to 1, so 7 slots.
                                int slots = 8 - ((~(group - lastGroup)) >>> 31);
                                for (int slot = 0; slot < slots; slot++) {
                                    // The low byte of word belongs to the current slot, and a
                                    // value below 128 marks the slot as occupied. The shift at the
                                    // end of each pass brings the next slot's byte down.
                                    if ((255 & word) < 128) {
                                        // The slot index is the group times eight plus the slot,
                                        // so group 2, slot 3 reads keys and values at 19.
                                        int entry = (group << 3) + slot;
                                        int type = keys[entry];
                                        InsetsRulerPair inset = (InsetsRulerPair) values[entry];
                                        // For each entry the c ruler is tried first, then d, then
                                        // the per-type rulers from InsetsRulers.c and
                                        // InsetsRulers.d. The first ruler that InsetsRulers.a
                                        // accepts wins.
                                        if (InsetsRulers.a(scope, inset.c)) {
                                            InsetsRuler ruler = inset.c;
                                            // For InsetsRulerTypes.j the cutout value is written, or
                                            // InsetsValue.e when there is no cutout. When E returns
                                            // null nothing is written at all.
                                            if (inset == InsetsRulerTypes.j) {
                                                CurrentInsets current = watcher.E();
                                                if (current != null) {
                                                    CutoutValue cutout = current.a.g();
                                                    if (cutout != null) {
                                                        fallback = cutout.a();
                                                    }
                                                    InsetsRulers.b(builder, ruler, fallback);
                                                }
                                            } else {
                                                CurrentInsets current = watcher.E();
                                                // The c ruler takes its value from h(type) of the
                                                // current insets, while the d ruler below uses
                                                // i(type). When there are no current insets, or the
                                                // value is null, the ruler is accepted but nothing
                                                // is written.
                                                InsetsValue value = current != null ? current.a.h(type) : null;
                                                if (value != null) {
                                                    InsetsRulers.b(builder, ruler, value);
                                                }
                                            }
                                            break search;
                                        }
                                        InsetsRuler ruler = inset.d;
                                        if (InsetsRulers.a(scope, ruler)) {
                                            if (inset == InsetsRulerTypes.j) {
                                                CurrentInsets current = watcher.E();
                                                if (current != null) {
                                                    CutoutValue cutout = current.a.g();
                                                    if (cutout != null) {
                                                        fallback = cutout.a();
                                                    }
                                                    InsetsRulers.b(builder, ruler, fallback);
                                                }
                                            } else {
                                                // For InsetsRulerTypes.d the d ruler is never given a
                                                // value.
                                                CurrentInsets current = inset != InsetsRulerTypes.d ? watcher.E() : null;
                                                InsetsValue value = current != null ? current.a.i(type) : null;
                                                if (value != null) {
                                                    InsetsRulers.b(builder, ruler, value);
                                                }
                                            }
                                            break search;
                                        } else if (type != -1) {
                                            InsetsRuler typeRuler = (InsetsRuler) InsetsRulers.c.b(type);
                                            if (typeRuler != null) {
                                                if (InsetsRulers.a(scope, typeRuler)) {
                                                    if (inset == InsetsRulerTypes.j) {
                                                        CurrentInsets current = watcher.E();
                                                        if (current != null) {
                                                            CutoutValue cutout = current.a.g();
                                                            if (cutout != null) {
                                                                fallback = cutout.a();
                                                            }
                                                            InsetsRulers.b(builder, typeRuler, fallback);
                                                        }
                                                    } else {
                                                        // Per-type rulers from InsetsRulers.c read field a
                                                        // of the watcher's G(type) value, while rulers from
                                                        // InsetsRulers.d read field b below.
                                                        TypeInsetsValues typeValue = (TypeInsetsValues) watcher.G(type).getValue();
                                                        InsetsValue value = typeValue != null ? typeValue.a : null;
                                                        if (value != null) {
                                                            InsetsRulers.b(builder, typeRuler, value);
                                                        }
                                                    }
                                                    break search;
                                                }
                                                InsetsRuler otherRuler = (InsetsRuler) InsetsRulers.d.b(type);
                                                if (otherRuler != null && InsetsRulers.a(scope, otherRuler)) {
                                                    if (inset == InsetsRulerTypes.j) {
                                                        CurrentInsets current = watcher.E();
                                                        if (current != null) {
                                                            CutoutValue cutout = current.a.g();
                                                            if (cutout != null) {
                                                                fallback = cutout.a();
                                                            }
                                                            InsetsRulers.b(builder, otherRuler, fallback);
                                                        }
                                                    } else {
                                                        TypeInsetsValues typeValue = (TypeInsetsValues) watcher.G(type).getValue();
                                                        InsetsValue value = typeValue != null ? typeValue.b : null;
                                                        if (value != null) {
                                                            InsetsRulers.b(builder, otherRuler, value);
                                                        }
                                                    }
                                                    break search;
                                                }
                                            }
                                        }
                                    }
                                    // Moves the next slot's control byte into the low eight bits.
                                    word >>= 8;
                                }
                                // Only lastGroup yields fewer than eight slots, so this ends the
                                // walk after the last group has been read.
                                if (slots != 8) {
                                    break;
                                }
                            }
                            if (group == lastGroup) {
                                break;
                            }
                            group++;
                        }
                    }
                    // Reached only when the walk accepted no ruler. The j pair's c ruler is tried
                    // first (else branch below), then its d ruler, then the bounding rulers. Only
                    // the first of these that scope accepts is used.
                    InsetsRulerPair cutoutInset = InsetsRulerTypes.j;
                    if (!InsetsRulers.a(scope, cutoutInset.c)) {
                        InsetsRuler ruler = cutoutInset.d;
                        if (InsetsRulers.a(scope, ruler)) {
                            CurrentInsets current = watcher.E();
                            if (current != null) {
                                CutoutValue cutout = current.a.g();
                                if (cutout != null) {
                                    fallback = cutout.a();
                                }
                                InsetsRulers.b(builder, ruler, fallback);
                            }
                        } else {
                            // The first bounding ruler accepted at position p takes the p-th
                            // cutout rectangle. For example, if position 1 is accepted and the
                            // cutout has two rects, rect 1's edges are written. With only one rect
                            // nothing is written. Below API 28 the list is empty, so nothing is
                            // written.
                            InsetsRuler[] boundingRulers = InsetsRulers.b;
                            int rulerCount = boundingRulers.length;
                            int position = 0;
                            while (true) {
                                if (!(position < rulerCount)) {
                                    break;
                                }
                                int next = position + 1;
                                InsetsRuler boundingRuler = boundingRulers[position];
                                if (InsetsRulers.a(scope, boundingRuler)) {
                                    CurrentInsets current = watcher.E();
                                    if (current != null) {
                                        CutoutValue cutout = current.a.g();
                                        if (cutout != null) {
                                            List rects;
                                            if (Build.VERSION.SDK_INT >= 28) {
                                                rects = CutoutRects.d(cutout.a);
                                            } else {
                                                rects = Collections.EMPTY_LIST;
                                            }
                                            if (position < rects.size()) {
                                                Rect rect = (Rect) rects.get(position);
                                                // Left, top, right and bottom go to the ruler's b,
                                                // d, c and a accessors, in that order.
                                                builder.c(boundingRuler.b(), rect.left);
                                                builder.c(boundingRuler.d(), rect.top);
                                                builder.c(boundingRuler.c(), rect.right);
                                                builder.c(boundingRuler.a(), rect.bottom);
                                            }
                                        }
                                    }
                                    // The loop stops at the first accepted ruler even when no
                                    // rectangle was written, so later rulers are never tried.
                                    break;
                                } else {
                                    position = next;
                                }
                            }
                        }
                    } else {
                        InsetsRuler ruler = cutoutInset.c;
                        CurrentInsets current = watcher.E();
                        if (current != null) {
                            CutoutValue cutout = current.a.g();
                            if (cutout != null) {
                                fallback = cutout.a();
                            }
                            InsetsRulers.b(builder, ruler, fallback);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 3: {
                RectComparison comparison = (RectComparison) this.target;
                RectF rectF = (RectF) obj;
                RectF rectF2 = (RectF) obj2;
                // Both rectangles are converted with RectRegions.J before either comparison runs.
                RectRegion first = RectRegions.J(rectF);
                RectRegion second = RectRegions.J(rectF2);
                // When comparison.a is 24 the result is first.h(second). Any other value gives
                // second.a(first.b()), so the argument order differs between the two tests.
                switch (comparison.a) {
                    case 24:
                        return Boolean.valueOf(first.h(second));
                    default:
                        return Boolean.valueOf(second.a(first.b()));
                }
            }
            case 4: {
                AniTagItem aniTagItem = (AniTagItem) this.target;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The title is the fixed prefix followed by the item's name. All other text
                    // arguments are passed as constants.
                    TextElements.text("Modifier " + aniTagItem.getName(), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                ModifierChain modifier = (ModifierChain) this.target;
                Composer composer = (Composer) obj;
                Integer num = (Integer) obj2;
                // The value is only unboxed, which throws on null. The flags passed on are fixed
                // by RecomposeScopeImplKt.updateChangedFlags(1) whatever was received.
                num.intValue();
                yk.a(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 6: {
                ww content = (ww) this.target;
                Composer composer = (Composer) obj;
                Integer num = (Integer) obj2;
                num.intValue();
                content.b(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) this.target;
                ModifierChain modifier = (ModifierChain) obj;
                // The variable is typed as ModifierChain, but the cast requires obj2 to be a
                // ModifierChainElement.
                ModifierChain element = (ModifierChainElement) obj2;
                // Only ComposedModifierElement elements are replaced, by the modifier their
                // factory builds with this composer. Other elements reach c unchanged.
                if (element instanceof ComposedModifierElement) {
                    ModifierFactory factory = ((ComposedModifierElement) element).a;
                    // The factory goes through the arity check for 3 just before it is called with
                    // the root modifier, the composer and 0.
                    ArityChecks.s(3, factory);
                    element = ModifierMaterializer.B(composer, (ModifierChain) factory.d(ModifierRoot.a, composer, 0));
                }
                // The result of modifier.c is handed back as this call's value, not Unit.INSTANCE.
                return modifier.c(element);
            }
            case 8: {
                aq2 content = (aq2) this.target;
                Composer composer = (Composer) obj;
                Integer num = (Integer) obj2;
                num.intValue();
                // This kind passes updateChangedFlags(9) where the similar kinds pass
                // updateChangedFlags(1).
                pk.p(content, composer, RecomposeScopeImplKt.updateChangedFlags(9));
                return Unit.INSTANCE;
            }
            case 9: {
                TextSource source = (TextSource) this.target;
                Composer composer = (Composer) obj;
                Integer num = (Integer) obj2;
                num.intValue();
                // startReplaceGroup and endReplaceGroup bracket the read and must stay paired.
                // This case returns the string, not Unit.INSTANCE.
                composer.startReplaceGroup(666084174);
                // Only the b field is read inside the group, so no other composition work is
                // recorded between start and end.
                String text = source.b;
                composer.endReplaceGroup();
                return text;
            }
            case 10: {
                k70 content = (k70) this.target;
                Composer composer = (Composer) obj;
                Integer num = (Integer) obj2;
                num.intValue();
                content.b(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    throw null;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            case 12: {
                MeasureDelegate delegate = (MeasureDelegate) this.target;
                DelegateScope scope = (DelegateScope) obj;
                Integer num = (Integer) obj2;
                num.intValue();
                // Throws NullPointerException on a null scope before the delegate is called.
                scope.getClass();
                // Negative results are raised to zero: a delegate result of -5 gives 0 and 12
                // stays 12. The value is returned boxed as a Long.
                return Long.valueOf(Math.max(((Number) delegate.e(scope, num)).longValue(), 0));
            }
            case 13: {
                ww0 content = (ww0) this.target;
                Composer composer = (Composer) obj;
                Integer num = (Integer) obj2;
                num.intValue();
                content.a(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return Unit.INSTANCE;
            }
            case 14: {
                ListSaverScope saverScope = (ListSaverScope) obj;
                // target is called with the same two arguments to produce the list. A null item,
                // or a null registry in saverScope.g, passes without a check.
                List list = (List) ((Function2) this.target).invoke(saverScope, obj2);
                int size = list.size();
                int position = 0;

                while (true) {
                    if (!(position < size)) {
                        break;
                    }
                    int next = position + 1;
                    Object item = list.get(position);
                    if (item != null) {
                        SaveableRegistry registry = saverScope.g;
                        if (registry != null && !registry.c(item)) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("item at index ");
                            sb.append(position);
                            sb.append(" can't be saved: ");
                            sb.append(item);
                            // The message names the first failing position, for example "item at
                            // index 2 can't be saved: " followed by the item's string form. Items
                            // after it are not checked.
                            throw new IllegalArgumentException(sb.toString());
                        }
                    }
                    position = next;
                }
                // An empty list gives null (result is still null here) rather than an empty copy.
                // A non-empty list is copied into a new ArrayList.
                return !list.isEmpty() ? new ArrayList(list) : result;
            }
            case 15: {
                ValueHandler handler = (ValueHandler) this.target;
                // Only field a of the second argument is used; the first argument is never read.
                handler.e(((bp1) obj2).a);
                return Unit.INSTANCE;
            }
            case 16: {
                ScopeObserver observer = (ScopeObserver) this.target;
                Set set = (Set) obj;
                // Starts empty. The walk below may fill its g field with entries that are resumed
                // once the walk is over.
                PendingRef pendingRef = new PendingRef();
                Object lock = observer.f;
                synchronized (lock) {
                    ScopeMap scopes = observer.g;
                    // The action captures the changed set, the observer and pendingRef, with 9 as
                    // its own kind byte. It is checked for arity 1 because it is then called with
                    // one element at a time.
                    ScopeAction action = new ScopeAction(set, observer, pendingRef, (byte) 9);
                    ArityChecks.s(1, action);
                    Object[] elements = scopes.b;
                    long[] metadata = scopes.a;
                    int lastGroup = metadata.length + -2;
                    if (lastGroup >= 0) {
                        int group = 0;
                        while (true) {
                            long word = metadata[group];
                            if (((~word << 7) & word & -9187201950435737472L) != -9187201950435737472L) {
                                int slots = 8 - ((~(group - lastGroup)) >>> 31);
                                for (int slot = 0; slot < slots; slot++) {
                                    if ((255 & word) < 128) {
                                        // Every occupied element of observer.g is passed to the
                                        // action, in table order, while the lock is held.
                                        action.f(elements[(group << 3) + slot]);
                                    }
                                    word >>= 8;
                                }
                                if (slots != 8) {
                                    break;
                                }
                            }
                            if (group == lastGroup) {
                                break;
                            }
                            group++;
                        }
                    }
                    // The action may fill pendingRef.g during the walk. Each queued entry then
                    // gets q(Unit.INSTANCE) in list order, still under the lock.
                    List pendingList = (List) pendingRef.g;
                    if (pendingList != null) {
                        int size = pendingList.size();
                        // index is still 0 from the shared declaration, and no earlier code in
                        // this case changes it.
                        for (; index < size; index++) {
                            ((QueuedEntry) pendingList.get(index)).q(Unit.INSTANCE);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 17: {
                MyTagItem myTagItem = (MyTagItem) this.target;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    String title;
                    // A null item gives the fixed add title; otherwise the title is the prefix
                    // followed by the item's name.
                    if (myTagItem == null) {
                        title = "Ajouter un objet";
                    } else {
                        title = "Modifier " + myTagItem.getName();
                    }
                    TextElements.text(title, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 18: {
                TagsSection tagsSection = (TagsSection) this.target;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    TextElements.text(tagsSection.title, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 19: {
                yf2 state = (yf2) this.target;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    fk0.d(state, null, null, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 20: {
                QrCodeItem qrCodeItem = (QrCodeItem) this.target;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    TextElements.text("QR code — " + qrCodeItem.label, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 21: {
                IndicatorShape shape = (IndicatorShape) this.target;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // IndicatorColorDefaults.a(6, composer) is called twice: once for m12.w and
                    // once as colors, which b62.a adjusts with 247. The shape and that colour go
                    // to BackgroundModifier.
                    IndicatorColors colors = IndicatorColorDefaults.a(6, composer);
                    yk.a(BackgroundModifier.a(m12.w(o8.w(ModifierRoot.a, "indicatorRipple"), IndicatorColorDefaults.a(6, composer)), shape, b62.a(colors, 247)), composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 22: {
                zy1 content = (zy1) this.target;
                Composer composer = (Composer) obj;
                Integer num = (Integer) obj2;
                num.intValue();
                content.b(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return Unit.INSTANCE;
            }
            case 23: {
                RecomposerHost recomposer = (RecomposerHost) this.target;
                Set<Object> changedSet = (Set) obj;
                synchronized (recomposer.c) {
                    // Changes are recorded only when the state compares at or above Idle.
                    // Otherwise result stays null and nothing is resumed.
                    if (((RecomposerState) recomposer.u.getValue()).compareTo(RecomposerState.Idle) >= 0) {
                        ElementSet invalidated = recomposer.h;
                        // For ScatterSetWrapper the backing set's slots are walked directly
                        // instead of iterating the Set.
                        if (changedSet instanceof ScatterSetWrapper) {
                            ElementSet scatterSet = ((ScatterSetWrapper) changedSet).f;
                            Object[] elements = scatterSet.b;
                            long[] metadata = scatterSet.a;
                            int lastGroup = metadata.length + -2;
                            if (lastGroup >= 0) {
                                while (true) {
                                    // index, still 0 here, serves as the group counter for this
                                    // walk.
                                    long word = metadata[index];
                                    if (((~word << 7) & word & -9187201950435737472L) != -9187201950435737472L) {
                                        int slots = 8 - ((~(index - lastGroup)) >>> 31);
                                        for (int slot = 0; slot < slots; slot++) {
                                            if ((255 & word) < 128) {
                                                Object element = elements[(index << 3) + slot];
                                                // Elements of type gi2 are added only when d(1)
                                                // returns true. Every other element is added to the
                                                // invalidated set.
                                                if (!(element instanceof gi2) || ((gi2) element).d(1)) {
                                                    invalidated.a(element);
                                                }
                                            }
                                            word = word >> 8;
                                        }
                                        if (slots != 8) {
                                            break;
                                        }
                                    }
                                    if (index != lastGroup) {
                                        index++;
                                    } else {
                                        break;
                                    }
                                }
                            }
                        } else {
                            for (Object element : changedSet) {
                                if (!(element instanceof gi2) || ((gi2) element).d(1)) {
                                    invalidated.a(element);
                                }
                            }
                        }
                        // Whatever z returns is resumed after the synchronized block ends, so k
                        // runs without holding recomposer.c. A null return means nothing is
                        // resumed.
                        result = recomposer.z();
                    }
                }
                if (result != null) {
                    ((Resumable) result).k(Unit.INSTANCE);
                }
                return Unit.INSTANCE;
            }
            case 24: {
                CollectorContext collector = (CollectorContext) this.target;
                // The running count arrives as the first argument and leaves as the return value,
                // so each element call can raise it by one or replace it.
                int count = (Integer) obj;
                ContextElement element = (ContextElement) obj2;
                ContextKey key = element.getKey();
                ContextElement collectElement = collector.j.s(key);
                // Only the element under key JobKeys.w gets the parent-chain check. Any other
                // element must be the very instance the collector holds, or the count is replaced
                // by the mismatch marker.
                if (key == JobKeys.w) {
                    JobElement collectJob = (JobElement) collectElement;
                    JobElement emissionJob = (JobElement) element;
                    // Climbs from the emitting job through parent handles until it reaches the
                    // collecting job, a job that is not a ScopeJob, or null. Only landing on the
                    // collecting job passes, which includes both being null.
                    while (true) {
                        if (emissionJob == null) {
                            emissionJob = null;
                            break;
                        }
                        if (emissionJob == collectJob) {
                            break;
                        } else if (!(emissionJob instanceof ScopeJob)) {
                            break;
                        } else {
                            // Volatile read of the parent handle field at offset
                            // ParentHandleOffsets.f.
                            ParentHandle parentHandle = (ParentHandle) UnsafeAccess.a.getObjectVolatile(emissionJob, ParentHandleOffsets.f);
                            emissionJob = parentHandle != null ? parentHandle.getParent() : null;
                        }
                    }
                    // For example, an emitting ScopeJob whose parent handle leads to the
                    // collecting job passes. A job that is not a ScopeJob and is not the
                    // collecting job stops the climb and throws.
                    if (emissionJob != collectJob) {
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of ");
                        sb2.append(emissionJob);
                        sb2.append(", expected child of ");
                        sb2.append(collectJob);
                        sb2.append(".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'");
                        throw new IllegalStateException(sb2.toString());
                    } else if (collectJob != null) {
                        count++;
                    }
                } else if (element != collectElement) {
                    // The count is replaced by Integer.MIN_VALUE, whatever value it had.
                    count = Integer.MIN_VALUE;
                } else {
                    count++;
                }
                return Integer.valueOf(count);
            }
            case 25: {
                u32 holder = (u32) this.target;
                ((ly1) obj).a();
                holder.f = ((bp1) obj2).a;
                return Unit.INSTANCE;
            }
            case 26: {
                ReadObserver observer = (ReadObserver) this.target;
                Set changedSet = (Set) obj;
                Object lock = observer.f;
                synchronized (lock) {
                    ElementSet readSet = observer.i;
                    // With no recorded reads, the decision falls back to ChangeChecks.Q against
                    // observer.g.
                    if (readSet == null) {
                        if (ChangeChecks.Q((Iterable) changedSet, observer.g)) {
                            pending = observer.k;
                            result = pending;
                        }
                    } else {
                        Object[] elements = readSet.b;
                        long[] metadata = readSet.a;
                        int lastGroup = metadata.length + -2;
                        if (lastGroup >= 0) {
                            int group = 0;
                            scan:
                            while (true) {
                                long word = metadata[group];
                                if (((~word << 7) & word & -9187201950435737472L) != -9187201950435737472L) {
                                    int slots = 8 - ((~(group - lastGroup)) >>> 31);
                                    for (int slot = 0; slot < slots; slot++) {
                                        // The first element of the read set found in the changed
                                        // set selects observer.k and ends the scan; later elements
                                        // are not checked.
                                        if ((word & 255) < 128 && changedSet.contains(elements[(group << 3) + slot])) {
                                            pending = observer.k;
                                            result = pending;
                                            break scan;
                                        }
                                        word >>= 8;
                                    }
                                    if (slots != 8) {
                                        break;
                                    }
                                }
                                if (group != lastGroup) {
                                    group++;
                                } else {
                                    break;
                                }
                            }
                        }
                    }
                }
                if (result != null) {
                    // q is called after the lock is released, and at most once per call.
                    pending.q(Unit.INSTANCE);
                }
                return Unit.INSTANCE;
            }
            case 27: {
                TitledScreen screen = (TitledScreen) this.target;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    TextElements.text(screen.a.a, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 28: {
                ChangeObserver observer = (ChangeObserver) this.target;
                Set changedSet = (Set) obj;
                AtomicReference pendingChanges = observer.b;
                while (true) {
                    // Pending changes build up without a lock. With nothing pending the set is
                    // stored alone. With a Set pending, a two-element list is stored. With a List
                    // pending, the new set is appended. For example, {A} then {B} then {C} leaves
                    // [{A}, {B}, {C}].
                    Object current = pendingChanges.get();
                    Collection updated;
                    if (current == null) {
                        updated = (Collection) changedSet;
                    } else if (current instanceof Set) {
                        updated = CollectionsKt.listOf(new Set[]{(Set) current, changedSet});
                    } else if (current instanceof List) {
                        updated = CollectionsKt.plus((Collection) current, (Iterable) CollectionsKt.listOf(changedSet));
                    } else {
                        // A pending value that is neither null, a Set nor a List is rejected
                        // before any swap is tried.
                        throw ErrorFactory.x("Unexpected notification");
                    }
                    do {
                        // The swap succeeds only if the reference still holds the current value
                        // that updated was built from. When another thread changed it first, the
                        // loop rebuilds updated from the new value.
                        if (pendingChanges.compareAndSet(current, updated)) {
                            // observer.b() decides whether a ChangeNotifier is scheduled through
                            // observer.a. Unit is returned either way once the swap has succeeded.
                            if (observer.b()) {
                                observer.a.f(new ChangeNotifier(observer, (byte) 16));
                            }
                            return Unit.INSTANCE;
                        }
                    } while (pendingChanges.get() == current);
                }
            }
            default: {
                char[] chars = (char[]) this.target;
                CharSequence charSequence = (CharSequence) obj;
                int startIndex = (Integer) obj2;
                // Throws NullPointerException on a null sequence before the search.
                charSequence.getClass();
                // Searches from startIndex for any of the target chars, case-sensitive. For
                // example, chars {',' ';'} in "a,b" from 0 gives 1.
                int found = StringsKt.indexOfAny(charSequence, chars, startIndex, false);
                if (found >= 0) {
                    // The second component is always 1, the length of the one char matched. With
                    // no match result stays null and null is returned.
                    result = new Pair(Integer.valueOf(found), Integer.valueOf(1));
                }
                return result;
            }
        }
    }

    /**
     * The int argument is not stored, so this builds the same instance as the two-argument
     * constructor.
     */
    public DispatchLambda(Object target, int unused, byte kind) {
        this.kind = kind;
        this.target = target;
    }
}
