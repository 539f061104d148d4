/*
 * Empty final class with a private constructor, so it is never instantiated.
 */
package app.attrs;

public final class AttrIdsE {

    private AttrIdsE() {}

}
