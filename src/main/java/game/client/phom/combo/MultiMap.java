/*
 * Maps each key to a list of values, creating the list on the first put for that key, so values
 * keep their insertion order and duplicates are kept.
 */
package game.client.phom.combo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MultiMap<K, V>
{
    private Map<K, Collection<V>> entries;

    public MultiMap()
    {
        this.entries = new HashMap<K, Collection<V>>();
    }

    public void put(K key, V value)
    {
        Collection<V> collection = entries.get(key);
        if (collection == null)
        {
            collection = new ArrayList<V>();
            entries.put(key, collection);
        }
        collection.add(value);
    }

    public Collection<V> get(K key)
    {
        Collection<V> collection = entries.get(key);
        // A missing key gives a shared immutable empty list, while a stored key gives the live
        // internal list, so adding to the result works only for keys already present.
        return collection == null ? Collections.<V>emptyList() : collection;
    }

    public Set<K> keys()
    {
        // The key view is backed by the map, so it reflects later puts.
        return entries.keySet();
    }
}
