package oracle.jbo.server;

import oracle.jbo.Row;
import oracle.jbo.RowSet;

/* Stand-in for the business-components framework: a row of a view object. An entity-based view's
   row reads and writes its entities; a query view's row holds its values. */
public class ViewRowImpl extends RowImpl {
  ViewObjectImpl mVO;
  ViewRowSetImpl mRowSet;
  EntityImpl[] mEntities;
  Object[] mValues;

  String[] attributeNames() {
    return mVO.mAttrNames;
  }

  public EntityImpl getEntity(int index) {
    return mEntities[index];
  }

  public Object getAttribute(String name) {
    RowSet details = mVO.accessor(name, this);
    if (details != null) {
      return details;
    }
    int index = mVO.index(name);
    if (mEntities == null) {
      return mValues[index];
    }
    EntityImpl entity = mEntities[mVO.mAttrUsage[index]];
    return entity == null ? null : entity.getAttribute(name);
  }

  public void setAttribute(String name, Object value) {
    int index = mVO.index(name);
    if (mEntities == null) {
      mValues[index] = value;
    } else {
      mEntities[mVO.mAttrUsage[index]].setAttribute(name, value);
    }
    mVO.notifyRowUpdated(mRowSet, new Row[] { this }, new int[] { index });
  }

  protected Object getAttributeInternal(String name) {
    return getAttribute(name);
  }

  protected void setAttributeInternal(String name, Object value) {
    setAttribute(name, value);
  }
}
