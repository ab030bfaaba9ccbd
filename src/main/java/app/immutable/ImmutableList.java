/*
 * Base for read-only random-access lists whose subclasses supply size() and get(int); contains,
 * indexOf, lastIndexOf, equals, hashCode, iteration and array copying here are all built from
 * those two calls. The static factories turn arrays or collections into lists through
 * createFromArray, which hands back the shared TypeToken.EMPTY for length zero, and the
 * array-based factories null-check elements through FaceDetectTask first. Sublists and iterators
 * are built on this list, and the index-based add, addAll, remove and set all throw.
 */
package app.immutable;

import core.Equality;
import core.Preconditions;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

// 読み取り専用のリストを表す抽象クラス。
// インデックスによる要素アクセスを提供する。
// サポートされていない操作: `add`, `addAll`, `remove`, `set` は `UnsupportedOperationException` を投げる。
public abstract class ImmutableList extends DrawHandler implements List, RandomAccess
{
    /**
     * Shared iterator at position 0 over the empty list; listIterator returns it for any empty
     * list instead of allocating a new one.
     */
    public static final ListIterator2 EMPTY_LIST_ITERATOR = new ListIterator2(TypeToken.EMPTY, 0);

	// 長さが 0 の場合は共有の空リストを返す。
	public static TypeToken createFromArray(int length, Object[] elements)
	{
		// Only length decides the empty case, so callers pass the array's own length; length 0
		// gives TypeToken.EMPTY whatever elements holds.
		return length == 0
			? TypeToken.EMPTY
			: new TypeToken(length, elements);
	}

	public static ConcealAnimationListener builder() {
		return new ConcealAnimationListener();
	}

    // 指定された `collection` から `ImmutableList` を作成する。
    // `collection == null` の場合は `NullPointerException` を投げる。
    public static ImmutableList copyOf(Collection collection)
	{
        // Lists of this family are reused as they are, except a partial view, which is copied out
        // through toArray into a new list rather than returned.
        if(collection instanceof DrawHandler)
        {
            final ImmutableList list = ((DrawHandler) collection).asImmutableList();

            if(list.isPartialView()) {
                final Object[] array = list.toArray(DrawHandler.EMPTY_ARRAY);
                return createFromArray(array.length, array);
            }

            return list;
        }

		// Any other collection is snapshotted with toArray and checked for null elements before
		// wrapping.
		final Object[] array = collection.toArray();
		FaceDetectTask.checkElementsNotNull(array.length, array);
		return createFromArray(array.length, array);
	}

    // 指定された配列 `array` の複製から `ImmutableList` を作成する。
    public static TypeToken copyOfArray(Object[] array)
	{
		final TypeToken list;

		if(array.length == 0) {
			list = TypeToken.EMPTY;
		}
		else {
			// The clone is a shallow copy, so later writes to the caller's array do not change the
			// list.
			final Object[] copy = (Object[]) array.clone();
			FaceDetectTask.checkElementsNotNull(copy.length, copy);
			list = createFromArray(copy.length, copy);
		}

		return list;
	}

    public static TypeToken ofFive(Long e1, Long e2, Long e3, Long e4, Long e5)
	{
		final Object[] array = {e1, e2, e3, e4, e5};
		// 5 is the element count of array.
		FaceDetectTask.checkElementsNotNull(5, array);

		final TypeToken list = createFromArray(array.length, array);
		return list;
	}

    // 指定された要素 `element` を唯一の要素に含む `ImmutableList` を作成する。
    public static TypeToken ofSingle(Object element)
	{
		final Object[] array = {element};
		FaceDetectTask.checkElementsNotNull(array.length, array);

		final TypeToken list = createFromArray(array.length, array);
		return list;
	}

	//指定された要素がこのリストに含まれている場合に true を返します (`o.equals(e)` が true になる要素 `e` が存在する場合に、この要素が含まれていると判断する）。
    @Override
    public final boolean contains(Object obj) {
        return indexOf(obj) >= 0;
    }

    @Override
    public final ImmutableList asImmutableList() {
        return this;
    }

	// 指定されたインデックス位置 `offset` で開始して、要素を `dest` 配列にコピーする。
	// コピーした最後の要素の次の位置を返す。
	@Override
	public int copyIntoArray(int offset, Object[] dest)
	{
		// dest must have at least offset + size() slots; offset 2 with size 3 fills dest[2..4] and
		// returns 5, where a following copy can continue.
		int end = size();

		for(int n = 0; n < end; ++n) {
			dest[offset + n] = get(n);
		}

		return (offset + end);
	}

