/*
 * A yes-or-no test on one value; Sets.filter keeps the elements for which it returns true.
 */
package game.client.phom.combo;

public interface SetRule<T>
{
    boolean matches(T t);
}
