package com.google.gson.y;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class a<T> {
    final int c;
    final Type b;
    final Class<? super T> a_4;
    /**
     * Stores $Gson$Types.canonicalize(type) rather than type itself, so equality, hashing and the raw class all come
     * from that stored form.
     */
    a(Type type) {
        $Gson$Preconditions.checkNotNull(type);
        this.b = $Gson$Types.canonicalize(type);
        this.a_4 = (Class<? super T>) $Gson$Types.getRawType(this.b);
        this.c = this.b.hashCode();
    }

    public static <T> a<T> a(Class<T> type) {
        return new a<>(type);
    }

    /**
     * Returns a new instance for the given type.
     *
     * @param type the type to wrap
     * @return {@link a} instance.
     */
    public static a<?> b(Type type) {
        return new a<>(type);
    }


    // Reads the type argument given to the anonymous subclass.
    static Type d(Class<?> captureClass) {
        // Works only for a direct subclass that names its type argument, e.g. new
        // a<List<String>>(){}; a raw superclass has no argument to read and is rejected.
        Type superclass = captureClass.getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }

        return $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
    }
    public final Class<? super T> c() {
        return a_4;
    }

    public final Type e() {
        return b;
    }

    @Override
    public final boolean equals(Object object) {
        return object instanceof a
                && $Gson$Types.equals(b, ((a<?>) object).b);
    }

    @Override
    public final int hashCode() {
        // The hash is taken once at construction; this holds because b is final and never
        // reassigned.
        return this.c;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(b);
    }
    /**
     * Reached only through subclassing, so the type argument can be read from getClass().
     */
    protected a() {
        this.b = d(this.getClass());
        this.a_4 = (Class<? super T>) $Gson$Types.getRawType(this.b);
        this.c = this.b.hashCode();
    }
}
