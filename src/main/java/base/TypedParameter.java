package base;

/** A value that carries the type tag it was made with. */
public class TypedParameter {

    public final Object type;

    public TypedParameter(Object type) {
        this.type = type;
    }
}