    //指定されたオブジェクトとこのリストが等しいかどうかを比較します。
    @Override
    public final boolean equals(Object object)
	{
        if(object == this) {
            return true;
        }

        // Any List with the same elements in the same order is equal, whatever its class; sizes
        // are compared first so lists of different length never have their elements walked.
        if(object instanceof List)
		{
            List list = (List) object;
            int size = size();

            if(size == list.size())
			{
                // Random-access lists are compared by index; others fall back to walking both
                // iterators in step.
                if(list instanceof RandomAccess) {

                    for(int i=0; i<size; i++)
					{
						if(!Equality.equal(get(i), list.get(i))) {
							return false;
						}
                    }

                    return true;
                }

                Iterator i1 = iterator();
                Iterator i2 = list.iterator();

                while(i1.hasNext()) {

                    if(i2.hasNext() && Equality.equal(i1.next(), i2.next())) {
                        continue;
                    }

					return false;
                }

				// Sizes already matched, so this only confirms the other iterator ended as well.
				return(!i2.hasNext());
            }
        }

        return false;
    }

    //このリストのハッシュコードを返します。
    @Override
    public final int hashCode()
	{
        // Uses the List hash formula, 31 * hash + element hash from a seed of 1, so it matches
        // other Lists with the same elements; [a, b] gives 31 * (31 + a.hashCode()) +
        // b.hashCode().
        int hashCode = 1;
        int n, max = size();

        for(n=0; n<max; n++)
		{
            Object o = get(n);
            hashCode = (hashCode * 31) + o.hashCode();
        }

        return hashCode;
    }

    //指定された要素が最初に出現したこのリストにおける、最下位のインデックスを返します。この要素が含まれていない場合、または `o` が null の場合は -1 を返します。
    //
    //Parameters:
    //o - このリストに含まれているかどうかをテストされる要素
    //
    //Returns:
    //このリストにおいてこのオブジェクトに等しい要素がある場合は最下位の位置、そうでない場合は-1
    @Override
    public final int indexOf(Object o)
	{
        // A null argument never matches, and the argument's own equals decides each comparison.
        if(o != null)
		{
			int end, n=0;

			for(end = size(); n<end; ++n) {

				if(o.equals(get(n))) {
					return n;
				}
			}
        }

        return -1;
    }

    @Override
    public Iterator iterator() {
        return listIterator(0);
    }

    //このリストにおいて、指定された要素が最後に出現した位置のインデックスを返します。見つからない場合、または `o` が null の場合は -1 を返します。
    //
    //Parameters:
    //o - このリストに存在するかどうかを調べる対象の要素
    //
    //Returns:
    //このリストにおいてこのオブジェクトと等しい要素がある場合は最大の位置、そうでない場合は -1
    @Override
    public final int lastIndexOf(Object o)
	{
        if(o != null)
		{
            // Walks from the end so the first hit is the highest index.
            for(int n=size()-1; n>=0; --n) {

                if(o.equals(get(n))) {
                    return n;
                }
            }
        }

        return -1;
    }

    @Override
    public final ListIterator2 listIterator(int index) {
        Preconditions.checkPositionIndexes(index, index, size());
		// Every empty list shares EMPTY_LIST_ITERATOR.
		return this.isEmpty() ? EMPTY_LIST_ITERATOR : new ListIterator2(this, index);
    }

    // 指定された `fromIndex` （含む）と `toIndex` （含まない）の間のリストのビューを返す。
    // 範囲の長さが `size()` と等しい場合は `this` を、0 の場合は空リストを返す。
    @Override
    public ImmutableList subList(int fromIndex, int toIndex)
	{
        // For size 5, (0, 5) returns this, (2, 2) the shared empty list, and (1, 4) a
        // StyleFragment over this list starting at 1 with length 3.
        Preconditions.checkPositionIndexes(fromIndex, toIndex, size());
        int length = toIndex-fromIndex;

        if(length == size()) {
            return this;
        }
		else if(length == 0) {
			return TypeToken.EMPTY;
		}

		return new StyleFragment(this, fromIndex, length);
    }

    @Override
    public final void add(int index, Object element) {
        // Structural changes are refused; these throw without looking at the index or arguments.
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(int index, Collection c) {
        throw new UnsupportedOperationException();
    }

    // サポートされていない。
    @Override
    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    // サポートされていない。
    @Override
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException();
    }

	//このリストの先頭から始まる `ListIterator` を返します。
    @Override
    public ListIterator listIterator() {
        return listIterator(0);
    }
}
