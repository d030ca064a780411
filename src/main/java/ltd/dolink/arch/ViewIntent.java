/*
 * Empty marker interface bounding the intent type parameter of ViewStateModel.
 */
package ltd.dolink.arch;

public interface ViewIntent {
}
