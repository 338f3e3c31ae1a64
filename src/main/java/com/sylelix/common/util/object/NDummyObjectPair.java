package com.sylelix.common.util.object;

import java.io.Serializable;

/**
 * Base class that implements {@link NObjectPair} with constant comparison
 * returned and without any validation.
 */
public class NDummyObjectPair<T1, T2> extends NObjectPair<T1, T2> implements Serializable {    
    private static final long serialVersionUID = -683245269442701635L;

    public NDummyObjectPair() {
        super();
    }
    
    public NDummyObjectPair(T1 object1, T2 object2) {
        super(object1, object2);
    }
    
    @Override
    public int compareTo(NObjectPair<T1, T2> other) {
        return 0;
    }
    
}
