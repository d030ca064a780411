/*
 * Builds a transformer that passes items through unchanged until the owner's lifecycle dispatches
 * ON_DESTROY, then completes the stream.
 */
package ltd.dolink.dispose.rxjava3;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;

public class RxLifecycle {

    public static <T> ObservableTransformer<T, T> from(LifecycleOwner owner) {
        return upstream -> upstream.takeUntil(Observable.create(emitter -> owner.getLifecycle()
                .addObserver((LifecycleEventObserver) (source, event) -> {
                    // The lifecycle observer is added only when takeUntil subscribes to this
                    // signal; only ON_DESTROY fires it, and other events are ignored.
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        emitter.onNext(event);
                    }
                })));
    }
}
