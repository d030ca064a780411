/*
 * Empty marker interface bounding the effect type in ViewStateModel and its observers.
 */
package ltd.dolink.arch;

public interface ViewEffect {
}
