/*
 * Draws one of three composable contents, chosen by kind. Kind 0 shows the payload as an icon, and
 * kind 1 puts a content lambda over the payload list inside a scaffold. Any other kind builds the
 * screenshots screen from a fragment's view model: it collects attachments, result, email and the
 * has-email flag as state, then shows empty content, a ComposeScreenRenderer when no email is set,
 * or the screenshot chooser. Each state read subscribes the content, so changes to those sources
 * recompose it.
 */
package app.speedometer.dialogs;

import material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.navigation.NavHostController;
import androidx.navigation.Navigator;

import app.bugreport.screenshot.ScreenshotData;
import app.bugreport.screenshot.ScreenshotStep;
import app.bugreport.screenshot.ScreenshotsFragment;
import app.bugreport.screenshot.StepNavigationEffect;
import app.filedownload.UiActionHandler;
import app.errors.ui.BugReportScreens;
import app.search2.ComposeScreenRenderer;
import app.garmin.ui.DispatchAction;
import app.gps2.ContentLambda;
import credentials.EmailCredential;
import app.locations.ui.StateCallback;
import app.ui.scaffold.ScaffoldComposableKt;
import androidx.navigation.compose.NavHostControllerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.livedata.LiveDataAdapterKt;

import cz.melterel.etd.main.fragments.bugreports.BugReportsViewModel;
import cz.melterel.etd.model.network.NetworkResult;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

/* Composable content: an icon, a scaffold with a list, or the screenshots screen */
public final class ScreenContent implements Function2 {
    public final int kind;
    /**
     * An ImageVector for kind 0, a List that is also an ArrayList for kind 1, and a
     * ScreenshotsFragment otherwise.
     */
    public final Object payload;

    public ScreenContent(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2) {
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                IconKt.Icon((ImageVector) this.payload, "Example Icon", null, 0L, composer, 48, 12);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2) {
                    if (composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // The payload is cast to ArrayList, so a List of any other class fails here at
                // runtime.
                ScaffoldComposableKt.ScaffoldComposable(false, false, (Function2) ComposableLambdaKt.composableLambda(composer2, -1013123190, true, new ContentLambda(1, (ArrayList) ((List) this.payload))), composer2, 384);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2) {
                    if (composer3.getSkipping()) {
                        composer3.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                ScreenshotsFragment screenshotsFragment = (ScreenshotsFragment) this.payload;
                State attachmentsState = SnapshotStateKt.collectAsState(screenshotsFragment.getViewModel().getMutableAttachments(), null, composer3, 8, 1);
                State resultState = LiveDataAdapterKt.observeAsState(screenshotsFragment.getViewModel().getBugReportsController().getResult(), composer3, 8);
                State emailState = SnapshotStateKt.collectAsState(screenshotsFragment.getViewModel().getEmail(), null, composer3, 8, 1);
                State hasEmailState = SnapshotStateKt.collectAsState(screenshotsFragment.getViewModel().getHasEmail(), null, composer3, 8, 1);
                // Each replaceable group is closed in both branches before other content is
                // emitted, which keeps the groups balanced whichever branch runs.
                composer3.startReplaceableGroup(1343053912);
                // An empty attachment list shows the empty content and nothing else, whatever the
                // email state is.
                if (((List) attachmentsState.getValue()).isEmpty()) {
                    BugReportScreens.emptyContent(composer3, 0);
                    composer3.endReplaceableGroup();
                } else {
                    composer3.endReplaceableGroup();
                    composer3.startReplaceableGroup(1343059401);
                    // When hasEmail is false, a ComposeScreenRenderer is built from the current
                    // address, a callback over the fragment and the email state, and a handler on
                    // the fragment, then invoked right away with this composer.
                    if (!((Boolean) hasEmailState.getValue()).booleanValue()) {
                        new ComposeScreenRenderer(((EmailCredential) emailState.getValue()).getAddress(), new StateCallback(screenshotsFragment, 2, emailState), new UiActionHandler(13, screenshotsFragment), 3).invoke(composer3, 0);
                        composer3.endReplaceableGroup();
                    } else {
                        composer3.endReplaceableGroup();
                        BugReportsViewModel viewModel = screenshotsFragment.getViewModel();
                        int size = ((List) attachmentsState.getValue()).size();
                        SnapshotStateList attachmentPicker = viewModel.getAttachmentPicker();
                        // A single attachment is preselected on the first load
                        if (size == 1 && screenshotsFragment.getViewModel().isFirstLoad()) {
                            ScreenshotData item = (ScreenshotData) CollectionsKt.firstOrNull((List) attachmentsState.getValue());
                            if (item != null) {
                                attachmentPicker.add(item);
                            }
                            screenshotsFragment.getViewModel().setFirstLoad(false);
                        }
                        // The navigation controller is remembered, so recompositions keep the same
                        // one.
                        NavHostController navController = NavHostControllerKt.rememberNavController(new Navigator[0], composer3, 0);
                        State stepState = SnapshotStateKt.collectAsState(screenshotsFragment.getViewModel().getStep(), null, composer3, 8, 1);
                        ScreenshotStep step = (ScreenshotStep) stepState.getValue();
                        // Because it is keyed on the current step, the effect restarts each time
                        // the step changes; it gets the controller and the step state.
                        EffectsKt.LaunchedEffect(step, new StepNavigationEffect(navController, stepState, null), composer3, 0);
                        String email = ((EmailCredential) emailState.getValue()).getAddress();
                        List value = (List) attachmentsState.getValue();
                        NetworkResult value2 = (NetworkResult) resultState.getValue();
                        // The chooser's action captures the fragment and the picker list, the same
                        // list the first-load step may have filled.
                        DispatchAction dispatchAction = new DispatchAction(screenshotsFragment, 4, attachmentPicker);
                        // It receives the live values read above, so any change to attachments,
                        // result or email recomposes and redraws the chooser.
                        screenshotsFragment.showChooseScreenshots(navController, email, value, attachmentPicker, value2, dispatchAction, composer3, 2097672);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
