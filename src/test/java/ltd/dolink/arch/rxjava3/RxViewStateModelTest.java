/*
 * Tests RxViewStateModel with the test class as its own observer and lifecycle owner, appending
 * every state and effect it receives to one string, so delivery order, main-thread timing and the
 * cut-off at destruction are checked against a single expected value.
 */
package ltd.dolink.arch.rxjava3;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.*;
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;
import ltd.dolink.arch.*;
import org.junit.Test;

public class RxViewStateModelTest implements ViewStateObserver<ViewState>, ViewEffectObserver<ViewEffect>, LifecycleOwner {

    enum Value implements ViewState, ViewEffect { A, B }

    static final TestScheduler main = new TestScheduler();

    static {
        // Runs before AndroidSchedulers initializes, so main-thread delivery goes to the
        // TestScheduler and waits for triggerActions.
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(scheduler -> main);
    }

    /**
     * createUnsafe skips the registry's main-thread checks, so the tests can change its state from
     * the test thread.
     */
    final LifecycleRegistry lifecycle = LifecycleRegistry.createUnsafe(this);
    String got = "";

    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    public void setViewState(ViewState state) {
        got += state;
    }

    public void setViewEffect(ViewEffect effect) {
        got += effect;
    }

    Model observe(Model model) {
        model.observeState(this);
        model.observeEffect(this);
        return model;
    }

    @Test
    public void statesAndEffectsOnMainThreadUntilDestroyed() {
        Model model = observe(new Model(Value.A));
        model.setState(Value.B);
        model.setEffect(Value.A);
        assertEquals("", got);
        main.triggerActions();
        // Passing through CREATED makes the move to DESTROYED dispatch ON_DESTROY, which ends the
        // subscriptions; the later A values are dropped, so the result stays ABA.
        lifecycle.setCurrentState(Lifecycle.State.CREATED);
        lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
        model.setState(Value.A);
        model.setEffect(Value.A);
        main.triggerActions();
        assertEquals("ABA", got);
    }

    @Test
    public void noInitialStateThenLatestButNoEarlierEffect() {
        Model model = observe(new Model(null));
        model.setState(Value.A);
        model.setState(Value.B);
        model.setEffect(Value.A);
        // A second observer that subscribes after these calls gets only the latest state B, not
        // the earlier effect.
        RxViewStateModelTest late = new RxViewStateModelTest();
        late.observe(model);
        main.triggerActions();
        assertEquals("ABA", got);
        assertEquals("B", late.got);
    }

    static class Model extends RxViewStateModel<ViewState, ViewEffect, ViewIntent> {
        Model(Value initialState) {
            super(initialState);
        }
    }
}
