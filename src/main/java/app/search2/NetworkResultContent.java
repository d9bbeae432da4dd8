/*
 * Composable body that animates between network results on the search screen. On each run it reads
 * the current NetworkResult from the result state and hands it to Crossfade with a 600 ms tween,
 * so a new result fades in over the old one. The content of the fade is a TrainResultsContent
 * built from all sixteen stored values. Apart from choosing the animation, this class adds no
 * logic of its own. The states are shared with TrainResultsContent, so writes made there are seen
 * by every other reader of the same state.
 */
package app.search2;

import androidx.compose.animation.CrossfadeKt;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.TweenSpec;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import renveza.RenveZaActions;

import cz.melterel.etd.main.fragments.search.SearchFragmentViewModel;
import cz.melterel.etd.model.network.NetworkResult;
import cz.melterel.etd.spo.ui.viewmodel.SPOTracksViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Shows the current network result through an animated container that wraps the TrainResultsContent
 * for that result.
 */
public final class NetworkResultContent implements Function2 {
    /**
     * Filled from the constructor's filterState parameter and passed on as the first
     * TrainResultsContent argument.
     */
    public final SearchScreenActions callbacks;
    public final State checked;
    public final MutableState dismissState;
    public final SPOTracksViewModel spoViewModel;
    public final State filter;
    /**
     * Passed to TrainResultsContent unchanged. This class never reads loading or enabled itself.
     */
    public final boolean loading;
    public final State listState;
    public final boolean enabled;
    public final MutableState selection;
    /**
     * Read on every run to pick the Crossfade target, and also passed down as a MutableState.
     */
    public final State result;
    public final State scrollState;
    public final SearchFragmentViewModel viewModel;
    public final State sheetState;
    /**
     * Filled from the renveZaActions parameter and passed on as the second argument.
     */
    public final RenveZaActions uiState;
    public final MutableState tracks;
    public final State visibility;

    /**
     * Several MutableState parameters are stored as State fields. invoke casts them back to MutableState,
     * which holds because the constructor only accepts MutableState values.
     */
    public NetworkResultContent(SearchScreenActions filterState, RenveZaActions renveZaActions, MutableState result, MutableState tracks, MutableState filter, MutableState selection, MutableState dismissState, MutableState sheetState, MutableState listState, MutableState scrollState, MutableState visibility, MutableState checked, SearchFragmentViewModel searchFragmentViewModel, SPOTracksViewModel sPOTracksViewModel, boolean loading, boolean enabled) {
        this.result = result;
        this.loading = loading;
        this.viewModel = searchFragmentViewModel;
        this.spoViewModel = sPOTracksViewModel;
        this.tracks = tracks;
        this.uiState = renveZaActions;
        this.enabled = enabled;
        this.callbacks = filterState;
        this.filter = filter;
        this.selection = selection;
        this.dismissState = dismissState;
        this.sheetState = sheetState;
        this.listState = listState;
        this.scrollState = scrollState;
        this.visibility = visibility;
        this.checked = checked;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Reading the state during composition ties this body to result changes, so a new
            // result recomposes it and starts the fade again.
            State state = this.result;
            NetworkResult value = (NetworkResult) state.getValue();
            // A 600 ms tween with a 0 ms delay and fast-out-slow-in easing, so each result change
            // fades over 0.6 s.
            TweenSpec animationSpec = AnimationSpecKt.tween(600, 0, EasingKt.getFastOutSlowInEasing());
            // The current result is the value the container tracks. The result state itself is
            // also passed down, so the list can read later updates.
            // The modifier and the label stay at their defaults (bits 2 and 8).
            CrossfadeKt.Crossfade(value, null, animationSpec, null,
                    (Function3) ComposableLambdaKt.composableLambda(composer, -656709394, true, new TrainResultsContent(this.callbacks, this.uiState, (MutableState) this.tracks, (MutableState) state,
                            (MutableState) this.filter, (MutableState) this.selection, (MutableState) this.dismissState, (MutableState) this.sheetState,
                            (MutableState) this.listState, (MutableState) this.scrollState, (MutableState) this.visibility,
                            (MutableState) this.checked, this.viewModel, this.spoViewModel,
                            this.loading, this.enabled)),
                    composer, 24576, 10);
        }
        return Unit.INSTANCE;
    }
}
