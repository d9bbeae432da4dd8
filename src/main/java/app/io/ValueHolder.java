/*
 * Holds a kind code and two untyped slots whose meaning depends on the constructor used, and each
 * method casts the slots to the types its layout needs. Kind 2 pairs an owner with a list of
 * key=value strings that toString prints. Kind 7 keeps two HashMaps of Tink primitive constructors
 * and wrappers, and these reject conflicting re-registration. Kind 3 ties a train interactor to an
 * input handler, and kind 1 holds strings with their byte segments. Other methods read the slots
 * as a fragment container and manager, or as a handler map with a fallback; calling a method on a
 * holder of another layout fails with ClassCastException.
 */
package app.io;

import ui.TrainUiState;

import app.train.InputAction;
import app.train.TrainInputHandler;
import app.train.TrainInteractor;
import app.compose.util.Utf8Writer;

import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.a_2;
import androidx.fragment.app.u0_2;
import androidx.lifecycle.V_2;

import com.google.android.gms.internal.measurement.B2_2;
import com.google.crypto.tink.PrimitiveWrapper;

import cz.melterel.etd.xmlttp.fragments.jalvotro.v2.JalvoTroFragmentV2;
import jalvotro.JalvoTroReverseFragment;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import base.Preconditions;
import priority.EnumEntriesBase;
import pdf.error.TextFormatter;
import bytes.Buffer;
import bytes.Segment;
import options.Options;
import eval.Environment;

public final class ValueHolder {
    /**
     * Only toString reads kind; the other methods depend on the slots' runtime types instead.
     */
    public final int kind;

    public Object primary;
    public Object secondary;

    public ValueHolder(int kind) {
        this.kind = kind;
        // Kind 6 leaves both slots null. Kind 7 gets two empty maps for registerConstructor and
        // registerWrapper. Any other kind gets an ArrayList and a V_2.
        switch (kind) {
            case 6:
                return;
            case 7:
                this.primary = new HashMap<>();
                this.secondary = new HashMap<>();
                return;
            default:
                new ArrayList<>();
                this.primary = new ArrayList<>();
                this.secondary = new V_2();
                return;
        }
    }

    /**
     * Copies the origin's two maps into new HashMaps, so later registrations here do not change
     * the origin's maps.
     */
    public ValueHolder(com.google.crypto.tink.internal.t_2 origin) {
        this.kind = 7;
        this.primary = new HashMap<>(origin.a);
        this.secondary = new HashMap<>(origin.b);
    }

    public ValueHolder(TrainInteractor trainInteractor) {
        this.kind = 3;
        this.secondary = trainInteractor;
        this.primary = new TrainInputHandler(trainInteractor);
    }

    /**
     * Rejects a null owner through Preconditions; entries that addEntry adds go into the list in
     * primary.
     */
    public ValueHolder(Object owner) {
        this.kind = 2;
        Preconditions.checkNotNull(owner);
        this.secondary = owner;
        this.primary = new ArrayList<>();
    }

