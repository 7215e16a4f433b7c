/*
 * Keeps at most maxSize elements in a LinkedList with the newest at the head. add pushes to the
 * front and then trims from the tail, so the oldest entries fall out first. pollOldest takes from
 * the tail and peek reads the head. Many Collection operations throw
 * UnsupportedOperationException. The list is public and can be replaced through setItems, and the
 * size limit is only applied again on the next add.
 */
package app.util2;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;

public class BoundedQueue<E> implements Collection<E> {

  public LinkedList<E> items = new LinkedList<E>();

  public int maxSize;

  public BoundedQueue(int maxSize) {
    this.maxSize = maxSize;
  }

  private void trimToMaxSize() {
    // With maxSize 3 and items [c, b, a], adding d gives [d, c, b, a] and then removes a; with
    // maxSize 0 every add leaves the list empty.
    while (size() > maxSize) {
      items.removeLast();
    }
  }

  @Override
  public boolean add(E object) {
    items.addFirst(object);
    trimToMaxSize();
    return true;
  }

  @Override
  public boolean addAll(Collection<? extends E> collection) {
    throw new UnsupportedOperationException();
  }
  
  public E pollOldest(){
    // LinkedList.removeLast throws NoSuchElementException when the queue is empty.
    return items.removeLast();
  }

  public void offerItem(E object) {
    add(object);
  }

  @Override
  public void clear() {
    items.clear();
  }

  @Override
  public boolean contains(Object object) {
    throw new UnsupportedOperationException();
  }

  @Override
  public boolean containsAll(Collection<?> collection) {
    throw new UnsupportedOperationException();
  }

  public LinkedList<E> getItems() {
    return items;
  }

  public void setItems(LinkedList<E> items) {
    this.items = items;
  }

  @Override
  public boolean equals(Object object) {
    throw new UnsupportedOperationException();
  }

  @Override
  public int hashCode() {
    // hashCode delegates to the list even though equals always throws.
    return items.hashCode();
  }

  @Override
  public boolean isEmpty() {
    return items.isEmpty();
  }

  @Override
  public Iterator<E> iterator() {
    return items.iterator();
  }

  public ListIterator<E> listIterator(int location) {
    return items.listIterator(location);
  }

  public E peek() {
    // Returns the newest element and throws NoSuchElementException when the queue is empty.
    return items.getFirst();
  }

  @Override
  public boolean remove(Object object) {
    // Removes the first matching occurrence from the head side, which is the newest copy.
    return items.remove(object);
  }

  @Override
  public boolean removeAll(Collection<?> collection) {
    throw new UnsupportedOperationException();
  }

  @Override
  public boolean retainAll(Collection<?> collection) {
    throw new UnsupportedOperationException();
  }

  @Override
  public int size() {
    return items.size();
  }

  @Override
  public Object[] toArray() {
    throw new UnsupportedOperationException();
  }

  public ListIterator<E> listIterator() {
    return items.listIterator();
  }

  @Override
  public <T> T[] toArray(T[] array) {
    throw new UnsupportedOperationException();
  }

}
