/*
 * An empty, read-only ParameterValues shared through EMPTY. It has no keys, returns null for every
 * name, and equals any ParameterValues that reports itself empty.
 */
package unnamed;

import java.util.List;
import java.util.Set;

import kotlin.collections.SetsKt;

public final class NoParameters implements ParameterValues {

    public static final NoParameters EMPTY = new NoParameters();

    @Override
    public Set getKeys() {
        return SetsKt.emptySet();
    }

    @Override
    public List getValues(String name) {
        // A null name throws NullPointerException before null is returned.
        name.getClass();
        return null;
    }

    @Override
    public boolean isReadOnly() {
        return true;
    }


    @Override
    public boolean equals(Object obj) {
        // Equality depends only on isEmpty, so any other empty implementation compares equal to
        // this one.
        return obj instanceof ParameterValues && ((ParameterValues) obj).isEmpty();
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public String toString() {
        return "Parameters " + SetsKt.emptySet();
    }

}
