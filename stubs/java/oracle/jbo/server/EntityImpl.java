package oracle.jbo.server;

import java.util.ArrayList;
import java.util.List;

import oracle.jbo.Row;

/* Stand-in for the business-components framework: an entity instance, one row of its table in a
   transaction. Association accessors give the other end's entity, or a row set of its entities. */
public class EntityImpl extends RowImpl {
  public static final byte STATUS_UNMODIFIED = 1;
  public static final byte STATUS_MODIFIED = 2;

  EntityDefImpl mDef;
  DBTransactionImpl mTxn;
  Object[] mValues;
  byte mPostState = STATUS_UNMODIFIED;

  String[] attributeNames() {
    return mDef.mNames;
  }

  public byte getPostState() {
    return mPostState;
  }

  protected Object getAttributeInternal(int index) {
    if (mDef.mAccEntity[index] == null) {
      return mValues[index];
    }
    Object source = mValues[mDef.mAccSource[index]];
    List<Row> rows = source == null ? new ArrayList<Row>()
                     : mTxn.findEntities(EntityDefImpl.findDefObject(mDef.mAccEntity[index]), mDef.mAccDest[index], source);
    if (mDef.mAccMany[index]) {
      return new ViewRowSetImpl(rows);
    }
    return rows.isEmpty() ? null : rows.get(0);
  }

  protected void setAttributeInternal(int index, Object value) {
    if (mDef.mAccEntity[index] != null) {
      EntityImpl other = (EntityImpl)value;
      setAttributeInternal(mDef.mAccSource[index], other == null ? null
                           : other.getAttributeInternal(other.mDef.indexOf(mDef.mAccDest[index])));
      return;
    }
    // The value is stored without running the attribute's validators, which the framework's
    // setAttributeInternal runs before it stores a value.
    mValues[index] = value;
    if (mPostState != STATUS_MODIFIED) {
      mPostState = STATUS_MODIFIED;
      mTxn.mChanged.add(this);
    }
  }

  public Object getAttribute(String name) {
    Object[] result = callAccessor(this, name, null);
    return result != null ? result[0] : getAttributeInternal(mDef.indexOf(name));
  }

  public void setAttribute(String name, Object value) {
    if (callAccessor(this, name, new Object[] { value }) == null) {
      setAttributeInternal(mDef.indexOf(name), value);
    }
  }
}
