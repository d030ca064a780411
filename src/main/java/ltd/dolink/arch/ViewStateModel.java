/*
 * Base for models that hand states and effects to observers; the public observe methods are meant
 * for the main thread and only forward to the subclass hooks.
 */
package ltd.dolink.arch;

import androidx.annotation.MainThread;

public abstract class ViewStateModel<STATE extends ViewState, EFFECT extends ViewEffect, INTENT extends ViewIntent> {

    @MainThread
    public void observeState(ViewStateObserver<STATE> observer) {
        onObserveState(observer);
    }

    @MainThread
    public void observeEffect(ViewEffectObserver<EFFECT> observer) {
        onObserveEffect(observer);
    }

    /**
     * Hook for subclasses; the observer's lifecycle owner is reachable here to bound delivery.
     */
    protected abstract void onObserveState(ViewStateObserver<STATE> observer);

    protected abstract void onObserveEffect(ViewEffectObserver<EFFECT> observer);
}
