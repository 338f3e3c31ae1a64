/*
 * One-method yes/no test on an item, which CCollectionUtils.filter applies per element.
 */
package com.sylelix.epodroznik.onboard.utils.collections;

public interface IPredicate<T> {

    boolean test(T item);

}
