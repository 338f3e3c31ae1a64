/*
 * Holds two mutable, possibly null values as a pair whose equality, hash and text form are built
 * from both slots, while ordering is left to each subclass through the abstract compareTo.
 * Subclasses may also override validate, which here accepts any state.
 */
package com.sylelix.common.util.object;

import com.sylelix.common.util.NObjectUtil;

import java.io.Serializable;

/**
 * Class representing a pair of attributes of different (or the same) types that
 * can be sorted relative to each other.
 * 
 * @param <T1> Type of first attribute
 * @param <T2> Type of second attribute
 */
public abstract class NObjectPair<T1, T2> implements Comparable<NObjectPair<T1, T2>>, Serializable {
    private static final long serialVersionUID = -7995589908851298243L;
    protected T1 object1;
    protected T2 object2;
    
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NObjectPair<?, ?>)) {
            return false;
        }
        NObjectPair<?, ?> rhs = (NObjectPair<?, ?>) obj;
        
        // Equality ignores the runtime subclass and type parameters, so pairs of two different
        // subclasses are equal when their slots match pairwise.
        return NObjectUtil.equalsNullable(object1, rhs.getObject1()) && NObjectUtil.equalsNullable(object2, rhs.getObject2());
    }
    
    @Override
    public int hashCode() {
        if (object1 != null && object2 != null) {
            // Java uses only the low five bits of an int shift count, so the +31 counts only
            // modulo 32; for example, object2.hashCode() of 1 gives a shift of 32, which becomes 0
            // and returns object1.hashCode() unchanged.
            return (object1.hashCode() << (object2.hashCode() + 31));
        } else if (object1 == null && object2 != null) {
            return object2.hashCode();
        } else if (object1 != null && object2 == null) {
            // Negating keeps a pair with only object1 set from hashing like a pair with only
            // object2 set to the same value, unless that hash is 0.
            return -object1.hashCode();
        } else {
            return 0;
        }
    }

    public NObjectPair(T1 object1, T2 object2) {
        this.object1 = object1;
        this.object2 = object2;
    }

    public NObjectPair() {
    }

    public T1 getObject1() {
        return object1;
    }

    public T2 getObject2() {
        return object2;
    }

    /**
     * The setters change fields read by equals and hashCode, so changing a pair that is stored in
     * a hash-based collection changes its hash.
     */
    public void setObject1(T1 object1) {
        this.object1 = object1;
    }

    public void setObject2(T2 object2) {
        this.object2 = object2;
    }

    @Override 
    public String toString() {
        String obj1 = object1 == null ? "null" : object1.toString();
        String obj2 = object2 == null ? "null" : object2.toString();
        return String.format("(%s, %s)", obj1, obj2);
    }
    
    @Override
    abstract public int compareTo(NObjectPair<T1, T2> other);
    
    /** @return Whether current data in this is valid. */
    public boolean validate() {
        return true;
    }
}
