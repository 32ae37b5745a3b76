package oracle.jbo.server;

import oracle.jbo.Row;
import oracle.jbo.RowSet;

/* Stand-in for the business-components framework: a view link from a master view instance to a
   detail view instance, over one source and one destination attribute. */
public class ViewLinkImpl {
  final ViewObjectImpl mSource;
  final ViewObjectImpl mDest;
  private final String mSourceAttr;
  private final String mDestAttr;

  ViewLinkImpl(ViewObjectImpl source, ViewObjectImpl dest, String sourceAttr, String destAttr) {
    mSource = source;
    mDest = dest;
    mSourceAttr = sourceAttr;
    mDestAttr = destAttr;
  }

  /* The detail rows of one master row. */
  public RowSet getDetailRows(Row master) {
    return new ViewRowSetImpl(mDest, mDestAttr, master.getAttribute(mSourceAttr));
  }
}
