/*
 * Reflection helpers over java.lang.reflect.Type: one finds the element type of a collection, one
 * compares two types by structure, one reduces a type to its raw Class, and one wraps a raw class
 * with type arguments. The comparison and raw-class methods recurse into component types, wildcard
 * bounds and owner types.
 */
package com.squareup.moshi;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;

public final class t_2 {
    // Resolves the element type of a Collection type, falling back to Object.
    public static Type a(Type type) {
        if (!Collection.class.isAssignableFrom(Collection.class)) {
            throw new IllegalArgumentException();
        }
        Type collectionType = ua.a_2.f(type, Collection.class, ua.a_2.c(type, Collection.class, Collection.class), new LinkedHashSet());
        // A wildcard such as ? extends String is replaced by its first upper bound before the
        // argument is taken.
        if (collectionType instanceof WildcardType) {
            collectionType = ((WildcardType) collectionType).getUpperBounds()[0];
        }
        // Only a parameterized result yields a real element type, its first argument; anything
        // else gives Object.
        return collectionType instanceof ParameterizedType ? ((ParameterizedType) collectionType).getActualTypeArguments()[0] : Object.class;
    }

    /**
     * Compares two types by structure rather than by identity, so distinct instances that describe
     * the same type compare equal.
     */
    public static boolean b(Type a, Type b) {
        boolean result = true;
        if (a == b) {
            return true;
        }
        if (a instanceof Class) {
            if (b instanceof GenericArrayType) {
                // A Class matches a GenericArrayType when the component types match, e.g.
                // String[].class against a generic array of String. For a non-array Class the
                // component is null, and null matches nothing but another null.
                return b(((Class) a).getComponentType(), ((GenericArrayType) b).getGenericComponentType());
            }
            return a.equals(b);
        } else if (a instanceof ParameterizedType) {
            if (!(b instanceof ParameterizedType)) {
                return false;
            }
            ParameterizedType pa = (ParameterizedType) a;
            ParameterizedType pb = (ParameterizedType) b;
            // For ua.a_2.b_2 instances the field e is compared instead of calling
            // getActualTypeArguments.
            Type[] aTypeArguments = pa instanceof ua.a_2.b_2 ? ((ua.a_2.b_2) pa).e : pa.getActualTypeArguments();
            Type[] bTypeArguments = pb instanceof ua.a_2.b_2 ? ((ua.a_2.b_2) pb).e : pb.getActualTypeArguments();
            // Owner types recurse through this method, so two top-level types with null owners
            // pass; the arguments use Arrays.equals, which relies on the own equals of each
            // argument.
            if (!b(pa.getOwnerType(), pb.getOwnerType()) || !pa.getRawType().equals(pb.getRawType()) || !Arrays.equals(aTypeArguments, bTypeArguments)) {
                result = false;
            }
            return result;
        } else if (a instanceof GenericArrayType) {
            if (b instanceof Class) {
                return b(((Class) b).getComponentType(), ((GenericArrayType) a).getGenericComponentType());
            }
            if (!(b instanceof GenericArrayType)) {
                return false;
            }
            GenericArrayType ga = (GenericArrayType) a;
            GenericArrayType gb = (GenericArrayType) b;
            return b(ga.getGenericComponentType(), gb.getGenericComponentType());
        } else if (a instanceof WildcardType) {
            if (!(b instanceof WildcardType)) {
                return false;
            }
            WildcardType wa = (WildcardType) a;
            WildcardType wb = (WildcardType) b;
            // Bounds are compared with Arrays.equals in order, not through this method.
            if (!Arrays.equals(wa.getUpperBounds(), wb.getUpperBounds()) || !Arrays.equals(wa.getLowerBounds(), wb.getLowerBounds())) {
                result = false;
            }
            return result;
        } else if (!(a instanceof TypeVariable)) {
            return false;
        } else {
            if (!(b instanceof TypeVariable)) {
                return false;
            }
            TypeVariable<?> va = (TypeVariable) a;
            TypeVariable<?> vb = (TypeVariable) b;
            // Type variables match only when the same generic declaration, by identity, declares
            // them and their names are equal.
            if (va.getGenericDeclaration() != vb.getGenericDeclaration() || !va.getName().equals(vb.getName())) {
                result = false;
            }
            return result;
        }
    }

    /**
     * Examples: List<String> gives List.class, a type variable gives Object.class, ? extends
     * Number gives Number.class, and null throws with "null" as the type name.
     */
    public static Class<?> c(Type type) {
        if (type instanceof Class) {
            return (Class) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class) ((ParameterizedType) type).getRawType();
        }
        if (type instanceof GenericArrayType) {
            // A generic array resolves its component first, so T[] becomes Object[].class through
            // an empty array instance.
            return Array.newInstance(c(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
        }
        if (type instanceof TypeVariable) {
            return Object.class;
        }
        if (type instanceof WildcardType) {
            return c(((WildcardType) type).getUpperBounds()[0]);
        }
        String className = type == null ? "null" : type.getClass().getName();
        throw new IllegalArgumentException("Expected a Class, ParameterizedType, or GenericArrayType, but <" + type + "> is of type " + className);
    }

    /**
     * Wraps rawType and its arguments with a null owner in a ua.a_2.b_2; a call with no type
     * arguments throws instead.
     */
    public static ua.a_2.b_2 d(Class<?> rawType, Type... typeArguments) {
        if (typeArguments.length != 0) {
            return new ua.a_2.b_2(null, rawType, typeArguments);
        }
        throw new IllegalArgumentException("Missing type arguments for " + rawType);
    }
}
