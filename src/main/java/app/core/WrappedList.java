/*
 * Presents the collection that an owner's map keeps under one key as a List, and keeps that map in
 * step. Adding to an empty view stores the top-level collection under the key, and emptying the
 * top-level list removes the key. The kind field, fixed by the constructor used, selects one of
 * three owner types in every method. The branches differ in that owner type and in the iterator
 * and sublist classes they create, and only the FilterClickListener branch updates the owner's
 * totalSize. subList links each new view to the top-level view, and refreshDelegate, reached
 * before most operations, rejects a sublist whose top-level collection has since been swapped.
 */
package app.core;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.RandomAccess;

import collect.ListMultimapStore;
import collect.RandomAccessWrappedList;
import collect.WrappedIterator;
import collect.WrappedListIterator;

import support.MultimapStore;
import support.RandomAccessSubList;
import support.SubListIterator;

/**
 * List view of the collection an owner keeps in its map under {@code key}.
 */
public class WrappedList extends AbstractCollection implements List {
   /**
    * Map key shared by a view and every sublist made from it; putDelegate and removeIfEmpty use it
    * on the owner's map.
    */
   public final Object key;
   // 0: FilterClickListener owner, 1: ListMultimapStore owner, 2: MultimapStore owner
   public final int kind;
   /**
    * Every constructor sets owner and ownerRef to the same object, so a method that reads either
    * one reaches the same owner.
    */
   public final Serializable owner;
   public final Serializable ownerRef;
   /**
    * Null for a top-level view. For a view made by subList it is the top-level view, because
    * subList passes on its own parent when it has one, so a sublist of a sublist still points at
    * the top.
    */
   public final AbstractCollection parent;
   /**
    * Backing collection that every operation reads or changes. It starts as the List given to the
    * constructor, and a top-level view may swap it in refreshDelegate while it is empty. A
    * sublist's delegate is a range of the list of the view it was made from.
    */
   public Collection delegate;
   // The parent's delegate when this view was created; a change means the view is stale.
   public final Collection originalDelegate;

   // Stores the delegate in the owner's map, going through the topmost parent view.
   public final void putDelegate() {
      // All three branches act alike on their own owner type. Recursion stops at the top view,
      // which stores its own delegate, so a sublist registers the whole backing list and not just
      // its range.
      switch (this.kind) {
         case 0: {
            AbstractCollection parent = this.parent;
            if (parent != null) {
               ((WrappedList)parent).putDelegate();
            } else {
               ((FilterClickListener)this.ownerRef).map.put(this.key, this.delegate);
            }
            break;
         }
         case 1: {
            AbstractCollection parent = this.parent;
            if (parent != null) {
               ((WrappedList)parent).putDelegate();
            } else {
               Map map = ((ListMultimapStore)this.ownerRef).map;
               Collection values = this.delegate;
               map.put(this.key, values);
            }
            break;
         }
         default: {
            AbstractCollection parent = this.parent;
            if (parent != null) {
               ((WrappedList)parent).putDelegate();
            } else {
               Map map = ((MultimapStore)this.ownerRef).map;
               Collection values = this.delegate;
               map.put(this.key, values);
            }
         }
      }
   }

