package oracle.jbo;

import java.util.Arrays;

/* Stand-in for the business-components framework: the key of a row; keys with the same values are equal. */
public class Key {
  private final String mValues;

  public Key(Object[] values) {
    mValues = Arrays.toString(values);
  }

  public boolean equals(Object other) {
    return other instanceof Key && mValues.equals(((Key)other).mValues);
  }

  public int hashCode() {
    return mValues.hashCode();
  }
}
