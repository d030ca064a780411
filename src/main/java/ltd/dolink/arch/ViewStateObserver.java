/*
 * State receiver: setViewState takes each state and getLifecycleOwner supplies its lifecycle.
 */
package ltd.dolink.arch;

import androidx.lifecycle.LifecycleOwner;

public interface ViewStateObserver<STATE extends ViewState> {

    LifecycleOwner getLifecycleOwner();

    void setViewState(STATE state);
}
