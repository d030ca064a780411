/*
 * Keeps a view model's state and one-shot effects in RxJava subjects and hands them to observers
 * on the Android main thread. State sits in a BehaviorSubject, so each new subscriber first gets
 * the latest state, if any. Effects use a PublishSubject, so only current subscribers get them.
 * setState and setEffect push values, and each observe method composes the stream with a
 * transformer from the observer's lifecycle owner.
 */
package ltd.dolink.arch.rxjava3;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

import java.util.Objects;

import ltd.dolink.arch.ViewEffect;
import ltd.dolink.arch.ViewEffectObserver;
import ltd.dolink.arch.ViewIntent;
import ltd.dolink.arch.ViewState;
import ltd.dolink.arch.ViewStateModel;
import ltd.dolink.arch.ViewStateObserver;
import ltd.dolink.dispose.rxjava3.RxLifecycle;

public abstract class RxViewStateModel<STATE extends ViewState, EFFECT extends ViewEffect, INTENT extends ViewIntent>
        extends ViewStateModel<STATE, EFFECT, INTENT> {

    protected final Subject<STATE> state;
    protected final Subject<EFFECT> effect;

    public RxViewStateModel() {
        // With null, initState builds an empty BehaviorSubject, so observers get nothing until the
        // first setState.
        this(null);
    }

    public RxViewStateModel(STATE initialState) {
        state = initState(initialState);
        effect = initEffect();
    }

    /**
     * Runs inside the constructor, so an override sees subclass fields not yet initialized.
     */
    protected Subject<STATE> initState(@Nullable STATE initialState) {
        if (Objects.isNull(initialState)) {
            return BehaviorSubject.create();
        }
        return BehaviorSubject.createDefault(initialState);
    }

    protected Subject<EFFECT> initEffect() {
        return PublishSubject.create();
    }

    @MainThread
    protected void setState(@NonNull STATE state) {
        this.state.onNext(state);
    }

    @MainThread
    protected void setEffect(@NonNull EFFECT effect) {
        this.effect.onNext(effect);
    }

    @MainThread
    protected void onObserveState(@NonNull ViewStateObserver<STATE> observer) {
        // observeOn moves delivery to the main thread even when onNext ran elsewhere.
        state.compose(RxLifecycle
                        .from(observer.getLifecycleOwner()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer::setViewState);
    }

    @MainThread
    protected void onObserveEffect(@NonNull ViewEffectObserver<EFFECT> observer) {
        effect.compose(RxLifecycle
                        .from(observer.getLifecycleOwner()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer::setViewEffect);
    }
}