   // Checks the view against its parent, or picks up a collection the owner stored meanwhile.
   public final void refreshDelegate() {
      switch (this.kind) {
         case 0: {
            WrappedList parent = (WrappedList)this.parent;
            if (parent != null) {
               parent.refreshDelegate();
               // The parent's refresh may have replaced its delegate. This view was made while the
               // parent held originalDelegate, so any other collection now means the view no
               // longer matches its parent, and the call fails fast. Kinds 1 and 2 make the same
               // check.
               if (parent.delegate != this.originalDelegate) {
                  throw new ConcurrentModificationException();
               }
            } else if (this.delegate.isEmpty()) {
               Collection stored = (Collection)((FilterClickListener)this.ownerRef).map.get(this.key);
               if (stored != null) {
                  this.delegate = stored;
               }
            }
            break;
         }
         case 1: {
            AbstractCollection parent = this.parent;
            if (parent != null) {
               ((WrappedList)parent).refreshDelegate();
               Collection parentDelegate = ((WrappedList)parent).delegate;
               Collection expected = this.originalDelegate;
               if (parentDelegate != expected) {
                  throw new ConcurrentModificationException();
               }
            } else if (this.delegate.isEmpty()) {
               Collection stored = (Collection)((ListMultimapStore)this.ownerRef).map.get(this.key);
               if (stored != null) {
                  this.delegate = stored;
               }
            }
            break;
         }
         default: {
            AbstractCollection parent = this.parent;
            if (parent != null) {
               ((WrappedList)parent).refreshDelegate();
               Collection parentDelegate = ((WrappedList)parent).delegate;
               Collection expected = this.originalDelegate;
               if (parentDelegate != expected) {
                  throw new ConcurrentModificationException();
               }
            } else if (this.delegate.isEmpty()) {
               Collection stored = (Collection)((MultimapStore)this.ownerRef).map.get(this.key);
               if (stored != null) {
                  this.delegate = stored;
               }
            }
         }
      }
   }

   // Drops the key from the owner's map once the topmost view is empty.
   public final void removeIfEmpty() {
      switch (this.kind) {
         case 0: {
            // As in putDelegate, the decision is made at the top view. Emptying a sublist's range
            // removes the key only when the whole top-level list is empty.
            WrappedList parent = (WrappedList)this.parent;
            if (parent != null) {
               parent.removeIfEmpty();
            } else if (this.delegate.isEmpty()) {
               ((FilterClickListener)this.ownerRef).map.remove(this.key);
            }
            break;
         }
         case 1: {
            AbstractCollection parent = this.parent;
            if (parent != null) {
               ((WrappedList)parent).removeIfEmpty();
            } else if (this.delegate.isEmpty()) {
               ((ListMultimapStore)this.ownerRef).map.remove(this.key);
            }
            break;
         }
         default: {
            AbstractCollection parent = this.parent;
            if (parent != null) {
               ((WrappedList)parent).removeIfEmpty();
            } else if (this.delegate.isEmpty()) {
               ((MultimapStore)this.ownerRef).map.remove(this.key);
            }
         }
      }
   }

   /**
    * Kind 0 constructor. It keeps the given list by reference and captures the parent's current
    * delegate for the staleness check in refreshDelegate; with no parent that value is null and is
    * never compared.
    */
   public WrappedList(FilterClickListener owner, Object key, List list, WrappedList parent) {
      this.kind = 0;
      this.owner = owner;
      this.ownerRef = owner;
      this.key = key;
      this.delegate = list;
      this.parent = parent;
      Collection parentDelegate;
      if (parent == null) {
         parentDelegate = null;
      } else {
         parentDelegate = parent.delegate;
      }

      this.originalDelegate = parentDelegate;
   }

   /**
    * Kind 1 constructor; apart from the kind and the owner type, it does the same as the kind 0
    * constructor.
    */
   public WrappedList(ListMultimapStore owner, Object key, List list, WrappedList parent) {
      this.kind = 1;
      this.owner = owner;
      this.ownerRef = owner;
      this.key = key;
      this.delegate = list;
      this.parent = parent;
      Collection parentDelegate;
      if (parent == null) {
         parentDelegate = null;
      } else {
         parentDelegate = parent.delegate;
      }

      this.originalDelegate = parentDelegate;
   }

   /**
    * Kind 2 constructor, which routes every later switch to its default branch and the
    * MultimapStore owner.
    */
   public WrappedList(MultimapStore owner, Object key, List list, WrappedList parent) {
      this.kind = 2;
      this.owner = owner;
      this.ownerRef = owner;
      this.key = key;
      this.delegate = list;
      this.parent = parent;
      Collection parentDelegate;
      if (parent == null) {
         parentDelegate = null;
      } else {
         parentDelegate = parent.delegate;
      }

      this.originalDelegate = parentDelegate;
   }

