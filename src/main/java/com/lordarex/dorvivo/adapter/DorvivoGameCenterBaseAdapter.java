/*
 * A generic RecyclerView adapter backed by a public list that implements the ElementAdapter
 * operations. Every mutation calls notifyDataSetChanged, which rebinds all rows.
 * onCreateViewHolder inflates layoutId through ViewHolderHelper. onBindViewHolder records the
 * position on the holder and hands the element to the subclass's convert.
 */
package com.lordarex.dorvivo.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.lib.ui.widget.recycler.adapter.ElementAdapter;

import com.lordarex.libmars.widget.recyclerview.ViewHolderHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class DorvivoGameCenterBaseAdapter<T> extends RecyclerView.Adapter<ViewHolderHelper> implements ElementAdapter<T> {
  public List<T> elements;
  public Activity activity;
  public int layoutId;

  public DorvivoGameCenterBaseAdapter(Activity context, int layoutId) {
    this.activity = context;
    this.layoutId = layoutId;
    elements = new ArrayList<>();
  }

  @Override
  public void onBindViewHolder(ViewHolderHelper holder, int pos) {
    // The position is stored before convert so that subclasses can read it through getBindPosition
    // while binding.
    holder.setBindPosition(pos);
    convert(holder, elements.get(pos));
  }

  @Override
  public ViewHolderHelper onCreateViewHolder(final ViewGroup parent, int viewType) {
    ViewHolderHelper ret = ViewHolderHelper.create(activity, null, parent, layoutId, -1);
    return ret;
  }

  public abstract void convert(ViewHolderHelper helper, T item);

  @Override
  public void insert(int location, T element) {
    elements.add(location, element);
    notifyDataSetChanged();
  }

  @Override
  public void add(T element) {
    elements.add(element);
    notifyDataSetChanged();
  }

  // replaces all current elements with the given ones
  @Override
  public void refresh(List<T> e) {
    if (elements.size() > 0) {
      elements.clear();
    }
    elements.addAll(e);
    notifyDataSetChanged();
  }

  @Override
  public void removeAt(int index) {
    elements.remove(index);
    notifyDataSetChanged();
  }

  @Override
  public void clear() {
    // The list field is public and can be reassigned, hence the null check; a notification is sent
    // only when something was actually removed.
    if (elements == null) {
      return;
    }
    if (elements.size() > 0) {
      elements.clear();
      notifyDataSetChanged();
    }
  }

  @Override
  public boolean contains(T element) {
    return elements.contains(element);
  }

  @Override
  public void insertAll(int location, List<T> e) {
    elements.addAll(location, e);
    notifyDataSetChanged();
  }

  @Override
  public void set(int location, T object) {
    elements.set(location, object);
    notifyDataSetChanged();
  }

  @Override
  public void removeAll(List<T> e) {
    elements.removeAll(e);
    notifyDataSetChanged();
  }

  @Override
  public void addAll(List<T> e) {
    elements.addAll(e);
    notifyDataSetChanged();
  }

  @Override
  public T get(int index) {
    // An index past the end returns null instead of throwing; a negative index still throws from
    // the list.
    if (index >= elements.size()) {
      return null;
    }
    return elements.get(index);
  }

  @Override
  public List<T> getAll() {
    // This is the live backing list, so changes made through it bypass the change notifications.
    return elements;
  }

  @Override
  public int getSize() {
    return elements.size();
  }

  @Override
  public int getItemCount() {
    return elements.size();
  }

  @Override
  public void remove(T element) {
    elements.remove(element);
    notifyDataSetChanged();
  }

  @Override
  public void replace(T oldElem, T newElem) {
    // If oldElem is absent, indexOf gives -1 and set throws IndexOutOfBoundsException.
    int index = elements.indexOf(oldElem);
    set(index, newElem);
  }

}
