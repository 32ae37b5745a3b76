package oracle.jbo;

import java.util.EventObject;

/* Stand-in for the business-components framework: tells a listener which attributes of a row changed. */
public class UpdateEvent extends EventObject {
  private final int[] mAttrIndices;

  public UpdateEvent(Object source, int[] attrIndices) {
    super(source);
    mAttrIndices = attrIndices;
  }

  public int[] getChangedAttrIndices() {
    return mAttrIndices;
  }
}
