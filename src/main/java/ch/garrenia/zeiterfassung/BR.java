/*
 * Constants that number the bindable properties, `_all` and `item`.
 */
package ch.garrenia.zeiterfassung;

public class BR {
  public static final int _all = 0;
  public static final int item = 1;
}