   /**
    * Refreshes first, then adds to the delegate. Example for kind 0: a top-level view over an
    * empty list for key k receives add(x). The list becomes [x] and totalSize rises by 1, and
    * because the list was empty, putDelegate stores it under k. A false result from the delegate
    * changes nothing.
    */
   @Override
   public final boolean add(Object element) {
      switch (this.kind) {
         case 0: {
            this.refreshDelegate();
            boolean wasEmpty = this.delegate.isEmpty();
            boolean added = this.delegate.add(element);
            if (added) {
               // Only the FilterClickListener owner keeps a running element count; in the other
               // branches getClass() only throws NullPointerException if the owner is null.
               ++((FilterClickListener)this.ownerRef).totalSize;
               // An empty list may be absent from the map, since emptying removes its key, so the
               // first element re-registers it.
               if (wasEmpty) {
                  this.putDelegate();
                  return true;
               }
            }

            return added;
         }
         case 1: {
            this.refreshDelegate();
            boolean wasEmpty = this.delegate.isEmpty();
            boolean added = this.delegate.add(element);
            if (added) {
               ((ListMultimapStore)this.ownerRef).getClass();
               if (wasEmpty) {
                  this.putDelegate();
                  return true;
               }
            }

            return added;
         }
         default: {
            this.refreshDelegate();
            boolean wasEmpty = this.delegate.isEmpty();
            boolean added = this.delegate.add(element);
            if (added) {
               ((MultimapStore)this.ownerRef).getClass();
               if (wasEmpty) {
                  this.putDelegate();
                  return true;
               }
            }

            return added;
         }
      }
   }

   /**
    * There is no direct refresh here; size() below runs refreshDelegate before the delegate is
    * changed. An empty input returns false at once, so it neither refreshes nor touches the
    * counts.
    */
   @Override
   public final boolean addAll(int index, Collection elements) {
      switch (this.kind) {
         case 0: {
            if (elements.isEmpty()) {
               return false;
            }

            int oldSize = this.size();
            boolean changed = ((List)this.delegate).addAll(index, elements);
            if (changed) {
               // Counts what actually went in from the change in size. Example: an old size of 2
               // plus three added elements gives 5, so totalSize grows by 3.
               int added = this.delegate.size() - oldSize;
               ((FilterClickListener)this.owner).totalSize = added + ((FilterClickListener)this.owner).totalSize;
               // An old size of 0 means the list may be missing from the map, so it is stored
               // again.
               if (oldSize == 0) {
                  this.putDelegate();
                  return true;
               }
            }

            return changed;
         }
         case 1: {
            if (elements.isEmpty()) {
               return false;
            }

            int oldSize = this.size();
            boolean changed = ((List)this.delegate).addAll(index, elements);
            if (changed) {
               this.delegate.size();
               ((ListMultimapStore)this.owner).getClass();
               if (oldSize == 0) {
                  this.putDelegate();
                  return true;
               }
            }

            return changed;
         }
         default: {
            if (elements.isEmpty()) {
               return false;
            }

            int oldSize = this.size();
            boolean changed = ((List)this.delegate).addAll(index, elements);
            if (changed) {
               this.delegate.size();
               ((MultimapStore)this.owner).getClass();
               if (oldSize == 0) {
                  this.putDelegate();
                  return true;
               }
            }

            return changed;
         }
      }
   }

