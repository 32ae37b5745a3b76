package oracle.jbo.server;

import java.util.List;

import oracle.jbo.Row;
import oracle.jbo.RowSet;

/* Stand-in for the business-components framework: the rows of a view object's query, or of
   one master row's details, fetched on first navigation; or a given list of rows. */
public class ViewRowSetImpl implements RowSet {
  private final ViewObjectImpl mVO;
  private final String mDetailAttr;
  private final Object mDetailValue;
  private List<Row> mRows;
  private int mCurrent = -1;

  ViewRowSetImpl(ViewObjectImpl vo, String detailAttr, Object detailValue) {
    mVO = vo;
    mDetailAttr = detailAttr;
    mDetailValue = detailValue;
  }

  ViewRowSetImpl(List<Row> rows) {
    this(null, null, null);
    mRows = rows;
  }

  public void executeQuery() {
    if (mVO != null) {
      mRows = mVO.fetch(this, mDetailAttr, mDetailValue);
    }
    mCurrent = -1;
  }

  private List<Row> rows() {
    if (mRows == null) {
      executeQuery();
    }
    return mRows;
  }

  public Row first() {
    List<Row> rows = rows();
    mCurrent = 0;
    return rows.isEmpty() ? null : rows.get(0);
  }

  public boolean hasNext() {
    return mCurrent + 1 < rows().size();
  }

  public Row next() {
    return hasNext() ? rows().get(++mCurrent) : null;
  }
}
