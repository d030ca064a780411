/*
 * Effect receiver: setViewEffect takes each effect and getLifecycleOwner supplies its lifecycle.
 */
package ltd.dolink.arch;

import androidx.lifecycle.LifecycleOwner;

public interface ViewEffectObserver<EFFECT extends ViewEffect> {

    LifecycleOwner getLifecycleOwner();

    void setViewEffect(EFFECT effect);
}
