package app.collect;

import kotlin.collections.AbstractList;

/**
 * Kotlin's read-only AbstractList: subclasses supply getSize and get.
 */
public abstract class BaseList extends AbstractList {
}
