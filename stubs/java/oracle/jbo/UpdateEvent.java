package oracle.jbo;

import java.util.EventObject;

/* Stand-in for the business-components framework: tells a listener which attributes of a row changed. */
public class UpdateEvent extends EventObject {
  private final Row mRow;
  private final int[] mAttrIndices;

  public UpdateEvent(Object source, Row row, int[] attrIndices) {
    super(source);
    mRow = row;
    mAttrIndices = attrIndices;
  }

  public Row getRow() {
    return mRow;
  }

  public int[] getChangedAttrIndices() {
    return mAttrIndices;
  }
}