   /**
    * Same steps as the indexed addAll, but appending at the end: an empty input short-circuits,
    * size() does the refresh, and an old size of 0 triggers putDelegate.
    */
   @Override
   public final boolean addAll(Collection elements) {
      switch (this.kind) {
         case 0: {
            if (elements.isEmpty()) {
               return false;
            }

            int oldSize = this.size();
            boolean changed = this.delegate.addAll(elements);
            if (changed) {
               // Example: a size of 0 before addAll of [a, b] leaves 2, so totalSize grows by 2;
               // since the list was empty, putDelegate registers it.
               int added = this.delegate.size() - oldSize;
               ((FilterClickListener)this.ownerRef).totalSize = added + ((FilterClickListener)this.ownerRef).totalSize;
               if (oldSize == 0) {
                  this.putDelegate();
                  return true;
               }
            }

            return changed;
         }
         case 1: {
            if (elements.isEmpty()) {
               return false;
            }

            int oldSize = this.size();
            boolean changed = this.delegate.addAll(elements);
            if (changed) {
               this.delegate.size();
               ((ListMultimapStore)this.ownerRef).getClass();
               if (oldSize == 0) {
                  this.putDelegate();
                  return true;
               }
            }

            return changed;
         }
         default: {
            if (elements.isEmpty()) {
               return false;
            }

            int oldSize = this.size();
            boolean changed = this.delegate.addAll(elements);
            if (changed) {
               this.delegate.size();
               ((MultimapStore)this.ownerRef).getClass();
               if (oldSize == 0) {
                  this.putDelegate();
                  return true;
               }
            }

            return changed;
         }
      }
   }

   /**
    * Reads the size once, which also refreshes, and an already empty view does nothing. Example
    * for kind 0: clearing four elements lowers totalSize by 4 before removeIfEmpty runs. For a
    * sublist only its range is cleared, and the key is dropped only if the top-level list is left
    * empty.
    */
   @Override
   public final void clear() {
      switch (this.kind) {
         case 0:
            int size = this.size();
            if (size != 0) {
               this.delegate.clear();
               ((FilterClickListener)this.ownerRef).totalSize -= size;
               this.removeIfEmpty();
            }
            break;
         case 1:
            if (this.size() != 0) {
               this.delegate.clear();
               ((ListMultimapStore)this.ownerRef).getClass();
               this.removeIfEmpty();
            }
            break;
         default:
            if (this.size() != 0) {
               this.delegate.clear();
               ((MultimapStore)this.ownerRef).getClass();
               this.removeIfEmpty();
            }
      }
   }

   /**
    * Like the other read operations below, this refreshes before delegating. A stale sublist
    * therefore throws ConcurrentModificationException, and an empty top-level view can first adopt
    * a stored collection.
    */
   @Override
   public final boolean contains(Object element) {
      switch (this.kind) {
         case 0:
            this.refreshDelegate();
            return this.delegate.contains(element);
         case 1:
            this.refreshDelegate();
            return this.delegate.contains(element);
         default:
            this.refreshDelegate();
            return this.delegate.contains(element);
      }
   }

   @Override
   public final boolean containsAll(Collection elements) {
      switch (this.kind) {
         case 0:
            this.refreshDelegate();
            return this.delegate.containsAll(elements);
         case 1:
            this.refreshDelegate();
            return this.delegate.containsAll(elements);
         default:
            this.refreshDelegate();
            return this.delegate.containsAll(elements);
      }
   }

   /**
    * Identity answers true without a refresh; otherwise equality is the delegate's.
    */
   @Override
   public final boolean equals(Object other) {
      switch (this.kind) {
         case 0:
            if (other == this) {
               return true;
            }

            this.refreshDelegate();
            return this.delegate.equals(other);
         case 1:
            if (other == this) {
               return true;
            }

            this.refreshDelegate();
            return this.delegate.equals(other);
         default:
            if (other == this) {
               return true;
            }

            this.refreshDelegate();
            return this.delegate.equals(other);
      }
   }

   /**
    * Index bounds are the delegate's, so a bad index throws from the delegate list after the
    * refresh.
    */
   @Override
   public final Object get(int index) {
      switch (this.kind) {
         case 0:
            this.refreshDelegate();
            return ((List)this.delegate).get(index);
         case 1:
            this.refreshDelegate();
            return ((List)this.delegate).get(index);
         default:
            this.refreshDelegate();
            return ((List)this.delegate).get(index);
      }
   }

