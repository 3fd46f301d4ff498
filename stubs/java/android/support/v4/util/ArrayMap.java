// Stand-in for support-v4's ArrayMap, absent from the served r7: only the members this app calls.
package android.support.v4.util;

import java.util.HashMap;

/**
 * A Map (the framework's android.util.ArrayMap is final, so this one is a HashMap).
 */
public class ArrayMap<K, V> extends HashMap<K, V> {
}
