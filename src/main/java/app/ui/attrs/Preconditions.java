package app.ui.attrs;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Shared helpers, each handing on to the library call that does the work.
 */
public final class Preconditions {
    /**
     * Rethrows the exception that a failed coroutine result holds; any other result passes.
     */
    public static void throwOnFailure(Object result) {
        // Returns normally for a successful result, whatever value it holds.
        ResultKt.throwOnFailure(result);
    }

    /**
     * A scope over the given context. When the context holds no Job, kotlinx adds one, so
     * cancelling this scope cancels everything launched in it.
     */
    public static CoroutineScope coroutineScope(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    /**
     * launch with its default context and start.
     */
    public static Job launch(CoroutineScope scope,
            Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block) {
        return BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }

    /**
     * Throws IllegalStateException with errorMessage when expression is false, and does nothing
     * when it is true.
     */
    public static void checkState(boolean expression, String errorMessage) {
        dagger.hilt.internal.Preconditions.checkState(expression, errorMessage);
    }

    /**
     * Hilt's factory for the fragment, falling back to the given one for view models that are not
     * in the graph.
     */
    public static ViewModelProvider.Factory wrapViewModelFactory(Fragment fragment,
            ViewModelProvider.Factory delegateFactory) {
        return DefaultViewModelFactories.getFragmentFactory(fragment, delegateFactory);
    }

    /**
     * The value the fraction of the way from start to stop; lerp(0, 255, 0.3) is about 76.
     */
    public static float lerp(float start, float stop, float fraction) {
        // A fraction outside 0 to 1 goes past the ends rather than clamping: lerp(0, 10, 1.5) is
        // 15.
        return start + (stop - start) * fraction;
    }
}