   /**
    * Delegating keeps hashCode consistent with equals above, and like every read it refreshes
    * first.
    */
   @Override
   public final int hashCode() {
      switch (this.kind) {
         case 0:
            this.refreshDelegate();
            return this.delegate.hashCode();
         case 1:
            this.refreshDelegate();
            return this.delegate.hashCode();
         default:
            this.refreshDelegate();
            return this.delegate.hashCode();
      }
   }

   @Override
   public final int indexOf(Object element) {
      switch (this.kind) {
         case 0:
            this.refreshDelegate();
            return ((List)this.delegate).indexOf(element);
         case 1:
            this.refreshDelegate();
            return ((List)this.delegate).indexOf(element);
         default:
            this.refreshDelegate();
            return ((List)this.delegate).indexOf(element);
      }
   }

   /**
    * Builds a kind-specific iterator over this view after a refresh. Kinds 0 and 2 both use
    * CornerSize, kind 2 through the constructor that also takes a byte; kind 1 uses
    * WrappedIterator.
    */
   @Override
   public final Iterator iterator() {
      switch (this.kind) {
         case 0:
            this.refreshDelegate();
            return new CornerSize(this);
         case 1:
            this.refreshDelegate();
            return new WrappedIterator(this);
         default:
            this.refreshDelegate();
            return new CornerSize(this, (byte)0);
      }
   }

   @Override
   public final int lastIndexOf(Object element) {
      switch (this.kind) {
         case 0:
            this.refreshDelegate();
            return ((List)this.delegate).lastIndexOf(element);
         case 1:
            this.refreshDelegate();
            return ((List)this.delegate).lastIndexOf(element);
         default:
            this.refreshDelegate();
            return ((List)this.delegate).lastIndexOf(element);
      }
   }

   /**
    * Kind 0 uses FilterContract, kind 1 uses WrappedListIterator and kind 2 uses SubListIterator.
    * Each is built on this view, not on the delegate, after a refresh.
    */
   @Override
   public final ListIterator listIterator() {
      switch (this.kind) {
         case 0:
            this.refreshDelegate();
            return new FilterContract(this);
         case 1:
            this.refreshDelegate();
            return new WrappedListIterator(this);
         default:
            this.refreshDelegate();
            return new SubListIterator(this);
      }
   }

   /**
    * Uses the same classes as listIterator(), passing the start index on unchanged.
    */
   @Override
   public final ListIterator listIterator(int index) {
      switch (this.kind) {
         case 0:
            this.refreshDelegate();
            return new FilterContract(this, index);
         case 1:
            this.refreshDelegate();
            return new WrappedListIterator(this, index);
         default:
            this.refreshDelegate();
            return new SubListIterator(this, index);
      }
   }

   /**
    * Counts and map cleanup happen only when the delegate reports a removal; removing an absent
    * element returns false and changes nothing.
    */
   @Override
   public final boolean remove(Object element) {
      switch (this.kind) {
         case 0: {
            this.refreshDelegate();
            boolean removed = this.delegate.remove(element);
            if (removed) {
               --((FilterClickListener)this.ownerRef).totalSize;
               this.removeIfEmpty();
            }

            return removed;
         }
         case 1: {
            this.refreshDelegate();
            boolean removed = this.delegate.remove(element);
            if (removed) {
               ((ListMultimapStore)this.ownerRef).getClass();
               this.removeIfEmpty();
            }

            return removed;
         }
         default: {
            this.refreshDelegate();
            boolean removed = this.delegate.remove(element);
            if (removed) {
               ((MultimapStore)this.ownerRef).getClass();
               this.removeIfEmpty();
            }

            return removed;
         }
      }
   }

   /**
    * List.remove(int) either removes an element or throws, so the count drops by one without a
    * check. If it throws, totalSize and the map stay as they were. removeIfEmpty then drops the
    * key if the top-level list is now empty.
    */
   @Override
   public final Object remove(int index) {
      switch (this.kind) {
         case 0: {
            this.refreshDelegate();
            Object removed = ((List)this.delegate).remove(index);
            --((FilterClickListener)this.owner).totalSize;
            this.removeIfEmpty();
            return removed;
         }
         case 1: {
            this.refreshDelegate();
            Object removed = ((List)this.delegate).remove(index);
            ((ListMultimapStore)this.owner).getClass();
            this.removeIfEmpty();
            return removed;
         }
         default: {
            this.refreshDelegate();
            Object removed = ((List)this.delegate).remove(index);
            ((MultimapStore)this.owner).getClass();
            this.removeIfEmpty();
            return removed;
         }
      }
   }

