/*
 * A single Function2 that serves many unrelated two-argument lambdas, chosen by the kind byte.
 * Kinds 0 to 4 compare enter/exit states, read a character, or join text. Kinds 5 to 28 and the
 * default are composable bodies that emit a text label, an icon, or nothing. Each case casts its
 * arguments to the types that kind expects, so a mismatch throws ClassCastException. Cases 1 and 2
 * leave their character in result and return it after the switch; every other case returns
 * directly.
 */
package unnamed;

import androidx.compose.animation.EnterExitState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathNode;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchLambda implements Function2 {
    /**
     * The kind is fixed at construction. Values above 28 and all negative bytes fall through to
     * the default case.
     */
    public final byte kind;
    public SwitchLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object first, Object second) {
        byte kind = this.kind;
        // Only cases 1 and 2 set this value, and it is boxed to a Character on return.
        char result;
        switch (kind) {
            case 0: {
                EnterExitState arg = (EnterExitState) first;
                EnterExitState other = (EnterExitState) second;
                // Returns true only when both states are PostExit; equal states of any other value
                // give false.
                return arg == other && other == EnterExitState.PostExit;
            }
            case 1: {
                CharSequence sequence = (CharSequence) first;
                // Unboxing a null index throws NullPointerException, and an index outside the
                // sequence makes charAt throw.
                int index = (Integer) second;
                // A null sequence fails here with NullPointerException before charAt runs.
                sequence.getClass();
                result = sequence.charAt(index);
                break;
            }
            case 2: {
                TextHolder holder = (TextHolder) first;
                int index = (Integer) second;
                holder.getClass();
                // Reads from the holder's text field, after the null check on the holder itself.
                result = holder.text.charAt(index);
                break;
            }

            case 3: {
                String prefix = (String) first;
                ContextEntry entry = (ContextEntry) second;
                prefix.getClass();
                entry.getClass();
                // An empty prefix gives just the entry's text. Otherwise, for example, prefix "a"
                // and entry "b" give "a, b".
                return prefix.length() == 0 ? entry.toString() : new StringBuilder(prefix).append(", ").append(entry).toString();
            }
            case 4: {
                StringBuilder sb = (StringBuilder) first;
                ListedItem item = (ListedItem) second;
                // The separator is added only once the builder holds more than one character. A
                // builder holding "[" gets the item appended directly, while "[a" becomes "[a, b".
                if(sb.length() > 1) {
                    sb.append(", ");
                }
                // Returns the same builder, so repeated calls build up one string.
                return sb.append(item);
            }
            // ui branches
            case 5: {
                Composer composer = (Composer) first;
                // A null change-flags value would throw NullPointerException when unboxed.
                int changed = (Integer) second;
                // Content is emitted when shouldExecute accepts bit 0 of the flags and whether the
                // low two bits differ from 2. Otherwise the group is skipped. Every compose case
                // below follows this pattern.
                if(composer.shouldExecute((changed&3)!=2, changed&1)) {
                    // Emits a fixed label. Every text case passes the composer and the same
                    // trailing integer arguments to TextElements.text; only the string changes.
                    TextElements.text("R\u00e9pondre \u00e0 la personne qui a trouv\u00e9", null,0L,0L,null,0L,0L,0,false,0,0,null,composer,6,262142);
                } else {
                    // skipToGroupEnd moves past the content of the current group without running
                    // it, so the composition's structure stays as it was.
                    composer.skipToGroupEnd();
                }
                // Each compose case returns Unit, whether it emitted content or skipped.
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                // Executing emits nothing here, but the skip path is still taken when
                // shouldExecute declines.
                if(composer.shouldExecute((changed&3)!=2, changed&1)) {

                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                // This case has the same empty body as case 6.
                if(composer.shouldExecute((changed&3)!=2, changed&1)) {

                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if(composer.shouldExecute((changed&3)!=2, changed&1)) {
                    // Only the label string differs from case 5.
                    TextElements.text("Ajouter un animal", null,0L,0L,null,0L,0L,0,false,0,0,null,composer,6,262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if(composer.shouldExecute((changed&3)!=2, changed&1)) {
                    // The label states the expected date format, but nothing here parses or checks
                    // a date.
                    TextElements.text("Date de naissance (AAAA-MM-JJ)", null,0L,0L,null,0L,0L,0,false,0,0,null,composer,6,262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if(composer.shouldExecute((changed&3)!=2, changed&1)) {
                    TextElements.text("Nom de l'animal", null,0L,0L,null,0L,0L,0,false,0,0,null,composer,6,262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if(composer.shouldExecute((changed&3)!=2, changed&1)) {
                    TextElements.text("Renseigner le num\u00e9ro ICAD", null,0L,0L,null,0L,0L,0,false,0,0,null,composer,6,262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if(composer.shouldExecute((changed&3)!=2, changed&1)) {
                    // Case 13 shows this label with "(facultatif)" added.
                    TextElements.text("Pathologie connue", null,0L,0L,null,0L,0L,0,false,0,0,null,composer,6,262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 13: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if(composer.shouldExecute((changed&3)!=2, changed&1)) {
                    TextElements.text("Pathologie connue (facultatif)", null,0L,0L,null,0L,0L,0,false,0,0,null,composer,6,262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 14: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if(composer.shouldExecute((changed&3)!=2, changed&1)) {
                    // The optional form of the label shown in case 11.
                    TextElements.text("Num\u00e9ro ICAD (facultatif)", null,0L,0L,null,0L,0L,0,false,0,0,null,composer,6,262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 15: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                // Another empty body; the execute and skip paths behave as in case 6.
                if(composer.shouldExecute((changed&3)!=2, changed&1)) {

                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 16: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if(composer.shouldExecute((changed&3)!=2, changed&1)) {
                    TextElements.text("Adresse e-mail", null,0L,0L,null,0L,0L,0,false,0,0,null,composer,6,262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 17: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if(composer.shouldExecute((changed&3)!=2, changed&1)) {
                    // This is only a label; no digit count is enforced here.
                    TextElements.text("Code \u00e0 6 chiffres", null,0L,0L,null,0L,0L,0,false,0,0,null,composer,6,262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 18: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if(composer.shouldExecute((changed&3)!=2, changed&1)) {
                    TextElements.text("Nom de l'objet", null,0L,0L,null,0L,0L,0,false,0,0,null,composer,6,262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 19: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if(composer.shouldExecute((changed&3)!=2, changed&1)) {
                    TextElements.text("Message (facultatif)", null,0L,0L,null,0L,0L,0,false,0,0,null,composer,6,262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 20: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if(composer.shouldExecute((changed&3)!=2, changed&1)) {
                    TextElements.text("E-mail du destinataire", null,0L,0L,null,0L,0L,0,false,0,0,null,composer,6,262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 21: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if(composer.shouldExecute((changed&3)!=2, changed&1)) {

                    // The icon is built once and cached in RefreshIconHolder.icon. Later calls
                    // reuse it and skip building the path.
                    ImageVector icon = RefreshIconHolder.icon;
                    if(icon == null) {
                        // All four size arguments are 24, which matches the 0 to 24 coordinate
                        // range used by the path below.
                        VectorIconBuilder builder = new VectorIconBuilder("Filled.Refresh", 24f, 24f, 24f, 24f, 0L, 0, false, 96);
                        // The same fixed fill value is used for the add icon in case 27.
                        SolidFill fill = new SolidFill(-72057594037927936L);
                        PathCommands path = new PathCommands((byte) 1);
                        path.moveTo(17.65f, 6.35f);
                        // This first curve is appended straight to the path's node list instead of
                        // through a PathCommands method. Node order is drawing order, so it must
                        // come right after moveTo.
                        PathNode.CurveTo curve = new PathNode.CurveTo(16.2f, 4.9f, 14.21f, 4.0f, 12.0f, 4.0f);
                        ArrayList nodes = path.nodes;
                        nodes.add(curve);
                        path.curveToRelative(-4.42f, 0.0f, -7.99f, 3.58f, -7.99f, 8.0f);
                        path.reflectiveCurveToRelative(3.57f, 8.0f, 7.99f, 8.0f);
                        path.curveToRelative(3.73f, 0.0f, 6.84f, -2.55f, 7.73f, -6.0f);
                        path.horizontalLineToRelative(-2.08f);
                        path.curveToRelative(-0.82f, 2.33f, -3.04f, 4.0f, -5.65f, 4.0f);
                        path.curveToRelative(-3.31f, 0.0f, -6.0f, -2.69f, -6.0f, -6.0f);
                        path.reflectiveCurveToRelative(2.69f, -6.0f, 6.0f, -6.0f);
                        path.curveToRelative(1.66f, 0.0f, 3.14f, 0.69f, 4.22f, 1.78f);
                        // After the arc, the path draws the arrowhead: from (13, 11) right to (20,
                        // 11), up to (20, 4), then diagonally back to (17.65, 6.35), which is the
                        // start point.
                        path.lineTo(13.0f, 11.0f);
                        path.horizontalLineToRelative(7.0f);
                        path.verticalLineTo(4.0f);
                        path.lineToRelative(-2.35f, 2.35f);
                        path.close();
                        VectorIconBuilder.addPath(builder, path.nodes, fill);
                        // build turns the collected path into the ImageVector that is then stored
                        // for reuse.
                        icon = builder.build();
                        RefreshIconHolder.icon = icon;
                    }
                    IconViews.icon(icon, "Actualiser",null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 22: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if(composer.shouldExecute((changed&3)!=2, changed&1)) {

                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 23: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                // Cases 22 to 26 all have empty bodies, so executing them emits nothing.
                if(composer.shouldExecute((changed&3)!=2, changed&1)) {

                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 24: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if(composer.shouldExecute((changed&3)!=2, changed&1)) {

                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 25: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if(composer.shouldExecute((changed&3)!=2, changed&1)) {

                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 26: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if(composer.shouldExecute((changed&3)!=2, changed&1)) {


                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 27: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if(composer.shouldExecute((changed&3)!=2, changed&1)) {
                    // Cached in IconCache.addIcon and built only on the first call, in the same
                    // way as the refresh icon.
                    ImageVector icon = IconCache.addIcon;
                    if(icon == null) {
                        VectorIconBuilder builder = new VectorIconBuilder("Filled.Add", 24f, 24f, 24f, 24f, 0L, 0, false, 96);
                        SolidFill fill = new SolidFill(-72057594037927936L);
                        PathCommands path = new PathCommands((byte) 1);
                        // Traces the outline of a plus sign: from (19, 13) left to (13, 13), down
                        // to (13, 19), across to (11, 19), and on around twelve edges back to (19,
                        // 13). This gives arms 2 units wide that span 5 to 19 in each direction.
                        path.moveTo(19.0f, 13.0f);
                        path.horizontalLineToRelative(-6.0f);
                        path.verticalLineToRelative(6.0f);
                        path.horizontalLineToRelative(-2.0f);
                        path.verticalLineToRelative(-6.0f);
                        path.horizontalLineTo(5.0f);
                        path.verticalLineToRelative(-2.0f);
                        path.horizontalLineToRelative(6.0f);
                        path.verticalLineTo(5.0f);
                        path.horizontalLineToRelative(2.0f);
                        path.verticalLineToRelative(6.0f);
                        path.horizontalLineToRelative(6.0f);
                        path.verticalLineToRelative(2.0f);
                        path.close();
                        VectorIconBuilder.addPath(builder, path.nodes, fill);
                        icon = builder.build();
                        IconCache.addIcon = icon;
                    }
                    // Same call shape as the refresh icon, with its own string argument and the
                    // same trailing values.
                    IconViews.icon(icon, "Ajouter un tag", null,0L, composer, 48, 0xC);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 28: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if(composer.shouldExecute((changed&3)!=2, changed&1)) {
                    // A text case like case 5, with a full sentence as the label.
                    TextElements.text("Choisissez la source de la photo pour ce tag.", null,0L,0L,null,0L,0L,0,false,0,0,null,composer,6,262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            // Reached by kind 29 and any value not listed, including negative bytes, and emits one
            // more fixed label.
            default: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if(composer.shouldExecute((changed&3)!=2, changed&1)) {
                    TextElements.text("Injecter une photo", null,0L,0L,null,0L,0L,0,false,0,0,null,composer,6,262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
        return result;
    }

}
