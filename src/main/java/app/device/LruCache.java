/*
 * Least-recently-used map of fixed capacity. A HashMap finds nodes by key, while a doubly linked
 * list keeps them in order of use, with head the most recent and tail the next to evict. Links run
 * from tail toward head through next and back through prev. get and put move the touched node to
 * head, and put evicts the tail once the map already holds capacity entries.
 */
package app.device;

import java.util.ArrayList;
import java.util.HashMap;

public class LruCache<K, V> {

    public static class Node<K,V> {
        public K key;
        public V value;

        public Node prev, next;

        public Node(K key, V value) {
            this.value = value;
            this.key = key;
        }
    }

    private HashMap<K, Node> map;

    private Node head;

    private Node tail;

    private int capacity;
    private int size = 0;

    public LruCache(int capacity) {
        this.capacity = capacity;
        map = new HashMap<>(capacity);
    }


    /**
     * Unlinks item from its neighbours, then relinks it past the current head. If item was the
     * tail, the tail moves to its newer neighbour; when that leaves the list empty, item becomes
     * both head and tail.
     */
    private void moveToHead(Node item) {
        if (head == item) {
            return;
        }

        Node prev = item.prev;
        if (prev != null) {
            prev.next = item.next;
        }

        Node next = item.next;
        if (next != null) {
            next.prev = prev;
        }

        if (item == tail) {
            tail = tail.next;
        }

        if (head == null || tail == null) {
            head = tail = item;
            return;
        }

        item.prev = head;
        head.next = item;

        head = item;
        item.next = null;
    }

    private void removeTail() {
        if (tail != null) {
            tail = tail.next;
            if (tail == null) {
                head = null;
            } else {
                tail.prev = null;
            }
        }
    }

    public Object peekLast() {
        if (tail != null) {
            return tail.value;
        }

        return null;
    }

    public Object get(K key) {
        Node node = map.get(key);

        if (node == null) {
            return null;
        }

        moveToHead(node);

        return node.value;
    }

    public void put(K key, V value) {
        Node node = map.get(key);

        if (node == null) {
            // Eviction happens before inserting, so the map never holds more than capacity
            // entries; an existing key only has its value replaced and moved to head.
            if (map.size() >= capacity) {
                map.remove(tail.key);
                removeTail();
            }
            node = new Node(key, value);
        }

        node.value = value;

        moveToHead(node);

        map.put(key, node);
    }


    /**
     * Lists values oldest first, walking from tail to head; returns null rather than an empty list
     * when the cache is empty.
     */
    public ArrayList<V> values() {
        if(map == null || map.size() == 0){
            return null;
        }
        ArrayList<V> list = new ArrayList<V>();
        Node current = tail;
        while (current != null) {
            list.add((V) current.value);
            current = current.next;
        }


        return list;

    }

    public boolean isFull() {
        return this.map.size() >= capacity;
    }


    @Override
    public String toString() {
        // Walks from head through prev, so the newest entries print first, one per line.
        StringBuilder stringBuilder = new StringBuilder();
        Node cur = head;
        while (cur != null) {
            stringBuilder.append(String.format("%s:%s ", cur.key, cur.value));
            stringBuilder.append("\n");
            cur = cur.prev;
        }
        return stringBuilder.toString();
    }
}
