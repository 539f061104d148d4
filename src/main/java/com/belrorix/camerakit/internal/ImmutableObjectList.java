/*
 * Array-backed list of fixed size that reads elements by index and copies them out in bulk; the
 * shared EMPTY instance has size zero.
 */
package com.belrorix.camerakit.internal;

public final class ImmutableObjectList
  extends ImmutableList
{
  public static final ImmutableObjectList EMPTY = new ImmutableObjectList(0, new Object[0]);
  public final transient Object[] elements;
  public final transient int size;
  
  public ImmutableObjectList(int paramInt, Object[] paramArrayOfObject)
  {
    // The array is stored as passed, not copied, and may be longer than size; only the first size
    // slots are used.
    this.elements = paramArrayOfObject;
    this.size = paramInt;
  }
  
  @Override
  public final Object get(int paramInt)
  {
    // checkElementIndex is called with the index and size before the array is read.
    Checks.checkElementIndex(paramInt, this.size);
    return this.elements[paramInt];
  }
  
  @Override
  public final boolean isPartial()
  {
    return false;
  }
  
  @Override
  public final int size()
  {
    return this.size;
  }
  
  @Override
  public final int writeTo(int paramInt, Object[] paramArrayOfObject)
  {
    Object[] arrayOfObject = this.elements;
    int i = this.size;
    System.arraycopy(arrayOfObject, 0, paramArrayOfObject, paramInt, i);
    // Returns the next free offset; for example, writing 3 elements at offset 2 fills slots 2 to 4
    // and returns 5.
    return i + paramInt;
  }
}
