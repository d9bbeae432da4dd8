/*
 * Suspend lambda that, when run, starts a publish of search results on the view model's own
 * coroutine scope unless skipRefresh is set. That work is launched and not awaited, so it outlives
 * this coroutine and is cancelled with the view model scope instead. The lambda itself finishes
 * without suspending.
 */
package app.search2;

import androidx.lifecycle.ViewModelKt;

import app.filedownload.PublishSearchResultsKt;

import cz.melterel.etd.main.fragments.search.SearchFragmentViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class SearchRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchFragmentViewModel viewModel;
    public final boolean skipRefresh;

    public SearchRefreshCoroutine(boolean skipRefresh, SearchFragmentViewModel searchFragmentViewModel, Continuation continuation) {
        // Arity 2 matches the (scope, continuation) shape that invoke uses.
        super(2, continuation);
        this.skipRefresh = skipRefresh;
        this.viewModel = searchFragmentViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Makes a fresh copy with the same flag and view model for each start, so one instance can
        // be run more than once.
        return new SearchRefreshCoroutine(this.skipRefresh, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SearchRefreshCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, before any work starts.
        ResultKt.throwOnFailure(obj);
        // When skipRefresh is true, nothing is launched and Unit is returned at once.
        if (!this.skipRefresh) {
            SearchFragmentViewModel viewModel = this.viewModel;
            // Launches PublishSearchResults in the view model's scope. This coroutine
            // returns right away without waiting for a result.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> PublishSearchResultsKt.PublishSearchResults(viewModel, continuation));
        }
        return Unit.INSTANCE;
    }
}
