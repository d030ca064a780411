/*
 * Empty marker interface bounding the state type in ViewStateModel and its observers.
 */
package ltd.dolink.arch;

public interface ViewState {
}