   /**
    * An empty input returns false without refreshing. Otherwise size() refreshes and gives the old
    * size, and the delegate does the removal.
    */
   @Override
   public final boolean removeAll(Collection elements) {
      switch (this.kind) {
         case 0: {
            if (elements.isEmpty()) {
               return false;
            }

            int oldSize = this.size();
            boolean changed = this.delegate.removeAll(elements);
            if (changed) {
               // The difference is zero or negative, so adding it lowers totalSize. Example: an
               // old size of 5 with two matches removed leaves 3, giving -2.
               int difference = this.delegate.size() - oldSize;
               ((FilterClickListener)this.ownerRef).totalSize = difference + ((FilterClickListener)this.ownerRef).totalSize;
               this.removeIfEmpty();
            }

            return changed;
         }
         case 1: {
            if (elements.isEmpty()) {
               return false;
            }

            this.size();
            boolean changed = this.delegate.removeAll(elements);
            if (changed) {
               this.delegate.size();
               ((ListMultimapStore)this.ownerRef).getClass();
               this.removeIfEmpty();
            }

            return changed;
         }
         default: {
            if (elements.isEmpty()) {
               return false;
            }

            this.size();
            boolean changed = this.delegate.removeAll(elements);
            if (changed) {
               this.delegate.size();
               ((MultimapStore)this.ownerRef).getClass();
               this.removeIfEmpty();
            }

            return changed;
         }
      }
   }

   /**
    * There is no empty-input shortcut, because retaining an empty collection can clear the whole
    * list. getClass() makes a null argument throw NullPointerException before anything changes.
    */
   @Override
   public final boolean retainAll(Collection elements) {
      switch (this.kind) {
         case 0: {
            elements.getClass();
            int oldSize = this.size();
            boolean changed = this.delegate.retainAll(elements);
            if (changed) {
               // Uses the same negative-difference bookkeeping as removeAll; for example,
               // retaining 1 of 4 elements gives -3.
               int difference = this.delegate.size() - oldSize;
               ((FilterClickListener)this.ownerRef).totalSize = difference + ((FilterClickListener)this.ownerRef).totalSize;
               this.removeIfEmpty();
            }

            return changed;
         }
         case 1: {
            elements.getClass();
            this.size();
            boolean changed = this.delegate.retainAll(elements);
            if (changed) {
               this.delegate.size();
               ((ListMultimapStore)this.ownerRef).getClass();
               this.removeIfEmpty();
            }

            return changed;
         }
         default: {
            elements.getClass();
            this.size();
            boolean changed = this.delegate.retainAll(elements);
            if (changed) {
               this.delegate.size();
               ((MultimapStore)this.ownerRef).getClass();
               this.removeIfEmpty();
            }

            return changed;
         }
      }
   }

   /**
    * Replacing an element keeps the size, so neither totalSize nor the map needs updating.
    */
   @Override
   public final Object set(int index, Object element) {
      switch (this.kind) {
         case 0:
            this.refreshDelegate();
            return ((List)this.delegate).set(index, element);
         case 1:
            this.refreshDelegate();
            return ((List)this.delegate).set(index, element);
         default:
            this.refreshDelegate();
            return ((List)this.delegate).set(index, element);
      }
   }

   /**
    * Many mutators call this both to refresh and to read the size before a change.
    */
   @Override
   public final int size() {
      switch (this.kind) {
         case 0:
            this.refreshDelegate();
            return this.delegate.size();
         case 1:
            this.refreshDelegate();
            return this.delegate.size();
         default:
            this.refreshDelegate();
            return this.delegate.size();
      }
   }

