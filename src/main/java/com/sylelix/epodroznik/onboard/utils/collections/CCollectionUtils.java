/*
 * Copies into a new ArrayList, in iteration order, each element of a collection that the predicate
 * accepts; the input stays unchanged.
 */
package com.sylelix.epodroznik.onboard.utils.collections;

import java.util.ArrayList;
import java.util.Collection;

public class CCollectionUtils {

    public static <T> Collection<T> filter(Collection<T> list, IPredicate<T> predicate) {
        Collection<T> result = new ArrayList<>();

        for (T element : list) {
            if (predicate.test(element)) {
                result.add(element);
            }
        }

        return result;
    }

}
