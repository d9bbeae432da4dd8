/*
 * A suspend lambda that takes a StationItem and asks the user, in an AlertDialog built on the
 * fragment's context, whether to leave early. The Ano button hands the fragment and the item to
 * ConfirmStationClickListener, and the Ne button dismisses through DismissDialogListener. invoke
 * copies the lambda through create, which stores the item in value, and runs the body once without
 * suspending.
 */
package app.station;

import kotlin.coroutines.Continuation;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import app.ui.station.StationItem;

import cz.melterel.etd.xmlttp.fragments.xml.XMLFragment;

public final class ConfirmTrainCoroutine
extends SuspendLambda
implements Function2<Object, Object, Object> {
    public Object value;
    public final XMLFragment fragment;

    public ConfirmTrainCoroutine(XMLFragment xMLFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = xMLFragment;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        ConfirmTrainCoroutine coroutine = new ConfirmTrainCoroutine(this.fragment, continuation);
        coroutine.value = object;
        return coroutine;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        ConfirmTrainCoroutine coroutine = (ConfirmTrainCoroutine)this.create((StationItem)object, (Continuation)object2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(object);
        StationItem stationItem = (StationItem)this.value;
        XMLFragment xMLFragment = this.fragment;
        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // body must run while it is attached.
        AlertDialog.Builder builder = new AlertDialog.Builder(xMLFragment.requireContext());
        builder.setMessage("Opravdu chcete odjet dříve?");
        builder.setPositiveButton("Ano", new ConfirmStationClickListener(xMLFragment, stationItem));
        builder.setNegativeButton("Ne", new DismissDialogListener());
        // The dialog is created and shown at once. The method returns without waiting for an
        // answer; the button listeners handle the choice later.
        builder.create().show();
        return Unit.INSTANCE;
    }
}
