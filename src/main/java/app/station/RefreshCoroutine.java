/*
 * A suspend lambda that ignores its Long argument and calls the fragment's showTrainDialog each
 * time it runs. Unlike the item lambdas here, create keeps no argument. invoke runs the fresh copy
 * once with Unit and returns Unit, since the body never suspends.
 */
package app.station;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import cz.melterel.etd.xmlttp.fragments.xml.XMLFragment;

public final class RefreshCoroutine
extends SuspendLambda
implements Function2<Object, Object, Object> {
    public final XMLFragment fragment;

    public RefreshCoroutine(XMLFragment xMLFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = xMLFragment;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new RefreshCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        RefreshCoroutine coroutine = (RefreshCoroutine)this.create((Long)object, (Continuation)object2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in as the resume value is rethrown here, before the dialog call
        // is made.
        kotlin.ResultKt.throwOnFailure(object);
        this.fragment.showTrainDialog();
        return Unit.INSTANCE;
    }
}
