/*
 * Wraps an Object array with resizing, lookup, reflective mapping and joining. split fills a new
 * array in chunks, grows it whenever it is full and trims it to the number of pieces at the end.
 * mapProperty and set replace elements in place, and setSize, grow and mapProperty return this so
 * calls can be chained.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ObjectArray{

  private Object[] elements;

  /**
   * The given array is used directly, not copied, so changes show through both ways.
   */
  public ObjectArray(Object[] objs){
    elements = objs;
  }
  
  public ObjectArray(int size){
    elements = new Object[size];
  }
  
  public ObjectArray(List l){
    elements = l.toArray();
  }
  
  public ObjectArray(Object obj1, Object obj2){
    elements = new Object[] { obj1, obj2 };
  }
  
  public int size(){
    return elements.length;
  }
  
  public void set(int index, Object obj){
    // If the runtime type of the array rejects obj, as a String[] rejects other types, the
    // contents are copied into a plain Object[] of the same length and the store is retried.
    try{
      elements[index] = obj;
    }catch(ArrayStoreException ase){
      resize(elements.length);
      elements[index] = obj;
    }
  }
  
  public boolean contains(Object obj){
    return indexOf(obj) > -1;
  }
  
  public int indexOf(Object obj){
    for (int i = 0; i < elements.length; i++){
      // Calls equals on each element, so a null element throws NullPointerException; the first
      // match wins.
      if (elements[i].equals(obj)) return i;
    }
    return -1;
  } 
  
  public Iterator iterator(){
    return Arrays.asList(elements).iterator();
  }
  
  public ObjectArray setSize(int size){
    if (size == elements.length) return this;
    resize(size);
    return this;
  }
  
  /**
   * Copies as many elements as fit; growing leaves the new slots null and shrinking drops the
   * tail.
   */
  private void resize(int size){
    Object[] objs = elements;
    elements = new Object[size];
    System.arraycopy(objs, 0, elements, 0, (size < objs.length ? 
                                            size : objs.length));
  }
  
  public ObjectArray grow(int size){
    return setSize(elements.length + size);
  }
  
  // Replaces each element with the result of calling the named no-argument
  // method on it; a name that starts with a capital gets a "get" prefix.
  public ObjectArray mapProperty(String expr){
    // A first character below 'a', such as an upper-case letter, gets the get prefix, so "Name"
    // calls getName while "trim" is called as given.
    if (expr.length() > 0 && expr.charAt(0) < 'a') {
      expr = "get"+expr;
    }
    for (int i = 0; i < elements.length; i++){
      try{ 
        // Looks up a public method with no parameters. Every failure is rethrown as
        // IllegalArgumentException, which stops the mapping partway with the earlier elements
        // already replaced.
        Method fn = elements[i].getClass().getMethod(expr, null);
        set(i, fn.invoke(elements[i], null));
      }catch (SecurityException se){
        throw new IllegalArgumentException("Expression is unaccessible: " + se.getMessage());
      }catch (NoSuchMethodException nsme){
        throw new IllegalArgumentException("Expression not found: " + expr);
      }catch (IllegalAccessException iae){
        throw new IllegalArgumentException("Expression is unaccessible: " 
                                            + iae.getMessage());
      }catch (InvocationTargetException ite){
        throw new IllegalArgumentException("Expression caused exception: " 
                                           + ite.getTargetException());
      }
    }
    return this;
  }
  
  public String join(String c){
    StringBuffer buf = new StringBuffer();
    for (int i = 0; i < elements.length; i++){
      if (elements[i] == null) buf.append("null");
      else buf.append(elements[i].toString());
      if (i + 1 < elements.length){
        buf.append(c);
      }
    }
    return buf.toString();
  }


  public static ObjectArray split(String s, String d){
    return split(s, d, 10);
  }
  
  /**
   * split("a,b", ",", 10) yields a and b with size 2. An empty string yields size 0, and a
   * trailing delimiter adds no empty piece because the loop stops once s reaches the end; two
   * adjacent delimiters give an empty piece.
   */
  public static ObjectArray split(String full, String delim, int limit){
    ObjectArray g = new ObjectArray(limit);
    int idx = 0, s = 0, e = indexOfSeparator(full, delim, s);
    while (s < full.length()){
        // When every slot is used, limit more are added, so limit is a chunk size and not a cap on
        // the number of pieces.
        if (idx == g.size()) g.grow(limit);
      g.set(idx++, full.substring(s, e));
      s = e+delim.length();
      e = indexOfSeparator(full, delim, s);
    }
    g.setSize(idx);   
    return g;
  }
  
  private static int indexOfSeparator(String full, String delim, int index){
      // A missing delimiter means the piece runs to the end of the string.
      int a = full.indexOf(delim, index);
      return (a == -1 ? full.length() : a);
  }
}
