/*
 * Immutable width and height pair that compares by value; its hash is width times 31 plus height.
 */
package camera.control;

public final class Size {
public final int width, height; 

public Size(int q, int w){ width=q; height=w; }
public final boolean equals(Object o0){
if( !(o0 instanceof Size )) return false;
Size q = (Size) o0;
return width == q.width && height == q.height;
}
public final int hashCode(){  return width * 31 + height; }

}
