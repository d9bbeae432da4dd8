package app.search2;

import androidx.lifecycle.t0_2;

import app.filedownload.PublishSearchResults;

import cz.melterel.etd.main.fragments.search.SearchFragmentViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * One-shot coroutine that starts publishing search results unless skipRefresh is set.
 */
public final class SearchRefreshCoroutine extends SuspendLambda implements Function2 {
    public final SearchFragmentViewModel viewModel;
    public final boolean skipRefresh;

    public SearchRefreshCoroutine(boolean skipRefresh, SearchFragmentViewModel searchFragmentViewModel, Continuation continuation) {
        super(2, continuation);
        this.skipRefresh = skipRefresh;
        this.viewModel = searchFragmentViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Both captured values are copied into each new instance, so every run sees the same flag
        // and view model.
        return new SearchRefreshCoroutine(this.skipRefresh, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SearchRefreshCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        android.support.v4.media.session.a_2.R0(obj);
        if (!this.skipRefresh) {
            SearchFragmentViewModel viewModel = this.viewModel;
            // Hands PublishSearchResults to ib.J_2.v with the scope from t0_2.k. This coroutine
            // returns right away without waiting for a result.
            ib.J_2.v(t0_2.k(viewModel), null, null, new PublishSearchResults(viewModel, null), 3);
        }
        return Unit.INSTANCE;
    }
}
