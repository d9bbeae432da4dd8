package app.search2;

import V.f1;
import V.j0_2;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import renveza.RenveZaActions;

import cz.melterel.etd.main.fragments.search.SearchFragmentViewModel;
import cz.melterel.etd.model.network.NetworkResult;
import cz.melterel.etd.spo.ui.viewmodel.SPOTracksViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import x.G0_2;

/**
 * Shows the current network result through an animated container that wraps the ListItemContent
 * for that result.
 */
public final class NetworkResultContent implements Function2 {
    public final FilterState callbacks;
    public final f1 checked;
    public final j0_2 dismissState;
    public final SPOTracksViewModel spoViewModel;
    public final f1 filter;
    public final boolean loading;
    public final f1 listState;
    public final boolean enabled;
    public final j0_2 selection;
    public final f1 result;
    public final f1 scrollState;
    public final SearchFragmentViewModel viewModel;
    public final f1 sheetState;
    public final RenveZaActions uiState;
    public final j0_2 tracks;
    public final f1 visibility;

    /**
     * Several j0_2 parameters are stored as f1 fields. invoke casts them back to j0_2, which holds
     * because the constructor only accepts j0_2 values.
     */
    public NetworkResultContent(FilterState filterState, RenveZaActions renveZaActions, j0_2 result, j0_2 tracks, j0_2 filter, j0_2 selection, j0_2 dismissState, j0_2 sheetState, j0_2 listState, j0_2 scrollState, j0_2 visibility, ParcelableSnapshotMutableState checked, SearchFragmentViewModel searchFragmentViewModel, SPOTracksViewModel sPOTracksViewModel, boolean loading, boolean enabled) {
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
        V.t_2 composer = (V.t_2) obj;
        if ((((Number) obj2).intValue() & 11) == 2 && composer.G()) {
            composer.V();
        } else {
            f1 state = this.result;
            // Reading the state value during composition makes this content recompose whenever the
            // result changes.
            NetworkResult value = (NetworkResult) state.getValue();
            G0_2 animationSpec = x.e_2.m(600, 0, x.B.a, 2);
            // The current result is the value the container tracks. The result state itself is
            // also passed down, so the list can read later updates.
            com.google.android.play.core.appupdate.b_2.c(value, null, animationSpec, null,
                    d0.f_2.c(-656709394, new ListItemContent(this.callbacks, this.uiState, this.tracks, (j0_2) state,
                            (j0_2) this.filter, this.selection, this.dismissState, (j0_2) this.sheetState,
                            (j0_2) this.listState, (j0_2) this.scrollState, (j0_2) this.visibility,
                            (ParcelableSnapshotMutableState) this.checked, this.viewModel, this.spoViewModel,
                            this.loading, this.enabled), composer),
                    composer, 24576);
        }
        return Unit.INSTANCE;
    }
}
