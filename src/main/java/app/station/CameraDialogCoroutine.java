/*
 * A suspend lambda that takes a StationItem and, when the item carries camera data, shows a new
 * ComposeDialogFragment on the fragment's parent fragment manager under the tag CamDialogFragment.
 * invoke builds a fresh copy through create, which stores the item in value. It then runs the body
 * once with Unit. The body never suspends, so invoke always returns Unit.
 */
package app.station;

import app.gps2.ComposeDialogFragment;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import app.ui.station.StationItem;

import cz.melterel.etd.xmlttp.fragments.xml.XMLFragment;

public final class CameraDialogCoroutine
extends SuspendLambda
implements Function2<Object, Object, Object> {
    public Object value;
    public final XMLFragment fragment;

    public CameraDialogCoroutine(XMLFragment xMLFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = xMLFragment;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        CameraDialogCoroutine coroutine = new CameraDialogCoroutine(this.fragment, continuation);
        coroutine.value = object;
        return coroutine;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        CameraDialogCoroutine coroutine = (CameraDialogCoroutine)this.create((StationItem)object, (Continuation)object2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in as the resume value is rethrown here, before any UI work
        // starts.
        kotlin.ResultKt.throwOnFailure(object);
        // Items without camera data are skipped, so no dialog opens for them.
        if (((StationItem)this.value).getCameraData() != null) {
            ComposeDialogFragment composeDialogFragment = new ComposeDialogFragment();
            composeDialogFragment.show(this.fragment.getParentFragmentManager(), "CamDialogFragment");
        }
        return Unit.INSTANCE;
    }
}