   /**
    * Refreshes, cuts the range from the delegate list, and wraps it in a new view with the same
    * owner and key. Example: from top view T, subList(1, 3) gets parent T. subList(0, 1) of that
    * sublist also gets parent T, not the sublist, and its originalDelegate is T's delegate.
    */
   @Override
   public final List subList(int fromIndex, int toIndex) {
      switch (this.kind) {
         case 0: {
            this.refreshDelegate();
            List subList = ((List)this.delegate).subList(fromIndex, toIndex);
            WrappedList ancestor;
            if (this.parent == null) {
               ancestor = this;
            } else {
               ancestor = (WrappedList)this.parent;
            }

            FilterClickListener store = (FilterClickListener)this.owner;
            // store.getClass() throws NullPointerException for a null owner before any view is
            // built.
            store.getClass();
            Object view;
            // A RandomAccess range gets the RandomAccess-specific view class, built with the same
            // arguments; any other range gets a plain WrappedList.
            if (subList instanceof RandomAccess) {
               view = new BitmapScaler(store, this.key, subList, ancestor);
            } else {
               view = new WrappedList(store, this.key, subList, ancestor);
            }

            return (List)view;
         }
         case 1: {
            this.refreshDelegate();
            List subList = ((List)this.delegate).subList(fromIndex, toIndex);
            WrappedList ancestor;
            if (this.parent == null) {
               ancestor = this;
            } else {
               ancestor = (WrappedList)this.parent;
            }

            ListMultimapStore store = (ListMultimapStore)this.owner;
            store.getClass();
            Object view;
            if (subList instanceof RandomAccess) {
               view = new RandomAccessWrappedList(store, this.key, subList, ancestor);
            } else {
               view = new WrappedList(store, this.key, subList, ancestor);
            }

            return (List)view;
         }
         default: {
            this.refreshDelegate();
            List subList = ((List)this.delegate).subList(fromIndex, toIndex);
            WrappedList ancestor;
            if (this.parent == null) {
               ancestor = this;
            } else {
               ancestor = (WrappedList)this.parent;
            }

            MultimapStore store = (MultimapStore)this.owner;
            store.getClass();
            Object view;
            if (subList instanceof RandomAccess) {
               view = new RandomAccessSubList(store, this.key, subList, ancestor);
            } else {
               view = new WrappedList(store, this.key, subList, ancestor);
            }

            return (List)view;
         }
      }
   }

   /**
    * The text is the delegate's, produced after a refresh.
    */
   @Override
   public final String toString() {
      switch (this.kind) {
         case 0:
            this.refreshDelegate();
            return this.delegate.toString();
         case 1:
            this.refreshDelegate();
            return this.delegate.toString();
         default:
            this.refreshDelegate();
            return this.delegate.toString();
      }
   }

   /**
    * List.add(int, Object) returns nothing and throws on a bad index, so once it returns the count
    * rises by one unconditionally. As in add(Object), a list that was empty is re-registered with
    * putDelegate. If the add throws, nothing else changes.
    */
   @Override
   public final void add(int index, Object element) {
      switch (this.kind) {
         case 0: {
            this.refreshDelegate();
            boolean wasEmpty = this.delegate.isEmpty();
            ((List)this.delegate).add(index, element);
            ++((FilterClickListener)this.owner).totalSize;
            if (wasEmpty) {
               this.putDelegate();
               return;
            }
            break;
         }
         case 1: {
            this.refreshDelegate();
            boolean wasEmpty = this.delegate.isEmpty();
            ((List)this.delegate).add(index, element);
            ((ListMultimapStore)this.owner).getClass();
            if (wasEmpty) {
               this.putDelegate();
               return;
            }
            break;
         }
         default: {
            this.refreshDelegate();
            boolean wasEmpty = this.delegate.isEmpty();
            ((List)this.delegate).add(index, element);
            ((MultimapStore)this.owner).getClass();
            if (wasEmpty) {
               this.putDelegate();
               return;
            }
         }
      }

   }
}