    /**
     * For each string, writes it into the shared buffer, drops the first byte there with readByte,
     * and takes all remaining bytes as that string's segment. The result has kind 1, with a copy
     * of the input array in primary and Options over the segments in secondary. Any IOException
     * becomes an AssertionError.
     */
    public static ValueHolder createFromStrings(String... value) {
        try {
            Segment[] segments = new Segment[value.length];
            Buffer buffer = new Buffer();
            for (int i = 0; i < value.length; i++) {
                Utf8Writer.writeUtf8(buffer, value[i]);
                buffer.readByte();
                segments[i] = buffer.readBytes(buffer.size);
            }
            
            return new ValueHolder(value.clone(), 1, Options.of(segments));
        } 
        catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    public ValueHolder(Object primary, int kind, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public String toString() {
        // Only kind 2 has its own form. Example: owner class Foo with entries a=1 and b=2 gives
        // Foo{a=1, b=2}, and an empty list gives Foo{}. Other kinds use Object.toString.
        switch (this.kind) {
            case 2 : {
                StringBuilder builder = new StringBuilder(100);
                builder.append(this.secondary.getClass().getSimpleName());
                builder.append('{');
                ArrayList list = (ArrayList) this.primary;
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    builder.append((String) list.get(i));
                    if (i < size - 1) {
                        builder.append(", ");
                    }
                }
                return builder.append('}').toString();
            }
            
            default : {   
                return super.toString();
            }
        }
    }

    /**
     * Hands the interactor a new InputAction built from this holder and the state. If the call
     * suspends, the suspension marker is returned so the coroutine resumes later; otherwise the
     * result is replaced by Unit.
     */
    public Object runUserInput(TrainUiState sM, Continuation continuation) {
        Object coroutineSingletons = ((TrainInteractor) this.secondary)
                .execute(EnumEntriesBase.UserInput,
                        new InputAction(this, sM, null),
                        continuation);
        
        return coroutineSingletons == CoroutineSingletons.COROUTINE_SUSPENDED
                ? coroutineSingletons
                : Unit.INSTANCE;
    }

    public void addEntry(Object entry, String string) {
        // The key and String.valueOf(entry) are joined around "=", so a null entry shows as null.
        // List order follows call order, which is the order toString prints.
        String joinedVal = TextFormatter.join(string, "=", String.valueOf(entry));
        ((ArrayList<String>) this.primary).add(joinedVal);
    }

    /**
     * Keys the provider by its a and b fields. The first registration for a key is stored; a later
     * one that is equal in both directions is a no-op, and a non-equal one throws
     * GeneralSecurityException and leaves the map unchanged.
     */
    public void registerConstructor(com.google.crypto.tink.internal.p_2 provider) {
        try {
            com.google.crypto.tink.internal.s_2 wrapper = new com.google.crypto.tink.internal.s_2(provider.a, provider.b);
            HashMap<com.google.crypto.tink.internal.s_2, com.google.crypto.tink.internal.p_2> currentMap = (HashMap<com.google.crypto.tink.internal.s_2, com.google.crypto.tink.internal.p_2>) this.primary;
            if (currentMap.containsKey(wrapper)) {
                com.google.crypto.tink.internal.p_2 lookupKey = currentMap.get(wrapper);
                if (!lookupKey.equals(provider) || !provider.equals(lookupKey)) {
                    throw new GeneralSecurityException("Attempt to register non-equal PrimitiveConstructor object for already existing object of type: " + wrapper);
                }
            } else {
                currentMap.put(wrapper, provider);
            }
        } catch (Throwable th) {
            // Rethrows any failure as it is, including the checked GeneralSecurityException,
            // without declaring it.
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Follows the same rules as registerConstructor, but is keyed by the wrapper's input primitive
     * class and stored in secondary; a null wrapper throws NullPointerException.
     */
    public void registerWrapper(PrimitiveWrapper provider) {
        try {
            if (provider != null) {
                Class<?> cls = provider.getInputPrimitiveClass();
                HashMap<Class<?>, PrimitiveWrapper> currentMap = (HashMap<Class<?>, PrimitiveWrapper>) this.secondary;
                if (currentMap.containsKey(cls)) {
                    PrimitiveWrapper lookupKey = currentMap.get(cls);
                    if (!lookupKey.equals(provider) || !provider.equals(lookupKey)) {
                        throw new GeneralSecurityException("Attempt to register non-equal PrimitiveWrapper object or input class object for already existing object of type" + cls);
                    }
                } else {
                    currentMap.put(cls, provider);
                }
            } else {
                throw new NullPointerException("wrapper must be non-null");
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Each call creates a new fragment and a new transaction on the manager in secondary. It
     * passes the container id from primary, the fragment and a tag naming which fragment it is,
     * then calls d(false).
     */
    public void showRailwayFragment(boolean showReverse) {
        FragmentContainerView frameLayout = (FragmentContainerView) primary;
        u0_2 supportFragmentManager = (u0_2) secondary;
        if (showReverse) {
            JalvoTroReverseFragment jalvoTroReverseFragment = new JalvoTroReverseFragment();
            a_2 transaction = new a_2(supportFragmentManager);
            transaction.i(frameLayout.getId(), jalvoTroReverseFragment, "RAILWAY_FRAGMENT_REVERSE");
            transaction.d(false);
        } else {
            JalvoTroFragmentV2 jalvoTroFragmentV2 = new JalvoTroFragmentV2();
            a_2 reverseTransaction = new a_2(supportFragmentManager);
            reverseTransaction.i(frameLayout.getId(), jalvoTroFragmentV2, "RAILWAY_FRAGMENT");
            reverseTransaction.d(false);
        }
    }

    /**
     * Values other than r_2 come back unchanged. For an r_2, its name d selects a handler
     * registered in primary, or the fallback in secondary when there is none; either one gets the
     * name, the environment and the argument list e.
     */
    public com.google.android.gms.internal.measurement.o_2 resolveValue(Environment environment, com.google.android.gms.internal.measurement.o_2 value) {
        B2_2.h(environment);
        if (value instanceof com.google.android.gms.internal.measurement.r_2) {
            com.google.android.gms.internal.measurement.r_2 call = (com.google.android.gms.internal.measurement.r_2) value;
            ArrayList arguments = call.e;
            HashMap handlers = (HashMap) this.primary;
            String name = call.d;
            return (handlers.containsKey(name) ? (com.google.android.gms.internal.measurement.w_2) handlers.get(name)
                    : (com.google.android.gms.internal.measurement.K_2) secondary).a(name, environment, arguments);
        }
        return value;
    }

    /**
     * Registers the handler under the string form of each entry in its list a; a name that is
     * already registered is overwritten by the later handler.
     */
    public void registerEntries(com.google.android.gms.internal.measurement.w_2 handler) {
        for (com.google.android.gms.internal.measurement.P entry : (ArrayList<com.google.android.gms.internal.measurement.P>) handler.a) {
            String key = entry.toString();
            ((HashMap) primary).put(key, handler);
        }
    }
    
    /**
     * Throws th as unchecked by casting it to an erased type parameter. It never returns, and
     * callers write throw rethrowUnchecked(th) so that their statement ends in a throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
